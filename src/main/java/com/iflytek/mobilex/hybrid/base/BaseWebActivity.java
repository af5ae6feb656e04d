/*
 * Hosts a hybrid web view inside an Android Activity, as an abstract base for screens built on it.
 * onCreate builds an optional content wrapper, reads an XML config into a launch URL, plugin
 * entries and preferences, and creates an ActivityBridge whose messages reach onMessage. A
 * subclass calls setContentView, which takes the web container from buildWebContainer. The first
 * loadUrl then runs init, which creates the web view, attaches it to that container and
 * initialises it with the plugins and preferences. Lifecycle, permission, activity-result, menu
 * and configuration callbacks are forwarded to the web view, its plugin manager or the bridge,
 * while mAppView is null they are skipped.
 */
package com.iflytek.mobilex.hybrid.base;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebViewClient;

import com.iflytek.croods.cross.core.controller.ActivityBridge;
import com.iflytek.croods.cross.core.controller.IFlyWebViewImpl;
import com.iflytek.croods.cross.core.controller.PluginManager;
import com.iflytek.logger.Logger;
import com.iflytek.mobilex.hybrid.ConfigParser;
import com.iflytek.mobilex.hybrid.IContentWrapper;
import com.iflytek.mobilex.hybrid.IFlyPreferences;
import com.iflytek.mobilex.hybrid.IFlyWebView;
import com.iflytek.mobilex.hybrid.PluginEntry;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A subclass must call one of the setContentView overloads before the first loadUrl, because
 * createViews throws IllegalStateException while mViewContainer is still null.
 */
public abstract class BaseWebActivity extends Activity {

    private static final String TAG = BaseWebActivity.class.getSimpleName();

    /**
     * Created in onCreate; onSaveInstanceState, onActivityResult, onRequestPermissionsResult and
     * startActivityForResult dereference it without a null check, so they rely on onCreate having
     * run first.
     */
    private ActivityBridge activityBridge;

    /**
     * Stays null until the first loadUrl runs init; lifecycle and menu callbacks skip all web view
     * work while it is null.
     */
    protected IFlyWebView mAppView;

    /**
     * Reassigned from buildWebContainer by every setContentView overload, so it always matches the
     * most recently set content view.
     */
    protected ViewGroup mViewContainer;

    /**
     * Launch URL read from the config; it stays empty when no config XML is found, and nothing in
     * this class loads it automatically.
     */
    protected String mConfigUrl = "";

    /**
     * Never reassigned in this class, so onResume always passes true and onPause always passes
     * true.
     */
    private boolean keepRunning = true;
    
    /**
     * Registered in onStart and unregistered in onStop, only when ConfigParser.isPubD() is true.
     */
    private BroadcastReceiver debugReceiver = null;

    /**
     * Filled once by loadConfig in onCreate and handed to the web view when init runs.
     */
    private List<PluginEntry> pluginEntries = new ArrayList<PluginEntry>();
    
    /**
     * When this is null, the default, every setContentView overload passes its content to the
     * platform unchanged.
     */
    private IContentWrapper contentWrapper = null;
    
    private IFlyPreferences preferences = new IFlyPreferences();
    
    /** 页面构建入口函数 */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        Logger.debug(TAG, "onCreate...");
        // Must be set before the subclass calls setContentView, which consults it.
        contentWrapper = buildContentWrapper();

        // Runs before super.onCreate, so the launch URL, plugins and preferences are already
        // loaded when the subclass's own onCreate code continues.
        loadConfig(preferences, pluginEntries);
        super.onCreate(savedInstanceState);
    	
        // Routes every bridge message to this activity's onMessage, so subclasses handle bridge
        // events by overriding that method or its hooks.
        activityBridge = new ActivityBridge(this) {
            @Override
            public Object onMessage(String id, Object data) {
                return BaseWebActivity.this.onMessage(id, data);
            }
        };
        
        /*
         * 还原被破坏的数据
         */
        if (savedInstanceState != null) { 
            activityBridge.restoreInstanceState(savedInstanceState);
        }
    }
    
    /**
     * 加载配置
     * <ul>
     * <li>获取xml文件id，若不存在则使用默认xml(config.xml)
     * <li>获取启动地址
     * <li>获取对应的插件
     * <li>获取其它配置
     * </ul>
     */
    protected void loadConfig(IFlyPreferences prefs, List<PluginEntry> plugins){
        ConfigParser parser = new ConfigParser();

        String configFile = getXmlName();
        if(TextUtils.isEmpty(configFile)){
            // The default name comes from the runtime class, for example a subclass named
            // MainActivity gives "config_mainactivity". Locale.US keeps the lowercasing
            // independent of the device locale.
            configFile = "config_" + this.getClass().getSimpleName().toLowerCase(Locale.US);
        }
        int id = parser.getXMLId(this, configFile);
        // An id of 0 means the named resource was not found, so the shared "config" XML is tried
        // as a fallback.
        if(id == 0){
            id = parser.getXMLId(this, "config");
        }
        

        if(id == 0){
            // With no XML at all, mConfigUrl stays "", no plugins are added and prefs are left
            // unchanged.
            Logger.error(TAG, "xml file is not found...");
        }else{
            parser.parse(this, id);
            mConfigUrl = parser.getLaunchUrl();
            
            for(String plugin : parser.getPlugins()){
                // Each plugin name from the XML is paired with the result of
                // ConfigParser.findPlugin for that name.
                plugins.add(new PluginEntry(plugin, ConfigParser.findPlugin(plugin)));    
            }
            prefs.putAll(parser.getPreferences());
        }
    }
    
    /**
     * Override to choose a config XML name; null or an empty string selects the class-derived
     * name.
     */
    protected String getXmlName(){
        return null;
    }
    
    protected void init() {
        // init runs only from loadUrl when mAppView is null, so one web view is created per
        // activity instance.
        mAppView = new IFlyWebViewImpl(IFlyWebViewImpl.createEngine(this));
        // The view is attached to the container before initialisation.
        createViews();

        if (!mAppView.isInitialized()) {
            mAppView.init(activityBridge, pluginEntries, preferences);
        }
        // The bridge receives the plugin manager only after the web view has been initialised with
        // the plugins.
        activityBridge.onInit(mAppView.getPluginManager());
    }

    protected void createViews() {
        if (mViewContainer == null) {
            throw new IllegalStateException("WebView container isn't init...");
        }

        // Gives the web view a fixed view id of 100 and stretches it over the whole container.
        mAppView.getView().setId(100);
        mAppView.getView().setLayoutParams(
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        mViewContainer.addView(mAppView.getView());

        mAppView.getView().requestFocusFromTouch();
    }
    

    /**
     * 构建内容包装类
     * @return IContentWrapper
     */
    public IContentWrapper buildContentWrapper(){
    	return null;
    }
    
    @Override
    public void setContentView(int layoutResID) {
        if(contentWrapper == null){
            super.setContentView(layoutResID);
        }else{
            super.setContentView(contentWrapper.wrapContentView(layoutResID));
        }
        // The subclass's buildWebContainer is called after the content is set, so the container it
        // returns should belong to that content.
        mViewContainer = buildWebContainer();
    }
    
    @Override
    public void setContentView(View view) {
        if(contentWrapper == null){
            super.setContentView(view);
        }else{
            super.setContentView(contentWrapper.wrapContentView(view));
        }
        mViewContainer = buildWebContainer();
    }
    
    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        if(contentWrapper == null){
            super.setContentView(view, params);
        }else{
            super.setContentView(contentWrapper.wrapContentView(view, params));
        }
        mViewContainer = buildWebContainer();
    }
    
    /* 加载页面 */
    public void loadUrl(String url) {
        if (mAppView == null) {
            // Only the first call creates and attaches the web view; later calls reuse it.
            init();
        }

        mAppView.loadUrlIntoView(url, true);
    }

    /* 常用生命周期方法 */
    @Override
    protected void onPause() {
        Logger.debug(TAG, "onPause...");
        super.onPause();
        if (mAppView != null) {
            // This local shadows the field: the web view also keeps running when the bridge
            // reports a pending result callback.
            boolean keepRunning = this.keepRunning || this.activityBridge.hasResultCallback();
            mAppView.handlePause(keepRunning);
        }
    }
    
    /* 新的Intent */
    @Override
    protected void onNewIntent(Intent intent) {
        Logger.debug(TAG, "onNewIntent...");
        super.onNewIntent(intent);
        if (mAppView != null) {
            mAppView.onNewIntent(intent);
        }
    }
    
    @Override
    protected void onResume() {
        Logger.debug(TAG, "onResume...");
        super.onResume();
        if (mAppView != null) {
            this.getWindow().getDecorView().requestFocus();
            mAppView.handleResume(keepRunning);
        }
    }
    
    @Override
    protected void onStop() {
        Logger.debug(TAG, "onStop...");
        super.onStop();
        if (mAppView != null) {
            mAppView.handleStop();
            
            // Clearing the field after unregistering keeps a second onStop from unregistering the
            // same receiver again.
            if(ConfigParser.isPubD() && debugReceiver != null){
                unregisterReceiver(debugReceiver);
                debugReceiver = null;
            }
        }
    }
    
    @Override
    protected void onStart() {
        Logger.debug(TAG, "onStart...");
        super.onStart();
        if (mAppView != null) {
            mAppView.handleStart();
            
            if(ConfigParser.isPubD()){
                // A fresh receiver is registered on each onStart and removed in the matching
                // onStop; any broadcast with this action reloads the page.
                debugReceiver = new DebugReloader();
                
                IntentFilter filter = new IntentFilter("com.iflytek.croods.cross.debugger");
                registerReceiver(debugReceiver, filter);           
            }
        }
    }
    
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        try {
            // Any exception from the bridge is logged and not rethrown, so a failing permission
            // handler cannot crash the activity.
            activityBridge.onRequestPermissionResult(requestCode, permissions, grantResults);
        } catch (Exception e) {
            Logger.error(TAG, e.getMessage(), e);
        }
    }
    
    /**
     * Reloads the WebView.
     */
    public void refresh() {
        if (mAppView != null) {
            mAppView.reload();
        }
    }

    @Override
    public void onDestroy() {
        Logger.debug(TAG, "onDestroy...");
        super.onDestroy();
        if (mAppView != null) {
            if (mViewContainer != null) {
                // The view is detached from its container before the web view is destroyed.
                mViewContainer.removeView(mAppView.getView());
            }
            mAppView.handleDestroy();
        }
    }
    
    /**
     * Launch an activity for which you would like a result when it finished. When this activity exits, your
     * onActivityResult() method will be called.
     *
     * @param intent        The intent to start
     * @param requestCode   The request code that is passed to callback to identify the activity
     * @param options       Additional options for how the activity should be started
     */
    @Override
    @SuppressLint("NewApi")
    public void startActivityForResult(Intent intent, int requestCode, Bundle options) {
        // The request code is given to the bridge before the launch, so the result can be matched
        // in onActivityResult.
        this.activityBridge.setActivityResultRequestCode(requestCode);

        super.startActivityForResult(intent, requestCode, options);
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        Logger.debug(TAG, "onActivityResult requestCode:" + requestCode + ", resultCode:" + resultCode);
        super.onActivityResult(requestCode, resultCode, intent);
        this.activityBridge.onActivityResult(requestCode, resultCode, intent);
    }
    
    public void onReceivedError(final int errorCode, final String description, final String failingUrl) {
        // Host-lookup failures show nothing. Any other error code hides the web view and opens a
        // dialog whose button finishes the activity.
        final boolean exit = errorCode != WebViewClient.ERROR_HOST_LOOKUP;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (exit) {
                    mAppView.getView().setVisibility(View.GONE);
                    displayError("Application Error:" + errorCode, description + " (" + failingUrl + ")", "OK", exit);
                }
            }
        });
    }
    
    /**
     * Display an error dialog and optionally exit application.
     *
     * @param title   dialog title
     * @param message dialog message
     * @param button  text of the positive button
     * @param exit    whether to finish the activity when the button is clicked
     */
    public void displayError(final String title, final String message, final String button, final boolean exit) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // The dialog cannot be cancelled with the back key, so only the button closes
                    // it. If building or showing it throws, the activity finishes instead.
                    AlertDialog.Builder dlg = new AlertDialog.Builder(BaseWebActivity.this);
                    dlg.setMessage(message);
                    dlg.setTitle(title);
                    dlg.setCancelable(false);
                    dlg.setPositiveButton(button,
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    if (exit) {
                                        finish();
                                    }
                                }
                            });
                    dlg.create();
                    dlg.show();
                } catch (Exception e) {
                    finish();
                }
            };
        });
    }
    
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if (mAppView != null) {
            // Plugins are notified first, and the platform's result is then returned.
            mAppView.getPluginManager().dispatchMessage("onCreateOptionsMenu", menu);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        if (mAppView != null) {
            mAppView.getPluginManager().dispatchMessage("onPrepareOptionsMenu", menu);
        }
        // Always returns true so the menu is shown, whatever the plugins did with it.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (mAppView != null) {
            // Always reports the item as handled, even when there is no web view to dispatch to.
            mAppView.getPluginManager().dispatchMessage("onOptionsItemSelected", item);
        }
        return true;
    }
    
    public Object onMessage(String id, Object data) {
        // For "onReceivedError", data must be a JSONObject with errorCode, description and url; a
        // JSONException is printed and the error is dropped. Every id, handled or not, returns
        // null.
        if ("onReceivedError".equals(id)) {
            JSONObject error = (JSONObject) data;
            try {
                this.onReceivedError(error.getInt("errorCode"), error.getString("description"), error.getString("url"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if ("onPageFinished".equals(id)) {
            this.onPageFinished((String) data);
        } else if ("onPageStarted".equals(id)) {
            this.onPageStarted((String) data);
        } else if ("exit".equals(id)) {
            this.exit();
        }
        return null;
    }
    
    /**
     * No-op hook run when the bridge sends "exit"; subclasses override it to react.
     */
    protected void exit() {
        
    }

    /**
     * No-op hook receiving the URL from an "onPageStarted" bridge message.
     */
    protected void onPageStarted(String url) {
        
    }

    /**
     * No-op hook receiving the URL from an "onPageFinished" bridge message.
     */
    protected void onPageFinished(String url) {
        
    }
    
    @Override
    protected void onSaveInstanceState(Bundle outState)
    {
        // The bridge writes its state before the platform saves the bundle; onCreate reads it back
        // through restoreInstanceState.
        this.activityBridge.onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    /**
     * Called by the system when the device configuration changes while your activity is running.
     *
     * @param newConfig the new device configuration
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (mAppView != null) {
            PluginManager pm = mAppView.getPluginManager();
            if (pm != null) {
                // The plugin manager is null-checked here, unlike in the menu callbacks.
                pm.dispatchConfigurationChanged(newConfig);
            }
        }
    }

    /* 子类负责提供一个ViewGroup作为WebView的父容器 */
    protected abstract ViewGroup buildWebContainer();

    /* 收到调试广播时刷新页面 */
    class DebugReloader extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Reloads the current page through refresh, which does nothing if the web view was
            // never created.
            refresh();
        }
    }
}
