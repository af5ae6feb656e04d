/*
 * Stand-in for the QQ SDK's IUiListener (not served; plain stand-in): the same type as b.
 */
package com.tencent.tauth;

public interface IUiListener extends b {
}
