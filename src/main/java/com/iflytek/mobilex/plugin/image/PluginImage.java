/*
 * Serves three actions from the hybrid layer: taking a photo with the system camera, picking
 * images from a grid, and previewing images full screen. takePhoto and choose check or request
 * runtime permissions, store the pending CallbackContext in mCallbackContext and launch an
 * activity for result. onActivityResult hands the returned paths to an ImageDisposer on the
 * activity's thread pool, which answers through callback(). callback() and a cancelled activity
 * clear mCallbackContext after answering. preview answers at once and keeps its path list in
 * mPaths for later calls that give no paths.
 */
package com.iflytek.mobilex.plugin.image;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.net.Uri;
import android.support.v4.content.FileProvider;

import com.iflytek.logger.Logger;
import com.iflytek.mobilex.hybrid.CallbackContext;
import com.iflytek.mobilex.hybrid.Result;
import com.iflytek.mobilex.hybrid.constants.CrossConstants;
import com.iflytek.mobilex.hybrid.plugin.AbsPlugin;
import com.iflytek.mobilex.plugin.image.ImageDisposer.CallbackListener;
import com.iflytek.mobilex.plugin.image.ImageDisposer.DisposeInfo;
import com.iflytek.mobilex.plugin.image.loader.UILImageLoader;
import com.iflytek.mobilex.utils.AndroidVersion;
import com.iflytek.mobilex.utils.ScreenUtils;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.ui.ImageBrowseActivity;
import com.lzy.imagepicker.ui.ImageGridActivity;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 图片插件：拍照、选择图片及预览图片
 * 
 */
public class PluginImage extends AbsPlugin implements CallbackListener {

    public static final String      PLUGIN_NAME                   = "ImagePlugin";

    private static final String     PREFER_KEY_NAME               = "cc_image_dir";

    private static final String     PARAM_COUNT                   = "count";

    private static final String     PARAM_PATHS                   = "paths";

    private static final String     PARAM_INDEX                   = "index";

    private static final String     METHOD_TAKE_PHOTO             = "takePhoto";

    private static final String     METHOD_CHOOSE                 = "choose";

    private static final String     METHOD_PREVIEW                = "preview";

    /**
     * Passed as maxSize to each ImageDisposer, so saved JPEGs go through the size-limited save.
     */
    private static final int        DEF_MAX_SIZE                  = 2 * 1024;

    /**
     * Selection limit used by choose when "count" is absent or unreadable.
     */
    private static final int        DEF_MAX_COUNT                 = 9;

    private static final int        CAMERA_REQUEST                = 0x2710;                              // 小于0的值Activity startActivity(intent)启动时会自动处理，不会回调onActivityResult

    private static final int        PROF_REQUEST                  = 0x2711;                              // 小于0的值Activity startActivity(intent)启动时会自动处理，不会回调onActivityResult

    /**
     * Absolute path of the file the camera is asked to write; set in takePhoto and read again when
     * the capture returns.
     */
    private String                  mImageFilePath                = null;

    /**
     * The call waiting for a camera, picker or permission outcome; it is set before launching and
     * cleared once callback() or a cancel answers it.
     */
    private CallbackContext         mCallbackContext              = null;

    private ImagePicker             mImagePicker                  = null;

    /**
     * Paths from the last preview; a preview call without "paths" reuses them.
     */
    private ArrayList<String>       mPaths                        = new ArrayList<String>();

    /**
     * Request codes that requestPermissions and onRequestPermissionResult match to tell which
     * permission set was asked for.
     */
    private static final int        REQUEST_PERMISSION_CAMERA     = generateRequestCode();

    private static final int        REQUEST_PERMISSION_TAKE_PHOTO = generateRequestCode();

    private static final int        REQUEST_PERMISSION_SDCARD     = generateRequestCode();

    /**
     * Returns false for any action other than the three known names, leaving the call unhandled.
     */
    @Override
    public boolean execute(String action, String rawArgs, CallbackContext callbackContext)
            throws JSONException {
        boolean ret = true;
        if (METHOD_TAKE_PHOTO.equals(action)) {
            takePhoto(callbackContext);
        } else if (METHOD_CHOOSE.equals(action)) {
            chooseProf(rawArgs, callbackContext);
        } else if (METHOD_PREVIEW.equals(action)) {
            preview(rawArgs, callbackContext);
        } else {
            ret = false;
        }
        return ret;
    }

    @Override
    protected void pluginInitialize() {
        super.pluginInitialize();
        mImagePicker = ImagePicker.getInstance();
        // Configured once here; chooseProf later sets the selection limit and camera option before
        // each grid launch.
        mImagePicker.setImageLoader(new UILImageLoader()); // 设置图片加载器
    }

    @Override
    public void requestPermissions(int requestCode) {
        // A code matching none of the three branches requests nothing.
        if (REQUEST_PERMISSION_TAKE_PHOTO == requestCode) {
            activityInterface.requestPermissions(this, requestCode, new String[] {
                    Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE
            });
        } else if (REQUEST_PERMISSION_SDCARD == requestCode) {
            activityInterface.requestPermissions(this, requestCode, new String[] {
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            });
        } else if (REQUEST_PERMISSION_CAMERA == requestCode) {
            activityInterface.requestPermissions(this, requestCode, new String[] {
                    Manifest.permission.CAMERA
            });
        }
    }

    private boolean hasPermission(String permission) {
        return activityInterface.hasPermission(permission);
    }

    @Override
    public void onRequestPermissionResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionResult(requestCode, permissions, grantResults);
        if (REQUEST_PERMISSION_TAKE_PHOTO == requestCode) {
            // The photo request asks for camera and storage together, so both of the first two
            // results must be granted; fewer than two results counts as denied.
            if (grantResults.length < 2) {
                mCallbackContext.result(Result.NO_CAMERA_PERMISSION);
            } else if (grantResults[0] == PackageManager.PERMISSION_DENIED) {
                mCallbackContext.result(Result.NO_CAMERA_PERMISSION);
            } else if (grantResults[1] == PackageManager.PERMISSION_DENIED) {
                mCallbackContext.result(Result.NO_CAMERA_PERMISSION);
            } else {
                // 已经取得相机权限和文件读写权限
                startCameraActivity();
            }
        } else if (REQUEST_PERMISSION_SDCARD == requestCode) {
            // An empty result array counts as denied.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // 已经取得读文件权限
                startImageGridActivity();
            } else {
                mCallbackContext.result(Result.NO_SDCARD_PERMISSION);
            }
        } else if (REQUEST_PERMISSION_CAMERA == requestCode) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // 已经取得相机权限
                startCameraActivity();
            } else {
                mCallbackContext.result(Result.NO_CAMERA_PERMISSION);
            }
        }
    }

    private void preview(String rawArgs, CallbackContext callbackContext) throws JSONException {
        Logger.debug(PLUGIN_NAME, "rawArgs=" + rawArgs);

        JSONObject jsonObject = new JSONObject(rawArgs);
        // Paths may be omitted only if an earlier preview left mPaths filled; index is always
        // required.
        if (jsonObject.isNull(PARAM_PATHS) && mPaths.isEmpty()) {
            callbackContext.result(Result.ARGUMENT_MISSING, PARAM_PATHS);
        } else if (jsonObject.isNull(PARAM_INDEX)) {
            callbackContext.result(Result.ARGUMENT_MISSING, PARAM_INDEX);
        } else {
            ArrayList<String> previewpaths = new ArrayList<String>();
            if (!jsonObject.isNull(PARAM_PATHS)) {
                JSONArray jsonPaths = jsonObject.getJSONArray(PARAM_PATHS);
                previewpaths = parseImagePaths(jsonPaths);
            }

            /**
             * 以预览列表里的路径为主
             */
            if (!previewpaths.isEmpty()) {
                // A non-empty new list replaces the remembered one, and an empty "paths" array
                // keeps the old list. For example, with three remembered paths, index 2 previews
                // the third image, while index 3 fails with ARGUMENT_VALUE_ERROR.
                mPaths = previewpaths;
            }

            if (mPaths.isEmpty()) {
                callbackContext.result(Result.ARGUMENT_VALUE_ERROR, PARAM_PATHS);
            } else {
                int index = jsonObject.getInt(PARAM_INDEX);
                if (index < 0 || index >= mPaths.size()) {
                    callbackContext.result(Result.ARGUMENT_VALUE_ERROR, PARAM_INDEX);
                } else {
                    startPreviewActivity(mPaths, index);
                    // Success is sent as soon as the browser starts, not when it closes.
                    callbackContext.success();
                }
            }
        }
    }

    private void startPreviewActivity(ArrayList<String> previewImages, int position) {
        Activity activity = activityInterface.getActivity();
        Intent intent = new Intent(activity, ImageBrowseActivity.class);
        // The list and the start position reach ImageBrowseActivity under these string keys.
        intent.putStringArrayListExtra("extra_image_items", previewImages);
        intent.putExtra("selected_image_position", position);
        activity.startActivity(intent);
    }

    private ArrayList<String> parseImagePaths(JSONArray jsonPaths) throws JSONException {
        ArrayList<String> paths = new ArrayList<String>();
        for (int i = 0; i < jsonPaths.length(); i++) {
            paths.add(jsonPaths.getString(i));
        }
        return paths;
    }

    private void chooseProf(String rawArgs, CallbackContext callbackContext) {
        int maxCount = DEF_MAX_COUNT;

        // A missing or non-integer "count", or unparsable rawArgs, is ignored and leaves
        // DEF_MAX_COUNT in place.
        try {
            JSONObject jsonParams = new JSONObject(rawArgs);
            maxCount = jsonParams.getInt(PARAM_COUNT);
        } catch (JSONException e) {
        }

        // Rejects zero and negative counts; the pending callback is stored only for accepted
        // calls.
        if (maxCount <= 0 || maxCount > Integer.MAX_VALUE) {
            callbackContext.result(Result.ARGUMENT_VALUE_ERROR, PARAM_COUNT);
        } else {
            mCallbackContext = callbackContext;
            mImagePicker.setSelectLimit(maxCount);
            // Turns off the picker's camera option for this grid.
            mImagePicker.setShowCamera(false);

            if (hasPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                // 已取得sd卡权限
                startImageGridActivity();
            } else {
                requestPermissions(REQUEST_PERMISSION_SDCARD);
            }
        }
    }

    /**
     * 已经获取sd卡访问权限，进入图片选择界面
     */
    private void startImageGridActivity() {
        Intent intent = new Intent(activityInterface.getActivity(), ImageGridActivity.class);
        // The picked paths come back in onActivityResult under PROF_REQUEST.
        activityInterface.startActivityForResult(this, intent, PROF_REQUEST);
    }

    private void takePhoto(CallbackContext callbackContext) {
        String imageDir = getImageDir();
        File file = createPictureFile(imageDir);

        // A null file means the image directory could neither be found nor created.
        if (file == null) {
            callbackContext.result(Result.CREATE_DIR_FAIL, imageDir);
        } else {
            // 6.0以下系统通过打开相机判断是否有相机权限
            if (!AndroidVersion.isBeforeMarshmallow() || hasCameraPermission()) {
                mImageFilePath = file.getAbsolutePath();
                mCallbackContext = callbackContext;
                // Bit 0 records the camera permission and bit 3 the storage permission, giving 0,
                // 1, 8 or 9. For example, camera granted and storage missing gives 1, which asks
                // for both again through REQUEST_PERMISSION_TAKE_PHOTO.
                int permissionCode = 0;
                permissionCode |= (hasPermission(Manifest.permission.CAMERA) ? 1 : 0);
                permissionCode |= (hasPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        ? 1 << 3 : 0);

                switch (permissionCode) {
                    case 0: // 缺少相机及文件读写权限
                        requestPermissions(REQUEST_PERMISSION_TAKE_PHOTO);
                        break;
                    case 1: // 缺少文件读写权限，已获取相机权限
                        requestPermissions(REQUEST_PERMISSION_TAKE_PHOTO);
                        break;
                    case 8: // 缺少相机权限，已获取文件读写权限
                        requestPermissions(REQUEST_PERMISSION_CAMERA);
                        break;
                    case 9:// 已获取相机及文件读写权限
                        startCameraActivity();
                        break;
                }
            } else {
                callbackContext.result(Result.NO_CAMERA_PERMISSION);
            }
        }
    }

    /**
     * 进入系统拍照界面
     */
    private void startCameraActivity() {
        Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
        // "output" is the extra naming the file the capture activity writes the full-size image
        // to.
        // It is a content URI from the app's FileProvider: from API 24 a file URI may not leave the app.
        Activity activity = activityInterface.getActivity();
        // The authority is the package name plus ".fileprovider"; it must match a FileProvider
        // declared for the app, and that provider must cover mImageFilePath.
        intent.putExtra("output", FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", new File(mImageFilePath)));
        // These flags let the camera app read and write the content URI it is handed.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        activityInterface.startActivityForResult(this, intent, CAMERA_REQUEST);
    }

    private File createPictureFile(String imageDir) {
        File file = null;
        File parentDir = new File(imageDir);
        // An existing directory is used as is; otherwise mkdirs must succeed, or null is returned.
        boolean createDir = (parentDir.exists() || parentDir.mkdirs());
        if (createDir) {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
            // The name is the current time to the second plus ".jpg", and it is appended directly
            // to imageDir without adding a separator.
            String imageFullName = sdf.format(new Date()) + ".jpg";
            file = new File(imageDir + imageFullName);
        }
        return file;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // 结果码为 RESULT_OK 或 1004 时处理结果，否则视为取消
        if (resultCode == Activity.RESULT_OK || resultCode == 1004) {
            // A success result with any other request code is ignored.
            switch (requestCode) {
                case CAMERA_REQUEST:
                    handleCameraRequest();
                    break;
                case PROF_REQUEST:
                    handleProfRequest(intent);
                    break;
            }
        } else if (mCallbackContext != null) {
            mCallbackContext.result(Result.CANCEL);
            mCallbackContext = null;
        }
        // The superclass is notified after the result has been handled.
        super.onActivityResult(requestCode, resultCode, intent);
    }

    private String getImageDir() {
        // The preference names the directory. If it is absent, SysCode.DEFAULT_IMAGE_DIR is used;
        // a value starting with the separator is used as an absolute path; anything else goes
        // under SDCARD_DIR, so "photos/" becomes SDCARD_DIR + "photos/".
        String dir = mPreferences.getString(PREFER_KEY_NAME, null);
        if (dir == null) {
            dir = SysCode.DEFAULT_IMAGE_DIR;
        } else if (!dir.startsWith(File.separator)) {
            dir = CrossConstants.SDCARD_DIR + dir;
        }
        return dir;
    }

    private void handleProfRequest(Intent intent) {
        if (mCallbackContext == null) {
            Logger.error(PLUGIN_NAME, "Error with handle professional photo, callbackContext is null!");
        } else {
            ArrayList<String> imagePaths = intent
                    .getStringArrayListExtra("extra_result_items");
            if (imagePaths == null) {
                mCallbackContext.result(Result.ERROR_UNDEF, PLUGIN_NAME + " choose null paths");
            } else {
                // When the picker reports original images, ImageDisposer only describes the picked
                // files; otherwise it writes screen-sized JPEG copies into the image directory.
                boolean isOriginal = intent.getBooleanExtra("isOrigin",
                        false);
                DisposeInfo imageInfo = new DisposeInfo(getImageDir(), isOriginal, imagePaths,
                        this);
                imageInfo.setMaxSize(DEF_MAX_SIZE);
                Activity activity = activityInterface.getActivity();
                // The screen's width and height set the target size; both must be positive, or
                // compression yields no result.
                int[] screenSize = ScreenUtils.getScreenSize(activity);
                imageInfo.setTargetWidth(screenSize[0]);
                imageInfo.setTargetHeight(screenSize[1]);

                ImageDisposer imageDisposer = new ImageDisposer(activity, imageInfo);
                // Processing runs on the thread pool, and callback() is invoked on that pool
                // thread.
                activityInterface.getThreadPool().submit(imageDisposer);
            }
        }
    }

    private void handleCameraRequest() {
        if (mCallbackContext == null) {
            Logger.error(PLUGIN_NAME, "Error with handle camera request, callbackContext is null!");
        } else {
            // A camera shot is always compressed as a single image, never reported as original.
            DisposeInfo imageInfo = new DisposeInfo(getImageDir(), false, mImageFilePath, this);
            imageInfo.setMaxSize(DEF_MAX_SIZE);

            Activity activity = activityInterface.getActivity();
            int[] screenSize = ScreenUtils.getScreenSize(activity);
            imageInfo.setTargetWidth(screenSize[0]);
            imageInfo.setTargetHeight(screenSize[1]);

            ImageDisposer imageDisposer = new ImageDisposer(activity, imageInfo);
            activityInterface.getThreadPool().submit(imageDisposer);

        }
    }

    @Override
    public void callback(int stateCode, String data) {
        // Only the first outcome for a pending call is delivered; the field is cleared so later
        // outcomes are dropped.
        if (mCallbackContext != null) {
            if (stateCode == Result.OK) {
                mCallbackContext.success(data);
            } else {
                mCallbackContext.result(stateCode, data);
            }
            mCallbackContext = null;
        }
    }

    /**
     * 相机是否可用
     */
    private boolean hasCameraPermission() {
        // Any exception while opening the camera or reading and writing its parameters counts as
        // no access. A camera that was opened is always released before returning.
        boolean result = true;
        Camera mCamera = null;
        try {
            mCamera = Camera.open();
            Camera.Parameters mParameters = mCamera.getParameters();
            mCamera.setParameters(mParameters);
        } catch (Exception e) {
            result = false;
        }
        if (mCamera != null) {
            mCamera.release();
        }
        return result;
    }

}
