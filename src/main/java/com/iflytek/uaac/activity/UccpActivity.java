/*
 * Loads the page last built by HTMLAddress and appends the token saved in cross_prefers. When no
 * token is stored it loads nothing.
 */
package com.iflytek.uaac.activity;

import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.ViewGroup;

import com.iflytek.mobilex.hybrid.base.BaseWebActivity;
import com.iflytek.uaac.HTMLAddress;
import com.iflytek.uaac.R;

public class UccpActivity extends BaseWebActivity {

	public static final String URL = "url";
	public static final String TYPE_HTML = "type_html";
	public static final String TOKEN = "token";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_uccp_login);

		SharedPreferences sharedPreferences = getSharedPreferences("cross_prefers", MODE_PRIVATE);
		String mToken = sharedPreferences.getString("token", "");
		// An empty or absent token skips loading and leaves the container blank. The "&token="
		// separator relies on HTMLAddress.url already carrying a "?type=app" query.
		if (mToken != null && !mToken.isEmpty()) {
			loadUrl(HTMLAddress.getInstance().url+"&token="+Uri.encode(mToken));
		}
	}

	@Override
	protected ViewGroup buildWebContainer() {
		return (ViewGroup) findViewById(R.id.ll_webview);
	}

}
