/*
 * Shows the login web page last built by HTMLAddress in a window without a title, and records the
 * page type "app" in cross_prefers. On every activity result it asks the page, through JavaScript,
 * to refresh its auth status.
 */
package com.iflytek.uaac.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.view.Window;

import com.iflytek.mobilex.hybrid.base.BaseWebActivity;
import com.iflytek.uaac.HTMLAddress;
import com.iflytek.uaac.R;

public class UccpLoginActivity extends BaseWebActivity {

	public static String pathURL = "http://192.168.1.111:9081/";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature must be called before setContentView, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_uccp_login);
		SharedPreferences	prefs = getSharedPreferences("cross_prefers",MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString("uccpPageType", "app");
		editor.commit();
		// Loads HTMLAddress.url as it stands. Because url starts as null, initHTMLAddress must
		// have run before this activity starts.
		loadUrl(HTMLAddress.getInstance().url);
	}


	@Override
	protected ViewGroup buildWebContainer() {
		return (ViewGroup) findViewById(R.id.ll_webview);
	}
	
	private void callJsFunction(String functionName, String param) {
    	if (!TextUtils.isEmpty(functionName)) {
    		mAppView.loadUrl(String.format("javascript:%s(%s);", functionName, param));
    	}
    }

	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Runs for every request code and result code, unlike PersonalActivity, which reacts only
		// to code 200.
		callJsFunction("getAuthStatus", "");
	}
}
