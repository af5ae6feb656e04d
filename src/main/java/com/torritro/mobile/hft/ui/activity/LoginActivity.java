/*
 * Shows a portrait-only login screen that hosts a web page inside the example_webview container of
 * activity_login. onCreate sets up HTMLAddress with the single sign-on base address and
 * "LOGIN_SELECT", stores uccpPageType "app" in the "cross_prefers" preferences and loads the
 * resulting URL. On Lollipop and later the status bar is made transparent so the content draws
 * beneath it.
 */
package com.torritro.mobile.hft.ui.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.iflytek.mobilex.hybrid.base.BaseWebActivity;
import com.iflytek.uaac.HTMLAddress;
import com.ustc.sx.R;

public class LoginActivity extends BaseWebActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate, so the activity is locked to portrait from the moment it is
        // created.
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // setTransparentStatusBar requires API 21, as its annotation states, so older devices skip
        // it.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            setTransparentStatusBar(true);
        }
        HTMLAddress.getInstance().initHTMLAddress("https://sso.ahzwfw.gov.cn/", "LOGIN_SELECT");
        getSharedPreferences("cross_prefers", MODE_PRIVATE).getString("token", "");
        loadUrl(HTMLAddress.getInstance().url + "&appCode=test_123");
        SharedPreferences.Editor editor = getSharedPreferences("cross_prefers", MODE_PRIVATE).edit();
        editor.putString("uccpPageType", "app");
        // commit writes synchronously, so the value is stored before the URL load that follows.
        editor.commit();
        loadUrl(HTMLAddress.getInstance().url);
    }

    @Override
    protected ViewGroup buildWebContainer() {
        // Returns example_webview from activity_login; findViewById returns null until that layout
        // has been set.
        return (ViewGroup) findViewById(R.id.example_webview);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }


    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public void setTransparentStatusBar(boolean mode) {
        Window window = getWindow();
        // The translucent-status flag must be cleared and FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS set,
        // or setStatusBarColor has no effect.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // mode 为 true 时内容延伸到状态栏下，否则同时将状态栏前景设为深色
        int systemUiVisibility = mode
                ? View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                : View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        window.getDecorView().setSystemUiVisibility(systemUiVisibility);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);//表示该Window需要绘制系统状态栏的背景
        window.setStatusBarColor(Color.TRANSPARENT);//用于设置状态栏的背景色
    }
}
