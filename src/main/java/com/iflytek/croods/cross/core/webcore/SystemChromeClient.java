/*
 * Adapts WebView chrome callbacks for the engine. Prompt dialogs carry the JavaScript bridge, and
 * geolocation and web permission requests are decided by the plugin manager's navigation check.
 * File choosing goes to a plugin, full-screen video to the engine's custom view handler, and page
 * progress to the engine's view. It shares the engine's jsDispatcher, pluginManager and
 * customViewHandler, and keeps one video loading view that is built on first use.
 */
package com.iflytek.croods.cross.core.webcore;

import android.annotation.TargetApi;
import android.net.Uri;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.GeolocationPermissions;
import android.webkit.JsPromptResult;
import android.webkit.PermissionRequest;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebStorage;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.iflytek.croods.cross.core.bridge.JsDispatcher;
import com.iflytek.croods.cross.core.bridge.JsParams;
import com.iflytek.logger.Logger;
import com.iflytek.mobilex.hybrid.constants.CrossConstants;
import com.iflytek.mobilex.hybrid.plugin.AbsPlugin;
import com.iflytek.mobilex.hybrid.plugin.CrossFileChooser;

import java.util.Arrays;

public class SystemChromeClient extends WebChromeClient{
    private static final String logTag = SystemChromeClient.class.getSimpleName();

    protected final SystemWebViewEngine engine;
    private View loadingView;
    /**
     * Quota granted whenever a database exceeds its limit: 100 × 1024 × 1024 = 104857600 bytes.
     */
    private long MAX_QUOTA = 100 * 1024 * 1024;

    public SystemChromeClient(SystemWebViewEngine parentEngine) {
        engine = parentEngine;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        engine.engineWebView.updateProgress(newProgress);
        super.onProgressChanged(view, newProgress);
    }

    /**
     * Every prompt message is parsed as bridge parameters. A non-null dispatch result confirms the
     * prompt with that string and consumes it; null falls back to the default prompt handling.
     */
    @Override
    public boolean onJsPrompt(WebView view,String originUrl,String message,String defaultValue,JsPromptResult result){

        String handledRet = null;
        JsParams jsParams;

        jsParams = JsDispatcher.parseParams(message);
        handledRet = engine.jsDispatcher.dispatch(jsParams);

        if (handledRet != null) {
            result.confirm(handledRet);
        } else {
            return super.onJsPrompt(view,originUrl,message,defaultValue,result);
        }
        return true;
    }

    @Override
    public void onExceededDatabaseQuota(String url, String databaseIdentifier, long currentQuota, long estimatedSize,
                                        long totalUsedQuota, WebStorage.QuotaUpdater quotaUpdater) {

        Logger.debug(logTag, String.format("onExceededDatabaseQuota estimatedSize: %d  currentQuota: %d  totalUsedQuota: %d", estimatedSize, currentQuota, totalUsedQuota));

        // Always raises the quota to the fixed cap, whatever the estimated size.
        quotaUpdater.updateQuota(MAX_QUOTA);
    }

    @Override
    public void onConsoleMessage(String message, int lineNumber, String sourceID)
    {
        // Only used on API level 7; newer versions go through the ConsoleMessage overload.
        if(android.os.Build.VERSION.SDK_INT == Build.VERSION_CODES.ECLAIR_MR1)
        {
            Logger.debug(logTag, String.format("%s: Line %d : %s" ,sourceID, lineNumber, message));
            super.onConsoleMessage(message, lineNumber, sourceID);
        }
    }
    @Override
    public boolean onConsoleMessage(ConsoleMessage consoleMessage)
    {
        // Null messages are not logged but are still passed on to super.
        if(consoleMessage.message() != null)
            Logger.debug(logTag, String.format("%s: Line %d : %s" ,consoleMessage.sourceId() ,consoleMessage.lineNumber(), consoleMessage.message()));
        return super.onConsoleMessage(consoleMessage);
    }


    @Override
    public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback){
        super.onGeolocationPermissionsShowPrompt(origin, callback);

        // Geolocation is granted, without being remembered, only when the origin passes the
        // navigation check. getPlugin may create GeoPlugin at this point, and it then requests
        // runtime permission if it lacks it.
        callback.invoke(origin, engine.pluginManager.shouldAllowNavigation(origin), false);

        AbsPlugin geoPlugin = engine.pluginManager.getPlugin("GeoPlugin");

        if(geoPlugin != null && !geoPlugin.hasPermission()) {
            geoPlugin.requestPermissions(CrossConstants.REQUEST_PERMISSIONS_H5_LOCATION);
        }
    }

    @Override
    public View getVideoLoadingProgressView() {
        // Built once and reused: a vertical layout, centered in a RelativeLayout parent, holding a
        // centered ProgressBar.
        if (loadingView == null) {
            LinearLayout layout = new LinearLayout(engine.getView().getContext());
            layout.setOrientation(LinearLayout.VERTICAL);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            layout.setLayoutParams(layoutParams);
            ProgressBar bar = new ProgressBar(engine.getView().getContext());
            LinearLayout.LayoutParams barLayoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            barLayoutParams.gravity = Gravity.CENTER ;
            bar.setLayoutParams(barLayoutParams);
            layout.addView(bar);
            loadingView = layout;
        }
        return loadingView;
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @Override
    public boolean onShowFileChooser(WebView view, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
        // Returns false when FileChooserPlugin is missing, is not a CrossFileChooser, or declines
        // to show the chooser.
        AbsPlugin filePlugin = engine.pluginManager.getPlugin("FileChooserPlugin");
        return filePlugin instanceof CrossFileChooser && ((CrossFileChooser)filePlugin).onShowFileChooser(view, filePathCallback, fileChooserParams);
    }

    // For Android 5.0
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void onPermissionRequest(android.webkit.PermissionRequest request) {
        // All requested resources are granted or all are denied, depending on whether the origin
        // passes the navigation check.
        Logger.debug(logTag,"onPermissionRequest: " + Arrays.toString(request.getResources()));
        if (engine.pluginManager.shouldAllowNavigation(request.getOrigin().toString())) {
            request.grant(request.getResources());
        } else {
            request.deny();
        }
    }

    @Override
    public void onShowCustomView(View view, CustomViewCallback callback) {
        super.onShowCustomView(view, callback);

        // Handle video tag
        engine.customViewHandler.onShowCustomView(view, callback);
    }

    @Override
    public void onHideCustomView() {
        super.onHideCustomView();

        // Handle video tag
        engine.customViewHandler.onHideCustomView();
    }

}
