/*
 * Stand-in for the QQ SDK's IUiListener (sign-in/share service, not served; plain stand-in), under
 * the obfuscated name the code uses; IUiListener is the same type under its own name.
 */
package com.tencent.tauth;

public interface b {
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}
