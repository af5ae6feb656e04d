/*
 * Turns one or more image file paths into JSON descriptions of those files. It either reports each
 * input file as it is, or re-encodes it as a scaled, rotation-corrected JPEG in a destination
 * directory. A caller fills a DisposeInfo, builds an ImageDisposer and runs it, usually on a
 * worker thread. run() takes the single-path or the list path, builds a Response per image and
 * reports once through the CallbackListener. The progress dialog is shown and dismissed by posting
 * to a Handler on the main looper, so both steps run in order on the UI thread whatever thread
 * run() uses.
 */
package com.iflytek.mobilex.plugin.image;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;

import com.iflytek.logger.Logger;
import com.iflytek.mobilex.hybrid.Result;
import com.iflytek.mobilex.utils.BitmapUtils;
import com.iflytek.mobilex.utils.FileUtils;
import com.iflytek.mobilex.utils.JsonUtil;
import com.iflytek.mobilex.utils.MD5Util;
import com.iflytek.mobilex.utils.RefUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 处理图片的工具类
 * 
 */

public class ImageDisposer implements Runnable {

    /**
     * Parameters for one run. The single-path constructor fills imageItem and the list constructor
     * fills imageItems; run() uses the list only when imageItem is null or empty. Fields left at
     * -1 count as unset: a maxSize of zero or less saves without a size limit, and a targetWidth
     * or targetHeight of zero or less makes compression return no result for that image.
     */
    public static final class DisposeInfo {
        String              destinationPath;                                            // 文件存储路径

        boolean             isOriginal;                                                 // 是否原图

        ArrayList<String>   imageItems        = null;                                   // 输入图片路径集合

        public String       imageItem         = null;                                   // 输入的单张图片路径

        float               maxSize           = -1;                                     // 图片最大大小

        int                 targetWidth       = -1;                                     // 图片存储的最大宽度

        int                 targetHeight      = -1;                                     // 图片存储的最大高度

        /**
         * When false, an existing MD5-named output file is reused instead of being encoded again.
         */
        boolean             overrideFile      = false;                                  // 结果路径是否覆盖

        CallbackListener    callbackListener;                                           // 回调接口

        public DisposeInfo(String destinationPath, boolean isOriginal, String imageItem,
                CallbackListener callbackListener) {
            this.destinationPath = destinationPath;
            this.isOriginal = isOriginal;
            this.imageItem = imageItem;
            this.callbackListener = callbackListener;
        }

        public DisposeInfo(String destinationPath, boolean isOriginal,
                ArrayList<String> imageItems, CallbackListener callbackListener) {
            this.destinationPath = destinationPath;
            this.isOriginal = isOriginal;
            this.imageItems = imageItems;
            this.callbackListener = callbackListener;
        }

        public void setMaxSize(float maxSize) {
            this.maxSize = maxSize;
        }

        public void setTargetWidth(int targetWidth) {
            this.targetWidth = targetWidth;
        }

        public void setTargetHeight(int targetHeight) {
            this.targetHeight = targetHeight;
        }

        public void setOverrideFile(boolean overrideFile) {
            this.overrideFile = overrideFile;
        }

    }

    /**
     * Receives the outcome once per run: Result.OK with JSON data, or an error code such as
     * Result.CREATE_DIR_FAIL with the destination path.
     */
    public interface CallbackListener {
        void callback(int stateCode, String data);
    }

    private static final String TAG = ImageDisposer.class.getSimpleName();

    /**
     * True requests the dialog in the constructor; false defers the request to the start of run().
     */
    private boolean             mDirectShowDialog;

    private Handler             mHandler      = null;

    private DisposeInfo         mDisposeInfo;

    Context            mContext;

    ProgressDialog     mProgressDialog         = null;

    public ImageDisposer(Context context, DisposeInfo disposeInfo, boolean directShowDialog) {
        // Handler on the context's main looper, so dialog work posted from a worker thread runs on
        // the UI thread.
        mHandler = new Handler(context.getMainLooper());
        mContext = context;
        mDisposeInfo = disposeInfo;
        mDirectShowDialog = directShowDialog;
        if (mDirectShowDialog) {
            showProgressDialog();
        }
    }

    public ImageDisposer(Context context, DisposeInfo disposeInfo) {
        this(context, disposeInfo, true);
    }

    @Override
    public void run() {
        if (!mDirectShowDialog) {
            showProgressDialog();
        }

        boolean isOriginal = mDisposeInfo.isOriginal;
        String destinationPath = mDisposeInfo.destinationPath;

        // Originals are reported in place, so the destination directory is only created when
        // compressed copies will be written.
        if (!isOriginal && !FileUtils.makeDirs(destinationPath)) {
            mDisposeInfo.callbackListener.callback(Result.CREATE_DIR_FAIL,
                    destinationPath);
            // The dismissal goes through the same Handler as the show request, so it runs after
            // the dialog was created, even on this early return.
            destroyLastDialog();
            return;
        }

        if (!TextUtils.isEmpty(mDisposeInfo.imageItem)) {
            Response response = null;
            if (isOriginal) {
                response = disposeOriginal(mDisposeInfo.imageItem);
            } else {
                response = disposeCompress(mDisposeInfo.imageItem);
            }
            // A single-item run still reports Result.OK when the image yields no Response, so the
            // data passed on is whatever JsonUtil produces for null.
            if (response == null) {
                Logger.debug(TAG, "It could not be happened, after dispose response is null");
            }

            mDisposeInfo.callbackListener.callback(Result.OK,
                    JsonUtil.toJson(response));
            destroyLastDialog();
        } else {
            // In list mode, images that yield no Response are dropped, so the JSON array can be
            // shorter than the input, and a list where every image fails still reports Result.OK.
            List<Response> itemsResponse = new ArrayList<Response>();
            for (String item : mDisposeInfo.imageItems) {
                Response response = null;
                if (isOriginal) {
                    response = disposeOriginal(item);
                } else {
                    response = disposeCompress(item);
                }
                if (response != null) {
                    itemsResponse.add(response);
                }
            }
            mDisposeInfo.callbackListener.callback(Result.OK,
                    JsonUtil.toJson(itemsResponse));
            destroyLastDialog();
        }
    }

    /**
     * Returns src itself when degree is zero or negative; the caller compares references to tell
     * whether a new bitmap was made.
     */
    private Bitmap rotateBitmap(int degree, Bitmap src) {
        Bitmap result = src;
        if (degree > 0) {
            result = BitmapUtils.rotateBitmap(src, degree);
        }
        return result;
    }

    private boolean saveBitmap(File outputFile, Bitmap resultBitmap) {
        // 保存压缩文件到指定目录
        float maxSize = mDisposeInfo.maxSize;
        String filePath = outputFile.getAbsolutePath();
        boolean result = false;
        // A positive maxSize selects the saveTo overload that also takes the size limit; both
        // calls save as JPEG at quality 90.
        if (maxSize > 0f) {
            result = BitmapUtils.saveTo(filePath, resultBitmap, 90, maxSize, Bitmap.CompressFormat.JPEG);
        } else {
            result = BitmapUtils.saveTo(filePath, resultBitmap, 90, Bitmap.CompressFormat.JPEG);
        }
        return result;
    }

    /**
     * Returns null when the input is missing, the target size is unset or saving fails. Otherwise
     * it returns a Response for the newly written file, the existing cached file, or the untouched
     * original.
     */
    private Response disposeCompress(String inputFilePath) {
        Response response = null;
        // Paths may arrive URI-encoded; for example, "%20" becomes a space before the file is
        // opened.
        inputFilePath = Uri.decode(inputFilePath);
        File originalFile = new File(inputFilePath);
        if (!originalFile.exists()) {
            Logger.warn(TAG, "disposeCompress " + inputFilePath + " is not exist.");
            return response;
        }

        String destinationPath = mDisposeInfo.destinationPath;
        // The output is named after the MD5 of the input's content, so the same image always maps
        // to the same .jpg in destinationPath.
        String fileMD5 = MD5Util.getFileMD5(originalFile);
        File outputFile = new File(destinationPath, fileMD5 + ".jpg");
        if (!mDisposeInfo.overrideFile && outputFile.exists()) {
            return assembleResponse(mContext, outputFile);
        }

        int tWidth = mDisposeInfo.targetWidth;
        int tHeight = mDisposeInfo.targetHeight;

        if (tWidth <= 0 || tHeight <= 0) {
            Logger.warn(TAG, "disposeCompress " + inputFilePath + " but targetWidth&targetHeight "
                    + "is less than 0.");
            return response;
        }

        // The target area is the pixel budget for sampling; for a 1080 by 1920 target, targetSize
        // is 2,073,600.
        int targetSize = tWidth * tHeight;
        int sampleSize = BitmapUtils.computeSampleSize(inputFilePath, -1, targetSize);
        int degree = BitmapUtils.getDegree(inputFilePath);
        // When no downsampling and no rotation are needed, the original file is reported as is and
        // nothing is written.
        if (sampleSize <= 1 && degree <= 0) {
            // 图片不需要压缩
            return assembleResponse(mContext, originalFile);
        }

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        Bitmap originalBitmap = BitmapFactory.decodeFile(inputFilePath, options);
        Bitmap resultBitmap = rotateBitmap(degree, originalBitmap);
        // The decoded bitmap is recycled only when rotation produced a new one; if both are the
        // same object, it must survive until it is saved.
        if (originalBitmap != resultBitmap) {
            BitmapUtils.recycle(originalBitmap);
        }

        boolean ret = saveBitmap(outputFile, resultBitmap);

        // resultBitmap is recycled whether or not saving succeeded.
        BitmapUtils.recycle(resultBitmap);

        if (!ret) {
            Logger.warn(TAG, "disposeCompress " + inputFilePath + " is failed");
            return response;
        }

        return assembleResponse(mContext, outputFile);
    }

    /**
     * Builds a Response from the file's path, length, modified time, EXIF attributes and pixel
     * size, or returns null when the file is null or absent. disposeOriginal and every successful
     * compression end here.
     */
    static Response assembleResponse(Context context, File outputFile) {
        Response response;
        if (outputFile != null && outputFile.exists()) {
            String outputFilePath = outputFile.getAbsolutePath();
            response = new Response();
            response.setFilePath(outputFilePath);
            response.setFileSize(outputFile.length());
            response.setModifyTime(outputFile.lastModified());
            response.setExifInfo(getExifInfo(outputFilePath));

            // getImageSize takes a file URI string and returns width then height.
            int[] whSize = BitmapUtils.getImageSize(context, Uri.fromFile(outputFile).toString());
            response.setImageWidth(whSize[0]);
            response.setImageHeight(whSize[1]);
        } else {
            Logger.warn(TAG, "assembleResponse failed.");
            response = null;
        }
        return response;
    }

    /**
     * Makes no copy: reports the decoded input path itself, or null if it does not exist.
     */
    private Response disposeOriginal(String imageItem) {
        File outputFile = new File(Uri.decode(imageItem));
        return assembleResponse(mContext, outputFile);
    }

    /**
     * Reads the ExifInterface's "mAttributes" member through RefUtil. Any Throwable, including one
     * from an unreadable file, is logged and gives null, so the Response then holds a null EXIF
     * map.
     */
    private static Map getExifInfo(String path) {
        Map exifInfo = null;
        try {
            ExifInterface exifInterface = new ExifInterface(path);
            exifInfo = (Map) RefUtil.getValue(exifInterface, "mAttributes");
        } catch (Throwable e) {
            Logger.error(TAG, e.getMessage(), e);
        }
        return exifInfo;
    }

    private void showProgressDialog() {

        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                // The null check keeps repeated posts from opening more than one dialog.
                if (mProgressDialog == null) {
                    mProgressDialog = ProgressDialog.show(mContext, null,
                            mContext.getString(R.string.in_processing));
                }
            }
        };

        mHandler.post(runnable);

    }

    private void destroyLastDialog() {
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                // If no dialog exists this does nothing; clearing the field lets a later show
                // request create a new dialog.
                if (mProgressDialog != null) {
                    mProgressDialog.cancel();
                    mProgressDialog = null;
                }
            }
        };

        mHandler.post(runnable);
    }
}
