package com.iflytek.croods.cross.core.webcore;

import android.annotation.TargetApi;
import android.content.ContentResolver;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.iflytek.croods.cross.core.controller.IFlyResourceAPI;
import com.iflytek.logger.Logger;

import java.io.FileNotFoundException;
import java.io.IOException;

public class CrossWebViewClient extends WebViewClient {

    private static final String TAG = CrossWebViewClient.class.getSimpleName();
    /**
     * True from onPageStarted until the matching onPageFinished; errors reported outside that
     * window are ignored.
     */
    boolean loading;

    private boolean historyClearPending = false;
    protected final SystemWebViewEngine engine;

    /**
     * Constructor.
     *
     * @param engine
     */
    public CrossWebViewClient(SystemWebViewEngine engine) {
        this.engine = engine;
    }

    /**
     * @param url           The url to be loaded.
     */
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        Logger.debug(TAG,"shouldOverrideUrlLoading:"+url);
        return this.engine.client.onNavigationAttempt(url);
    }

    /**
     * Notify the host application that a page has started loading.
     *
     * @param view          The webview initiating the callback. 		显示网页内容的视图
     * @param url           The url of the page.					   当前进入页
     */
    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        loading = true;
        // The queue is reset before the client hears of the new page, so no state carries over
        // from the previous page.
        this.engine.messageQueue.reset();
        this.engine.client.onPageStarted(url);
    }


    /**
     * Notify the host application that a page has finished loading.
     *
     * @param view          The webview initiating the callback. 		显示网页内容的视图
     * @param url           The url of the page.					   当前结束页
     */
    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);

        // about: pages are reported as finished even without a matching start.
        if (loading || url.startsWith("about:")) {

            loading = false;
            if (this.historyClearPending) {
                // Need to clear history only after the new page is loaded.
                view.clearHistory();
                this.historyClearPending = false;
            }

            this.engine.client.onPageFinishedLoading(url);
        }
    }

    /**
     * Report an error to the host application. These errors are unrecoverable (i.e. the main resource is unavailable).
     * The errorCode parameter corresponds to one of the ERROR_* constants.
     *
     * @param view          The WebView that is initiating the callback.
     * @param errorCode     The error code corresponding to an ERROR_* value.
     * @param description   A String describing the error.
     * @param failingUrl    The url that failed to load.
     */
    @Override
    public void onReceivedError(WebView view, final int errorCode, final String description, final String failingUrl) {
        Logger.error(TAG,String.format("IFlyWebViewClient.onReceivedError: Error code=%s Description=%s URL=%s isCurrentlyLoading=%s", errorCode,description, failingUrl,loading));

        // If we are not loading, ignore
        if (!loading) {
            return;
        }

        // Handle error  -10: WebViewClient.ERROR_UNSUPPORTED_SCHEME
        if (errorCode == ERROR_UNSUPPORTED_SCHEME ) {
            this.engine.client.clearLoadTimeoutTimer();
            if(view.canGoBack()){
                view.goBack();
                return;
            }else {
                super.onReceivedError(view, errorCode, description, failingUrl);
            }
        }
        this.engine.client.onReceivedError(errorCode, description, failingUrl);
    }

    /**
     * 处理CA认证
     *
     */
    @Override
    public void onReceivedSslError(final WebView view, final SslErrorHandler handler, final SslError error) {
        Logger.warn(TAG, "onReceivedSslError: " + error);
        // Only a warning is added; the default handling decides whether the load goes on.
        super.onReceivedSslError(view, handler, error);
    }

    /**
     * shouldInterceptRequest(WebView view, WebResourceRequest request):
     * Notify the host application of a resource request and allow the application to return the data.
     */
    @Override
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        // Both API variants share one path, so blocking and remapping behave the same on every
        // version.
        Uri url = request.getUrl();
        return interceptResource(url.toString());
    }

    @SuppressWarnings("deprecation") // for pre-L.
    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
        return interceptResource(url);
    }

    /**
     * 拦截资源请求：白名单外的 url 返回空响应，需要重映射或特殊处理的 uri 通过 resourceApi 读取，其余返回 null 交由 WebView 处理
     */
    private WebResourceResponse interceptResource(String url) {
        Logger.debug(TAG,"shouldInterceptRequest:"+url);
        try {
            // The whitelist check runs before any remap or read, so a blocked URL never opens a
            // resource. A null stream yields a 404.
            if (!this.engine.whitelist.isUrlWhiteListed(url)) {
                Logger.warn(TAG, "URL blocked by whitelist: " + url);
                // Results in a 404.
                return new WebResourceResponse("text/plain", "UTF-8", null);
            }
            IFlyResourceAPI resourceApi = engine.resourceApi;
            Uri origUri = Uri.parse(url);

            Uri remappedUri = resourceApi.remapUri(origUri);


            // Read through resourceApi when the URI was remapped, is a file URI needing the
            // workaround, or is a content URI. The encoding is always "UTF-8", even for binary
            // data.
            if (!origUri.equals(remappedUri) || needsLoadWorkaround(origUri) || isContentUri(origUri)) {
                //传递 请求 或截获的链接  重定向url=》存储空间(二进制数据流)
                IFlyResourceAPI.OpenForReadResult result = resourceApi.openForRead(remappedUri, true);
                return new WebResourceResponse(result.mimeType, "UTF-8", result.inputStream);


            }
        } catch (IOException e) {
            // A missing file is expected and not logged, but it still returns a 404.
            if (!(e instanceof FileNotFoundException)) {
                Logger.logException(TAG, "Error occurred while loading a file (returning a 404).", e);
            }
            // Results in a 404.
            return new WebResourceResponse("text/plain", "UTF-8", null);
        }

        // null lets WebView load the URL itself.
        return null;
    }

    private static boolean isContentUri(Uri uri) {
        // Content URIs are intercepted only on API 19 and above; earlier versions leave them to
        // WebView.
        return (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) && ContentResolver.SCHEME_CONTENT.equals(uri.getScheme());
    }

    private static boolean needsLoadWorkaround(Uri uri) {
        // 1: file uri
        if (IFlyResourceAPI.getUriType(uri) != 1) {
            return false;
        }
        if (uri.getQuery() != null || uri.getFragment() != null) {
            return true;
        }
        // Percent-encoded paths need it only on API 14 and 15.
        if (uri.toString().contains("%")) {
            switch (Build.VERSION.SDK_INT) {
                case Build.VERSION_CODES.ICE_CREAM_SANDWICH:
                case Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1:
                    return true;
            }
        }
        return false;
    }
}
