/*
 * Stand-in for Banner 1.x OnBannerListener (not served), under the obfuscated name the code uses.
 */
package com.youth.banner.a;

public interface b {
    /**
     * The page at position was clicked.
     */
    void a(int position);
}
