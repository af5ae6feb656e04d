/*
 * Bridge handler that opens the system contact picker for a result. The reply comes later, so the
 * callback is kept on the adapter until the activity receives the result under request code 276.
 */
package com.torritro.mobile.platform.ability.jsbridge;

import android.app.Activity;
import android.content.Intent;
import android.provider.ContactsContract;

class PickContactHandler implements JsHandler {

    final JsMethodAdapter adapter;

    PickContactHandler(JsMethodAdapter owner) {
        this.adapter = owner;
    }

    @Override
    public void handle(String data, ResponseCallback callback) {
        this.adapter.callback = callback;
        // The web view's context must be an Activity, or the cast on the next line throws.
        Intent intent = new Intent("android.intent.action.PICK", ContactsContract.Contacts.CONTENT_URI);
        ((Activity) this.adapter.webView.getContext()).startActivityForResult(intent, 276);
    }
}
