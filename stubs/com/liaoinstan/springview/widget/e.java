/*
 * Stand-in for SpringView's OnFreshListener (not served), under the obfuscated name the code uses.
 */
package com.liaoinstan.springview.widget;

public interface e {
    /**
     * Pulled down and released: refresh.
     */
    void a();

    /**
     * Pulled up and released: load more.
     */
    void b();
}
