/*
 * Broadcast receiver holding an engine and its WebSettings; on any broadcast it reads the user
 * agent string from the settings and discards the value.
 */
package com.iflytek.croods.cross.core.webcore;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.webkit.WebSettings;

class UserAgentReceiver extends BroadcastReceiver {
	
	final WebSettings settings;
    final SystemWebViewEngine engine;

	UserAgentReceiver(SystemWebViewEngine engine, WebSettings settings) {
        this.engine = engine;
		this.settings = settings;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		this.settings.getUserAgentString();
    }
}
