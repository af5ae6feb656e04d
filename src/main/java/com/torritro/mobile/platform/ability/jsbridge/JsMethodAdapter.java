package com.torritro.mobile.platform.ability.jsbridge;

import android.app.Activity;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.webkit.WebChromeClient;

import com.alibaba.fastjson.JSONObject;

import java.io.File;

/**
 * 一个 BridgeWebView 的 JS 方法注册表，保存各方法共用的状态
 */
public class JsMethodAdapter {

    static final int REQUEST_DEVICE_ADMIN = 0x1114;

    private static JsMethodAdapter mInstance;

    BridgeWebView webView;
    Activity activity;
    Handler handler;
    Runnable reportRunnable;
    JSONObject params;
    ResponseCallback2 callback;
    ResponseCallback2 responseCallback;
    String publicIp;
    File photoFile;
    Uri photoUri;
    String corpPath;
    File corpFile;
    String signPicPath;
    ComponentName adminComponent;
    DevicePolicyManager devicePolicyManager;

    public static void register(BridgeWebView webView) {
        JsMethodAdapter adapter = new JsMethodAdapter();
        adapter.webView = webView;
        adapter.activity = (Activity) webView.getContext();
        adapter.handler = new Handler();
        adapter.reportRunnable = new NetIpReportRunnable(adapter);
        mInstance = adapter;

        webView.registerHandler("launchApp", new AppLaunchHandler(adapter));
        webView.registerHandler("getDeviceInfo", new DeviceInfoHandler(adapter));
        webView.registerHandler("getDisplayMetrics", new DisplayMetricsHandler(adapter));
        webView.registerHandler("finishActivity", new FinishActivityHandler(adapter));
        webView.registerHandler("getSystemBrightness", new GetBrightnessHandler(adapter));
        webView.registerHandler("getBuildVersion", new GetBuildVersionHandler(adapter));
        webView.registerHandler("getIntentParams", new GetIntentParams(adapter));
        webView.registerHandler("getOrientation", new GetOrientation(adapter));
        webView.registerHandler("getStorage", new GetStorage(adapter));
        webView.registerHandler("getUserInfos", new GetUserInfosHandler(adapter));
        webView.registerHandler("goBack", new GoBackHandler(adapter));
        webView.registerHandler("hideLoading", new HideLoadingHandler(adapter));
        webView.registerHandler("getLocalVersion", new LocalVersionHandler(adapter));
        webView.registerHandler("lockScreen", new LockScreenHandler(adapter));
        webView.registerHandler("getMemoryInfo", new MemoryInfoHandler(adapter));
        webView.registerHandler("getNetIp", new NetIpHandler(adapter));
        webView.registerHandler("getCurrentNetType", new NetTypeHandler(adapter));
        webView.registerHandler("operation", new OperationHandler(adapter));
        webView.registerHandler("getPackageVersion", new PackageVersionHandler(adapter));
        webView.registerHandler("getLocalPhoneNumber", new PhoneNumberHandler(adapter));
        webView.registerHandler("registerChangeScreenIntensity", new RegisterScreenIntensityHandler(adapter));
        webView.registerHandler("removeStorage", new RemoveStorage(adapter));
        webView.registerHandler("saveStorage", new SaveStorage(adapter));
        webView.registerHandler("showAlertDialog", new ShowAlertDialog(adapter));
        webView.registerHandler("showLoading", new ShowToastHandler(adapter));
        webView.registerHandler("uninstallApp", new UninstallAppHandler(adapter));
        webView.registerHandler("utilInvoke", new UtilInvokeHandler(adapter));
        webView.registerHandler("getVolume", new VolumeInfoHandler(adapter));
    }

    public static void unRegister() {
        if (mInstance != null) {
            mInstance.webView.messageHandlers.clear();
            mInstance = null;
        }
    }

    public static JsMethodAdapter getmInstance() {
        return mInstance;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == BridgeWebView.REQUEST_FILE_CHOOSER && webView.fileChooserCallback != null) {
            webView.fileChooserCallback.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, data));
            webView.fileChooserCallback = null;
        }
    }

    /**
     * 执行 params.operation 指定的已注册方法，params 原样传入，结果经 callback 返回
     */
    void runOperation() {
        JsHandler target = webView.messageHandlers.get(params.getString("operation"));
        if (target != null) {
            JSONObject data = new JSONObject();
            data.put("params", params);
            target.handle(data.toJSONString(), callback);
        }
    }

    void requestDeviceAdmin() {
        Intent intent = new Intent(DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN);
        intent.putExtra(DevicePolicyManager.EXTRA_DEVICE_ADMIN, adminComponent);
        activity.startActivityForResult(intent, REQUEST_DEVICE_ADMIN);
    }
}
