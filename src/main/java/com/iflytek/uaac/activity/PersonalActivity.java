/*
 * Opens the personal or legal-person home page in the web container with the token from the
 * launching Intent. It relies on HTMLAddress.urlInside being set by an earlier initHTMLAddress
 * call. When a request with code 200 returns, it asks the page to refresh its auth status through
 * JavaScript.
 */
package com.iflytek.uaac.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.iflytek.mobilex.hybrid.base.BaseWebActivity;
import com.iflytek.uaac.HTMLAddress;
import com.iflytek.uaac.R;

public class PersonalActivity extends BaseWebActivity {

    public String pathURL = "http://203.0.113.10:8800/";
    private String authToken;
    private String pageType;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_uccp_login);
        Intent intent = getIntent();
        authToken = intent.getStringExtra("token");
        pageType = intent.getStringExtra("type");
        // Stores uccpPageType "app" in the shared cross_prefers file. commit writes synchronously
        // on the UI thread.
        SharedPreferences prefs = getSharedPreferences("cross_prefers", MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("uccpPageType", "app");
        editor.commit();
        // The Intent must carry a "type" extra, or equals throws. "1" selects the personal page
        // and any other value selects the legal page.
        if (pageType.equals("1")) {  //个人用户
            loadUrl(HTMLAddress.getInstance().urlInside + "uccp-user/resources/appSystem/personal/homeIndex.html?type=app" + "&token=" + Uri.encode(authToken));
        } else {
            loadUrl(HTMLAddress.getInstance().urlInside + "uccp-user/resources/appSystem/legal/homeIndex.html?type=app" + "&token=" + Uri.encode(authToken));
        }
    }


    @Override
    protected ViewGroup buildWebContainer() {
        return (ViewGroup) findViewById(R.id.ll_webview);
    }

    /**
     * param is inserted raw. For example, an empty string gives "javascript:getAuthStatus();", a
     * call with no arguments.
     */
    private void callJsFunction(String functionName, String param) {
        if (!TextUtils.isEmpty(functionName)) {
            mAppView.loadUrl(String.format("javascript:%s(%s);", functionName, param));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 200) {
            callJsFunction("getAuthStatus", "");
        }
    }
}
