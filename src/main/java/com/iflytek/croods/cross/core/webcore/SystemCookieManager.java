/*
 * Implements the cookie interface over the process-wide WebView CookieManager. The constructor
 * makes it accept file-scheme cookies and, from Lollipop on, third-party cookies for the given
 * WebView. Flushing is skipped on earlier releases.
 */
package com.iflytek.croods.cross.core.webcore;

import android.annotation.TargetApi;
import android.os.Build;
import android.webkit.WebView;

import com.iflytek.mobilex.hybrid.IFlyCookieManager;

public class SystemCookieManager implements IFlyCookieManager {

    private final android.webkit.CookieManager cookieManager;
    protected final WebView webView;

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public SystemCookieManager(WebView webView) {
        this.webView = webView;
        cookieManager = android.webkit.CookieManager.getInstance();
        // A static setting, so it applies to every WebView in the process, not just this one.
        android.webkit.CookieManager.setAcceptFileSchemeCookies(true);
        if(android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            cookieManager.setAcceptThirdPartyCookies(webView, true);
        }
    }

    @Override
    public void setCookiesEnabled(boolean accept) {
        cookieManager.setAcceptCookie(accept);
    }

    @Override
    public void setCookie(String url, String value) {
        cookieManager.setCookie(url,value);
    }

    @Override
    public String getCookie(String url) {
        return cookieManager.getCookie(url);
    }

    @Override
    public void clearCookies() {
        cookieManager.removeAllCookie();
    }

    @Override
    public void flush() {
        // flush exists only from API 21, so the version check keeps older devices from calling a
        // missing method.
        if(android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            cookieManager.flush();
        }
    }
}
