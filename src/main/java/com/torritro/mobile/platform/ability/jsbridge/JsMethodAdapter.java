/*
 * Binds one BridgeWebView to its bridge methods and holds the state they share. register builds
 * the adapter, records it as the current instance and installs every handler under its page-facing
 * name. A handler that opens another screen first leaves its callback, params and target paths in
 * the fields here. The host activity must forward onActivityResult, which reads them back, builds
 * a {"data":{...}} reply and sends it through the stored callback. runOperation lets one method
 * invoke another by name.
 */
package com.torritro.mobile.platform.ability.jsbridge;

import android.app.Activity;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.provider.ContactsContract;
import android.webkit.WebChromeClient;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.database.database.SqliteDatabase;
import com.torritro.mobile.platform.ability.R;
import com.torritro.mobile.platform.ability.qrcode.SignNameActivity;
import com.torritro.mobile.platform.ability.utils.StorageUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;

import me.nereo.multi_image_selector.MultiImageSelector;
import top.zibin.luban.OnCompressListener;
import top.zibin.luban.c;

/**
 * 一个 BridgeWebView 的 JS 方法注册表，保存各方法共用的状态
 */
public class JsMethodAdapter {

    static final int REQUEST_DEVICE_ADMIN = 0x1114;

    /**
     * Only the latest registered adapter is kept; a second register replaces it, and unRegister
     * clears only that one.
     */
    private static JsMethodAdapter mInstance;

    BridgeWebView webView;
    Activity activity;
    Handler handler;
    Runnable reportRunnable;
    /**
     * params and callback belong to whichever handler set them last. A later call overwrites them
     * before an earlier screen returns, and that screen's result then goes to the newer callback.
     */
    JSONObject params;
    ResponseCallback callback;
    ResponseCallback responseCallback;
    String publicIp;
    /**
     * Target of the photo branch (code 272); it must be set before that result arrives.
     */
    File photoFile;
    Uri photoUri;
    /**
     * corpPath and corpFile feed the 785 reply and must be set before that result arrives.
     */
    String corpPath;
    File corpFile;
    /**
     * Path the 278 signature bytes are written to.
     */
    String signPicPath;
    ComponentName adminComponent;
    DevicePolicyManager devicePolicyManager;
    /**
     * Created lazily by getDatabase.
     */
    SqliteDatabase database;

    public static void register(BridgeWebView webView) {
        JsMethodAdapter adapter = new JsMethodAdapter();
        adapter.webView = webView;
        adapter.activity = (Activity) webView.getContext();
        // A no-argument Handler binds to the calling thread's Looper and throws if there is none,
        // so register must run on a Looper thread such as the UI thread.
        adapter.handler = new Handler();
        adapter.reportRunnable = new NetIpReportRunnable(adapter);
        mInstance = adapter;

        // Names are the strings the page calls; registering a name twice would keep only the last
        // handler.
        webView.registerHandler("launchApp", new AppLaunchHandler(adapter));
        webView.registerHandler("getDeviceInfo", new DeviceInfoHandler(adapter));
        webView.registerHandler("getDisplayMetrics", new DisplayMetricsHandler(adapter));
        webView.registerHandler("finishActivity", new FinishActivityHandler(adapter));
        webView.registerHandler("geocode", new GeocodeHandler(adapter));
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
        webView.registerHandler("openRouteMap", new OpenRouteMap(adapter));
        webView.registerHandler("operation", new OperationHandler(adapter));
        webView.registerHandler("getPackageVersion", new PackageVersionHandler(adapter));
        webView.registerHandler("getLocalPhoneNumber", new PhoneNumberHandler(adapter));
        webView.registerHandler("registerChangeScreenIntensity", new RegisterScreenIntensityHandler(adapter));
        webView.registerHandler("removeStorage", new RemoveStorage(adapter));
        webView.registerHandler("saveStorage", new SaveStorage(adapter));
        webView.registerHandler("showAlertDialog", new ShowAlertDialog(adapter));
        webView.registerHandler("getLocation", new GetLocationHandler(adapter));
        webView.registerHandler("showLoading", new ShowLoadingHandler(adapter));
        webView.registerHandler("uninstallApp", new UninstallAppHandler(adapter));
        webView.registerHandler("utilInvoke", new UtilInvokeHandler(adapter));
        webView.registerHandler("getVolume", new VolumeInfoHandler(adapter));
        webView.registerHandler("fileIsExists", new FileExistsHandler(adapter));
        webView.registerHandler("getFileSize", new GetFileSize(adapter));
        webView.registerHandler("deleteFile", new DeleteFile(adapter));
        webView.registerHandler("zipFile", new ZipFileHandler(adapter));
        webView.registerHandler("unzipFile", new UnzipFileHandler(adapter));
        webView.registerHandler("getCacheSize", new CacheSizeHandler(adapter));
        webView.registerHandler("clearCache", new ClearCacheHandler(adapter));
        webView.registerHandler("screenshot", new ScreenshotHandler(adapter));
        webView.registerHandler("queryTable", new QueryTableHandler(adapter));
        webView.registerHandler("deleteRecords", new DeleteRecordsHandler(adapter));
        webView.registerHandler("dropTable", new DropTableHandler(adapter));
        webView.registerHandler("downloadFile", new DownloadFile(adapter));
        webView.registerHandler("downloadApk", new ApkDownloadHandler(adapter));
        webView.registerHandler("cancelDownload", new CancelDownloadTasks(adapter));
        webView.registerHandler("uploadFiles", new UploadFilesHandler(adapter));
        // 电话、通讯录、相机、媒体、扫码、签名、键盘
        webView.registerHandler("callPhone", new CallPhoneHandler(adapter));
        webView.registerHandler("sendSms", new SendSmsHandler(adapter));
        webView.registerHandler("addContact", new AddContactHandler(adapter));
        webView.registerHandler("pickContact", new PickContactHandler(adapter));
        webView.registerHandler("getCallLog", new CallLogHandler(adapter));
        webView.registerHandler("takePhoto", new TakePhotoHandler(adapter));
        webView.registerHandler("pickImages", new PickImagesHandler(adapter));
        webView.registerHandler("cropImage", new CropImageHandler(adapter));
        webView.registerHandler("chooseFile", new FileChooserHandler(adapter));
        webView.registerHandler("playAudio", new PlayAudioHandler(adapter));
        webView.registerHandler("recordVoice", new VoiceRecordHandler(adapter));
        webView.registerHandler("playVideo", new PlayVideoHandler(adapter));
        webView.registerHandler("signName", new SignNameHandler(adapter));
        webView.registerHandler("scanQRCode", new ScanQrCodeHandler(adapter));
        // This handler's result returns under 199, which onActivityResult treats the same as 275.
        webView.registerHandler("scanQRCode2", new CameraViewScanHandler(adapter));
        webView.registerHandler("showKeyboard", new ShowKeyboard(adapter));
    }

    public static void unRegister() {
        if (mInstance != null) {
            // Removes every named handler from that WebView, so later page calls find none of
            // them.
            mInstance.webView.messageHandlers.clear();
            mInstance = null;
        }
    }

    public static JsMethodAdapter getmInstance() {
        return mInstance;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // This runs before the RESULT_OK check, so a cancelled chooser still gets parseResult's
        // answer (null). The field is then cleared so the next chooser starts fresh.
        if (requestCode == BridgeWebView.REQUEST_FILE_CHOOSER && webView.fileChooserCallback != null) {
            webView.fileChooserCallback.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, data));
            webView.fileChooserCallback = null;
        }
        // Every other branch ignores cancelled or failed results, so the page then gets no reply.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (requestCode == 272) {
            // Single photo: photoFile is compressed and PhotoCompressCallback builds the reply.
            compress(photoFile, new PhotoCompressCallback(this));
        } else if (requestCode == 274) {
            ArrayList<String> paths = data.getStringArrayListExtra(MultiImageSelector.EXTRA_RESULT);
            // One listener is shared by all picked paths and starts with an empty list to collect
            // the compressed files; e.g. three paths start three compressions that report to the
            // same listener.
            MultiPhotoCompressCallback compressCallback = new MultiPhotoCompressCallback(this, new ArrayList<File>(), paths);
            for (String path : paths) {
                compress(new File(path), compressCallback);
            }
        } else if (requestCode == 275 || requestCode == 199) {
            // Both codes carry a "result" string; e.g. "abc" gives {"data":{"result":"abc"}}.
            reply("result", data.getStringExtra("result"));
        } else if (requestCode == 276) {
            replyContact(data.getData());
        } else if (requestCode == 278) {
            // The signature arrives as bytes in the intent and is written to signPicPath. If
            // writing fails, a toast is shown and the page gets no reply.
            try (OutputStream out = new FileOutputStream(signPicPath)) {
                out.write(data.getByteArrayExtra(SignNameActivity.EXTRA_SIGNATURE));
                reply("signPicPath", signPicPath);
            } catch (IOException e) {
                Toast.makeText(activity, R.string.sign_save_error, Toast.LENGTH_SHORT).show();
            }
        } else if (requestCode == 279) {
            // The returned content URI is turned into a file path for the reply.
            reply("filepath", StorageUtils.getPathFromUri(activity, data.getData()));
        } else if (requestCode == 785) {
            // Reply is {"data":{"photoName":<corpFile name>,"photoPath":<corpPath>}}.
            JSONObject result = new JSONObject();
            result.put("photoName", corpFile.getName());
            result.put("photoPath", corpPath);
            reply(result);
        }
    }

    /**
     * 压缩图片并保存在 mplat/image 下，结果交给 listener
     */
    private void compress(File image, OnCompressListener listener) {
        // The output folder is created if absent; the result of mkdirs is not checked, and an
        // existing folder is fine.
        File folder = new File(Environment.getExternalStorageDirectory() + "/mplat/image/");
        folder.mkdirs();
        c.a(activity).a(image).a(0).a(folder.getAbsolutePath()).a(listener).a();
    }

    /**
     * 选中联系人的姓名和第一个电话号码
     */
    private void replyContact(Uri contactUri) {
        JSONObject contact = new JSONObject();
        ContentResolver resolver = activity.getContentResolver();
        // Queries all columns of the picked contact; only the first row is used.
        Cursor cursor = resolver.query(contactUri, null, null, null, null);
        if (cursor != null && cursor.moveToFirst()) {
            String id = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));
            contact.put("contactname", cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME)));
            // Phones are looked up by contact id, and only the first number is reported.
            Cursor phones = resolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null,
                    ContactsContract.CommonDataKinds.Phone.CONTACT_ID + "=?", new String[]{id}, null);
            if (phones != null && phones.moveToFirst()) {
                contact.put("contactphone", phones.getString(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER)));
            }
            // Closed in its own check, so the cursor is released even when it has no rows.
            if (phones != null) {
                phones.close();
            }
        }
        if (cursor != null) {
            cursor.close();
        }
        // Always replies, even when the contact could not be read; the data is then an empty
        // object, {"data":{}}.
        reply(contact);
    }

    private void reply(String key, String value) {
        JSONObject data = new JSONObject();
        data.put(key, value);
        reply(data);
    }

    private void reply(JSONObject data) {
        JSONObject result = new JSONObject();
        result.put("data", data);
        // Uses the callback last stored on the adapter; if none was stored, this throws.
        callback.onResponse(result.toJSONString());
    }

    /**
     * 执行 params.operation 指定的已注册方法，params 原样传入，结果经 callback 返回
     */
    void runOperation() {
        // Looks the name up in the map that register filled; e.g. operation "getDeviceInfo" runs
        // that handler.
        JsHandler target = webView.messageHandlers.get(params.getString("operation"));
        if (target != null) {
            JSONObject data = new JSONObject();
            // Handlers read data.params, so the params are wrapped back into {"params":...}. An
            // unknown name does nothing, and the callback is never called.
            data.put("params", params);
            target.handle(data.toJSONString(), callback);
        }
    }

    /**
     * 网页可查询、删除的应用数据库 jsbridge.db
     */
    SqliteDatabase getDatabase() {
        if (database == null) {
            // One database per adapter, at version 1, opened on the application context.
            database = new SqliteDatabase(activity.getApplicationContext(), "jsbridge.db", 1, new EmptyDatabaseCallback(this));
        }
        return database;
    }

    /**
     * 把截图存为 mplat/image/ 下的 jpg，返回路径，失败返回 null
     */
    String saveBitmap(Bitmap bitmap) {
        // The name comes from the current time in milliseconds, so two shots in the same
        // millisecond share a file.
        File file = new File(Environment.getExternalStorageDirectory() + "/mplat/image/", "screenshot_" + System.currentTimeMillis() + ".jpg");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // JPEG at quality 90; an IOException when opening or writing gives null instead of a
            // path.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            return file.getPath();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    void requestDeviceAdmin() {
        Intent intent = new Intent(DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN);
        // adminComponent must be set first; the result comes back under REQUEST_DEVICE_ADMIN.
        intent.putExtra(DevicePolicyManager.EXTRA_DEVICE_ADMIN, adminComponent);
        activity.startActivityForResult(intent, REQUEST_DEVICE_ADMIN);
    }
}
