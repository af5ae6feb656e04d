/*
 * Stand-in for the QQ SDK's Tencent (sign-in/share service, not served; plain stand-in): hands the
 * result of a QQ request back to its listener: RESULT_OK completes with the returned intent,
 * RESULT_CANCELED cancels, any other result code is an error.
 */
package com.tencent.tauth;

import android.app.Activity;
import android.content.Intent;

public class Tencent {

    /**
     * False when there is no listener to tell.
     */
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, b listener) {
        if (listener == null) {
            return false;
        }
        if (resultCode == Activity.RESULT_OK) {
            // The QQ SDK passes a parsed JSON object here, not the intent.
            listener.onComplete(data);
        } else if (resultCode == Activity.RESULT_CANCELED) {
            listener.onCancel();
        } else {
            listener.onError(new UiError());
        }
        return true;
    }
}
