package com.torritro.mobile.platform.ability.jsbridge;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 带 JS 桥（ict:// 协议）的 WebView
 */
public class BridgeWebView extends WebView {

    static final int REQUEST_FILE_CHOOSER = 0x1113;

    Context context;
    String toLoadJs = "WebViewJavascriptBridge.js";
    List<BridgeMessage> startupMessage = new ArrayList<BridgeMessage>();
    /**
     * Keyed by JS function name, so each function has at most one pending callback; a second load
     * before the return replaces the first.
     */
    Map<String, ResponseCallback> responseCallbacks = new HashMap<String, ResponseCallback>();
    Map<String, JsHandler> messageHandlers = new HashMap<String, JsHandler>();
    JsHandler defaultHandler = new DefaultJsHandler();
    ValueCallback<Uri[]> fileChooserCallback;
    int back;

    public BridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        setWebViewClient(new BridgeWebViewClient(this));
        setWebChromeClient(new BridgeChromeClient(this));
    }

    /**
     * 错误页面返回按钮的可见性（View.VISIBLE 等）
     */
    public void setback(int back) {
        this.back = back;
    }

    public void registerHandler(String handlerName, JsHandler handler) {
        messageHandlers.put(handlerName, handler);
    }

    void showErrorPage() {
        context.startActivity(new Intent(context, ErrorActivity.class).putExtra("back", back));
    }

    /**
     * context must be an Activity. The pick comes back to JsMethodAdapter.onActivityResult under
     * REQUEST_FILE_CHOOSER, which passes it to this callback.
     */
    void openFileChooserForAndroid5(ValueCallback<Uri[]> callback) {
        fileChooserCallback = callback;
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("*/*");
        ((Activity) context).startActivityForResult(Intent.createChooser(intent, null), REQUEST_FILE_CHOOSER);
    }

    void queueMessage(BridgeMessage m) {
        if (startupMessage != null) {
            startupMessage.add(m);
        } else {
            dispatchMessage(m);
        }
    }

    void dispatchMessage(BridgeMessage m) {
        // The JSON is placed inside a single-quoted JS string. Backslashes are doubled first and
        // quotes escaped second; the other order would double the backslashes added for the
        // quotes.
        String json = m.toJsonString().replace("\\", "\\\\").replace("'", "\\'");
        final String js = String.format(BridgeUtil.JS_HANDLE_MESSAGE_FROM_JAVA, json);
        // evaluateJavascript must run on the UI thread, so calls from other threads are posted to
        // the main looper.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            evaluateJavascript(js, null);
        } else {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    evaluateJavascript(js, null);
                }
            });
        }
    }

    void flushMessageQueue() {
        // Called off the main thread, this does nothing and the queue is not fetched.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            loadUrl(BridgeUtil.JS_FETCH_QUEUE_FROM_JAVA, new MessageDispatcher(this));
        }
    }

    void loadUrl(String jsUrl, ResponseCallback callback) {
        loadUrl(jsUrl);
        responseCallbacks.put(BridgeUtil.parseFunctionName(jsUrl), callback);
    }

    void handlerReturnData(String url) {
        String functionName = BridgeUtil.getFunctionFromReturnUrl(url);
        // remove makes each callback one-shot; a return with no pending callback is dropped.
        ResponseCallback callback = responseCallbacks.remove(functionName);
        if (callback != null) {
            callback.onResponse(BridgeUtil.getDataFromReturnUrl(url));
        }
    }
}
