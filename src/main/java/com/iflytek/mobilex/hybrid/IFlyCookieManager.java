/*
 * Engine-neutral cookie access; SystemWebViewEngine supplies a SystemCookieManager for it.
 */
package com.iflytek.mobilex.hybrid;

public interface IFlyCookieManager {
    void setCookiesEnabled(boolean accept);

    void setCookie(String url, String value);

    String getCookie(String url);

    void clearCookies();

    void flush();
}
