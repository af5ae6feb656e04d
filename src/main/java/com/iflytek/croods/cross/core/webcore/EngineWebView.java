/*
 * A WebView that also serves as the engine's view. attachEngine stores the engine and activity,
 * installs a CrossWebViewClient and a SystemChromeClient unless clients were already set, and can
 * add a progress bar as a child view. updateProgress drives that bar. Key events go first to the
 * engine's client.
 */
package com.iflytek.croods.cross.core.webcore;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.iflytek.mobilex.hybrid.ActivityInterface;
import com.iflytek.mobilex.hybrid.EngineView;
import com.iflytek.mobilex.hybrid.IFlyPreferences;
import com.iflytek.mobilex.hybrid.IFlyWebView;

public class EngineWebView extends WebView implements EngineView{
    private ActivityInterface activityInterface;

    /**
     * WebChromeClient 回调
     */
    SystemChromeClient chromeClient;

    /**
     * 处理html异常回调
     */
    private CrossWebViewClient webViewClient;

    /**
     * 当前提供的engine
     */
    private SystemWebViewEngine engine;

    /**
     * 加载进度展示
     */
    private ProgressBar progressBar;


    public EngineWebView(Context context) {
        this(context, null);
    }

    public EngineWebView(Context context, AttributeSet attrs) {

        super(context, attrs);
    }

    /**
     * Must run before any key event reaches dispatchKeyEvent, which reads engine.client. The
     * overrides below record each client in a field, so clients set earlier are kept.
     */
    void attachEngine(SystemWebViewEngine engine, ActivityInterface activityInterface, IFlyPreferences preferences) {

        this.activityInterface = activityInterface;
        this.engine = engine;
        if (this.webViewClient == null) {
            setWebViewClient(new CrossWebViewClient(engine));
        }
        if (this.chromeClient == null) {
            setWebChromeClient(new SystemChromeClient(engine));
        }

        // 增加 ProgressBar 用于显示加载进度
        if(preferences.getBoolean(IFlyPreferences.USE_PROGRESS,false)){
            // Built only when the USE_PROGRESS preference is true (default false). The bar fills
            // the width, is 5 pixels tall and is added as a child of this WebView.
            progressBar = new ProgressBar(activityInterface.getActivity(),null,
                    android.R.attr.progressBarStyleHorizontal);
            progressBar.setPadding(0,0,0,0);
            Drawable drawable =  getResources().getDrawable(android.R.drawable.progress_horizontal);
            progressBar.setProgressDrawable(drawable);
            ViewGroup.LayoutParams layoutParam = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,5);
            progressBar.setLayoutParams(layoutParam);
            addView(progressBar);
        }

    }

    /**
     * Does nothing when no bar was created. At 100 or above the bar is hidden; below that it is
     * shown if hidden and set, so 40 makes it visible at 40.
     */
    public void updateProgress(int newProgress){
        if(progressBar!=null){
            if(newProgress>=100){
                progressBar.setVisibility(GONE);
            }else {
                if(progressBar.GONE==progressBar.getVisibility()){
                    progressBar.setVisibility(VISIBLE);
                }
                progressBar.setProgress(newProgress);
            }
        }
    }

    @Override
    public IFlyWebView getFlyWebView() {
        if (null != engine){
            return engine.getFlyWebView();
        }
        return null;
    }

    @Override
    public void setWebViewClient(WebViewClient client) {
        // The argument must be a CrossWebViewClient, or this cast throws ClassCastException before
        // the WebView gets the client.
        webViewClient=(CrossWebViewClient)client;
        super.setWebViewClient(client);
    }

    @Override
    public void setWebChromeClient(WebChromeClient client) {
        chromeClient=((SystemChromeClient)client);
        super.setWebChromeClient(client);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {

        Boolean ret = engine.client.onDispatchKeyEvent(event);
        // A non-null answer from the engine's client decides the event; null falls back to the
        // default WebView dispatch.
        return ret!=null?ret:super.dispatchKeyEvent(event);
    }

}
