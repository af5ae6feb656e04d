/*
 * Exercises ImagePlugin's choose, preview and takePhoto actions end to end. Each test sends a
 * bridge call to the sign-in page's JsBridge, then uses Robolectric shadows to act as the activity
 * or user the plug-in hands off to, and finally waits for the JavaScript answer. The Pictures
 * provider answers media queries with the files a test lists. answer polls the page until the
 * callback script for the action appears.
 */
package com.iflytek.mobilex.plugin.image;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.ViewGroup;
import android.widget.GridView;

import com.iflytek.croods.cross.core.bridge.JsBridge;
import com.iflytek.croods.cross.core.webcore.SystemWebViewEngine;
import com.iflytek.uaac.HTMLAddress;
import com.iflytek.uaac.UaacTest;
import com.iflytek.uaac.activity.UccpLoginActivity;
import com.lzy.imagepicker.ui.ImageBrowseActivity;
import com.lzy.imagepicker.ui.ImageGridActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import com.iflytek.uaac.application.UaacApplication;

import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowWebView;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.OutputStream;
import java.util.Arrays;

import javax.imageio.ImageIO;

/** The page's ImagePlugin on a web page of the app (the sign-in page lists it in config.xml). */
@RunWith(RobolectricTestRunner.class)
@Config(application = UaacApplication.class)
public class PluginImageTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /** The device's picture list: the files the test puts on the "device". */
    public static class Pictures extends ContentProvider {
        /**
         * Each test sets this before the provider is created; it is static because Robolectric
         * instantiates the provider itself.
         */
        static String[] paths = {};

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Every query gets one row per entry in paths, each carrying only the file path in the
            // DATA column.
            MatrixCursor cursor = new MatrixCursor(new String[] {MediaStore.Images.Media.DATA});
            for (String path : paths) {
                cursor.addRow(new Object[] {path});
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    private UccpLoginActivity activity;
    private ShadowWebView page;

    @Before
    public void setUp() {
        // Granting camera and storage up front lets the plug-in go straight to its activities; the
        // last test revokes storage so that it reaches the permission request instead.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        // Gives ActivityManager.getMemoryClass a value of 64 for any code under test that reads
        // it.
        shadowOf((ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE)).setMemoryClass(64);
        HTMLAddress.getInstance().initHTMLAddress("http://127.0.0.1:8080/", HTMLAddress.LOGIN_SELECT);
        activity = Robolectric.setupActivity(UccpLoginActivity.class);
        page = UaacTest.page(activity);
    }

    private File picture(String name, int width, int height) throws Exception {
        File file = folder.newFile(name);
        // Writes an all-black RGB JPEG of the given pixel size. Its length depends on the encoder,
        // so the tests compare lengths rather than expect fixed numbers.
        ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "jpg", file);
        return file;
    }

    private void call(String action, String params) throws Exception {
        ((JsBridge) page.getJavascriptInterface(SystemWebViewEngine.JS_BRIDGE_NAME)).exec(
                "iflytek:{\"service\":\"ImagePlugin\",\"action\":\"" + action + "\",\"callback\":\"cb" + action
                        + "\",\"params\":" + params + "}");
    }

    /** The {code, message} the page got for its last call, once the plug-in's work is done. */
    private JSONObject answer(String action) throws Exception {
        // Polls up to 500 rounds of 10 ms, about five seconds, since the plug-in may finish on
        // another thread. Each round first runs whatever has been posted to the main looper.
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            String js = page.getLastEvaluatedJavascript();
            if (js != null && js.startsWith("try{cb" + action + "(")) {
                // The JSON sits between the first "(", which follows the callback name, and
                // ");}finally", the framing built by BaseWebActivityTest's callback helper.
                return new JSONObject(js.substring(js.indexOf('(') + 1, js.indexOf(");}finally")));
            }
            Thread.sleep(10);
        }
        throw new AssertionError("no answer to " + action);
    }

    @Test
    public void chooseReturnsThePickedPicturesUpToCount() throws Exception {
        File first = picture("a.jpg", 40, 30);
        Pictures.paths = new String[] {first.getPath(), picture("b.jpg", 60, 20).getPath()};
        // Registering under MediaStore.AUTHORITY routes the picker's image queries to Pictures.
        Robolectric.buildContentProvider(Pictures.class).create(MediaStore.AUTHORITY);

        call("choose", "{\"count\":1}");
        // choose starts the picker for a result instead of answering at once, so the test launches
        // that ImageGridActivity itself with the same intent.
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        ImageGridActivity grid = Robolectric.buildActivity(ImageGridActivity.class, request).setup().get();
        ViewGroup root = (ViewGroup) ((ViewGroup) grid.findViewById(android.R.id.content)).getChildAt(0);
        // The grid is the root's second child, with one cell per provider row.
        GridView cells = (GridView) root.getChildAt(1);
        assertEquals(2, cells.getCount());
        cells.performItemClick(null, 0, 0);
        // The second pick goes past count 1, so only the first picture is expected back.
        cells.performItemClick(null, 1, 1);
        // Clicking the root's first child finishes the grid; its result code and intent are then
        // delivered to the plug-in's activity by hand.
        root.getChildAt(0).performClick();
        shadowOf(activity).receiveResult(request, shadowOf(grid).getResultCode(), shadowOf(grid).getResultIntent());

        // message holds a JSON array as text, with one object per picture giving its path, its
        // size in bytes and its pixel dimensions.
        JSONArray picked = new JSONArray(answer("choose").getString("message"));
        assertEquals(1, picked.length());
        JSONObject info = picked.getJSONObject(0);
        assertEquals(first.getPath(), info.getString("filePath"));
        assertEquals(first.length(), info.getLong("fileSize"));
        assertEquals(40, info.getInt("imageWidth"));
        assertEquals(30, info.getInt("imageHeight"));
    }

    @Test
    public void previewOpensTheBrowserAtTheIndex() throws Exception {
        call("preview", "{\"paths\":[\"/p/a.jpg\",\"/p/b.jpg\"],\"index\":1}");
        // preview answers 10000 at once and opens the browser with the paths and the starting
        // index as extras.
        assertEquals(10000, answer("preview").getInt("code"));
        Intent browse = shadowOf(activity).getNextStartedActivity();
        assertEquals(ImageBrowseActivity.class.getName(), browse.getComponent().getClassName());
        assertEquals(Arrays.asList("/p/a.jpg", "/p/b.jpg"), browse.getStringArrayListExtra("extra_image_items"));
        assertEquals(1, browse.getIntExtra("selected_image_position", -1));

        // A call that has an index but no paths gets code 20003.
        call("preview", "{\"index\":2}");
        assertEquals(20003, answer("preview").getInt("code"));
    }

    @Test
    public void takePhotoReturnsTheCompressedPhoto() throws Exception {
        call("takePhoto", "{}");
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        // takePhoto asks a camera app for a full-size picture, written to the URI in EXTRA_OUTPUT.
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, request.getAction());
        // The camera app writes its picture to the given URI.
        File shot = picture("shot.jpg", 1600, 1200);
        // Writing through the content resolver reaches whatever file the plug-in's URI maps to.
        // RESULT_OK with no data intent is how a camera reports that it saved to EXTRA_OUTPUT.
        try (OutputStream out = activity.getContentResolver().openOutputStream((Uri) request.getParcelableExtra(MediaStore.EXTRA_OUTPUT))) {
            out.write(java.nio.file.Files.readAllBytes(shot.toPath()));
        }
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, null);

        JSONObject photo = new JSONObject(answer("takePhoto").getString("message"));
        File compressed = new File(photo.getString("filePath"));
        // The answer points to a new .jpg under SysCode.DEFAULT_IMAGE_DIR. Its length differs from
        // the shot's, so the photo was re-encoded, and fileSize matches the file on disk.
        assertTrue(compressed.getPath().startsWith(SysCode.DEFAULT_IMAGE_DIR));
        assertTrue(compressed.getName().endsWith(".jpg"));
        assertNotEquals(shot.length(), compressed.length());
        assertEquals(compressed.length(), photo.getLong("fileSize"));
    }

    @Test
    public void takePhotoOpensTheCameraOnceStorageIsGranted() throws Exception {
        // Revoking storage makes takePhoto request permission before it opens the camera.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        call("takePhoto", "{}");
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        // A zero-filled array reports every permission as granted, since PERMISSION_GRANTED is 0,
        // so the camera intent must follow.
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[asked.requestedPermissions.length]);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shadowOf(activity).getNextStartedActivityForResult().intent.getAction());
    }
}
