/*
 * Drives the device jobs through the bridge, one message per call, and reads replies caught by the
 * overridden evaluateJavascript. answer() polls for up to about 4 s, so it also covers handlers
 * that finish off the main thread. Jobs that open another screen are checked through the intent
 * recorded by the ShadowActivity. started asserts its request code, and result then feeds a result
 * to JsMethodAdapter.onActivityResult as the host would. The screens the bridge launches
 * (scanners, signature pad, players, keyboard) are built from the recorded intents and driven
 * through their views. Rows stands in for the system content providers with fixed cursors.
 */
package com.torritro.mobile.platform.ability.jsbridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.hardware.Camera;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.CallLog;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.text.method.PasswordTransformationMethod;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebViewClient;
import android.widget.VideoView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.torritro.mobile.platform.ability.R;
import com.torritro.mobile.platform.ability.qrcode.CameraViewActivity;
import com.torritro.mobile.platform.ability.qrcode.CaptureActivity;
import com.torritro.mobile.platform.ability.qrcode.RecordVoiceActivity;
import com.torritro.mobile.platform.ability.qrcode.SignNameActivity;
import com.torritro.mobile.platform.ability.qrcode.VideoPlayerActivity;
import com.torritro.mobile.platform.ability.qrcode.voice.VoiceRecordHolder;
import com.torritro.mobile.platform.ability.utils.KeyboardViews;
import com.torritro.mobile.platform.ability.widgets.Indicator;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.URLEncoder;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * The phone, contact, camera, media, scan, signature and keyboard jobs, driven as a page calls them
 * (see BridgeWebViewTest), with the started screens' results handed back as the host does.
 */
@RunWith(RobolectricTestRunner.class)
public class BridgeMediaTest {

    Activity activity;
    BridgeWebView webView;
    WebViewClient client;
    final Map<String, String> answers = new HashMap<>();
    /**
     * Folder under external storage where the photo, crop and signature files end up, as the
     * assertions show.
     */
    File images;

    @Before
    public void setUp() {
        images = new File(Environment.getExternalStorageDirectory(), "mplat/image");
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Extracts the reply JSON from the script by stripping the call prefix and the three
        // closing characters, then undoing the quote and backslash escaping.
        webView = new BridgeWebView(activity, null) {
            @Override
            public void evaluateJavascript(String script, ValueCallback<String> resultCallback) {
                String prefix = "WebViewJavascriptBridge._handleMessageFromNative('";
                JSONObject message = JSON.parseObject(script.substring(prefix.length(), script.length() - 3)
                        .replace("\\'", "'").replace("\\\\", "\\"));
                answers.put(message.getString("responseId"), message.getString("responseData"));
            }
        };
        JsMethodAdapter.register(webView);
        client = shadowOf(webView).getWebViewClient();
        client.onPageFinished(webView, "file:///android_asset/index.html");
    }

    @After
    public void tearDown() {
        JsMethodAdapter.unRegister();
    }

    /**
     * Sends a queue holding one message, then idles the main looper so replies made on the main
     * thread are recorded before returning.
     */
    private void call(String handlerName, String callbackId, String params) throws Exception {
        JSONObject message = new JSONObject();
        message.put("handlerName", handlerName);
        message.put("callbackId", callbackId);
        message.put("data", "{\"params\":" + params + "}");
        client.shouldOverrideUrlLoading(webView, "ict://__QUEUE_MESSAGE__/");
        client.shouldOverrideUrlLoading(webView, "ict://return/_fetchQueue/"
                + URLEncoder.encode(JSON.toJSONString(new Object[]{message}), "UTF-8"));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private JSONObject answer(String callbackId) throws InterruptedException {
        // At most 200 rounds of 20 ms, about 4 s, before asserting.
        for (int i = 0; i < 200 && !answers.containsKey(callbackId); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("no answer for " + callbackId, answers.containsKey(callbackId));
        return JSON.parseObject(answers.get(callbackId));
    }

    private ShadowActivity.IntentForResult started(int requestCode) {
        // Takes the next recorded start-for-result, so each call consumes one start. Asserting the
        // code keeps the following result tied to the right request.
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(requestCode, started.requestCode);
        return started;
    }

    /** What the host's onActivityResult hands on */
    private void result(int requestCode, int resultCode, Intent data) {
        JsMethodAdapter.getmInstance().onActivityResult(requestCode, resultCode, data);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * A single solid colour at quality 100. The size in bytes serves as a baseline to show that
     * compression shrank the file.
     */
    private static File jpeg(File file, int width, int height) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.rgb(40, 120, 200));
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
        return file;
    }

    private static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // Single-pointer event with down time equal to event time and no meta state.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    /** The contacts, call log and media store as the system's providers would answer them */
    public static class Rows extends ContentProvider {
        /**
         * Keyed by exact Uri equality: a query for any other Uri gets null.
         */
        final Map<Uri, MatrixCursor> rows = new HashMap<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            return rows.get(uri);
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Answers uri/1, so callers that insert a row get a row URI back.
            return ContentUris.withAppendedId(uri, 1);
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }

    @Test
    public void phoneContactAndCallLogJobs() throws Exception {
        call("callPhone", null, "{\"telNum\":\"12345\"}");
        Intent dial = shadowOf(activity).getNextStartedActivity();
        // callPhone has no callbackId and answers nothing; only the ACTION_CALL intent with a tel:
        // URI is checked.
        assertEquals(Intent.ACTION_CALL, dial.getAction());
        assertEquals("tel:12345", dial.getDataString());
        call("sendSms", null, "{\"telNum\":\"12345\",\"smsBody\":\"您好\"}");
        Intent sms = shadowOf(activity).getNextStartedActivity();
        assertEquals("smsto:12345", sms.getDataString());
        assertEquals("您好", sms.getStringExtra("sms_body"));

        call("addContact", "add", "{\"contactname\":\"张三\",\"contactphone\":\"13900000000\"}");
        assertEquals(0, (int) answer("add").getInteger("code"));
        ShadowContentResolver resolver = shadowOf(activity.getContentResolver());
        // Only the third recorded insert is checked; it carries the phone number.
        ContentValues phone = resolver.getInsertStatements().get(2).getContentValues();
        assertEquals("13900000000", phone.getAsString(ContactsContract.CommonDataKinds.Phone.NUMBER));

        Uri contactUri = Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI, "7");
        MatrixCursor contact = new MatrixCursor(new String[]{ContactsContract.Contacts._ID, ContactsContract.Contacts.DISPLAY_NAME});
        contact.addRow(new Object[]{"7", "李四"});
        Rows provider = new Rows();
        // One provider serves both the contacts and the call log, with rows keyed by full Uri.
        ShadowContentResolver.registerProviderInternal(ContactsContract.AUTHORITY, provider);
        ShadowContentResolver.registerProviderInternal(CallLog.AUTHORITY, provider);
        provider.rows.put(contactUri, contact);
        MatrixCursor phones = new MatrixCursor(new String[]{ContactsContract.CommonDataKinds.Phone.NUMBER});
        phones.addRow(new Object[]{"13800000000"});
        provider.rows.put(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, phones);
        call("pickContact", "cancelled", "{}");
        result(started(276).requestCode, Activity.RESULT_CANCELED, null);
        call("pickContact", "pick", "{}");
        // The picked Uri must equal the key put into rows, or the name query finds nothing.
        result(started(276).requestCode, Activity.RESULT_OK, new Intent().setData(contactUri));
        // A cancelled pick never answers the page.
        assertFalse(answers.containsKey("cancelled"));
        assertEquals("李四", answer("pick").getJSONObject("data").getString("contactname"));
        assertEquals("13800000000", answer("pick").getJSONObject("data").getString("contactphone"));

        MatrixCursor calls = new MatrixCursor(new String[]{CallLog.Calls.NUMBER, CallLog.Calls.CACHED_NAME,
                CallLog.Calls.TYPE, CallLog.Calls.DATE, CallLog.Calls.DURATION});
        calls.addRow(new Object[]{"12345", "王五", CallLog.Calls.INCOMING_TYPE, 1700000000000L, 65});
        provider.rows.put(CallLog.Calls.CONTENT_URI, calls);
        call("getCallLog", "log", "{\"telNum\":\"12345\"}");
        // the page's call returns at once: the query runs off the main thread
        assertFalse(answers.containsKey("log"));
        JSONObject entry = answer("log").getJSONObject("data").getJSONArray("calllog").getJSONObject(0);
        assertEquals("王五", entry.getString("name"));
        assertEquals(65, (int) entry.getInteger("duration"));
    }

    @Test
    public void photosAreCompressedInPlaceAndPickedImagesEachGetTheirOwnFile() throws Exception {
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // the media store of a device, where an app of target 28 names the file the camera writes
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, new Rows());
        call("takePhoto", "photo", "{\"keyword\":\"idcard\"}");
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, started(272).intent.getAction());
        File[] taken = images.listFiles();
        // takePhoto creates the target file under images before the camera starts, so exactly one
        // file is there; this assumes images starts empty.
        assertEquals(1, taken.length);
        // Stands in for the camera by writing a 2600×2000 JPEG into that file.
        long original = jpeg(taken[0], 2600, 2000).length();
        result(272, Activity.RESULT_OK, null);
        JSONObject photo = answer("photo").getJSONObject("data");
        assertEquals(taken[0].getAbsolutePath(), photo.getString("photoPath"));
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(taken[0].getPath(), bounds);
        // 2600 / 4 = 650: the file is rewritten in place at a quarter of the width and is answered
        // under the same path.
        assertEquals(650, bounds.outWidth);
        assertTrue(taken[0].length() < original);
        shadowOf(activity.getApplication()).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        call("takePhoto", "denied", "{\"keyword\":\"idcard\"}");
        // With storage permission denied, the job shows this toast and starts no screen.
        assertEquals("请开启存储权限", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivityForResult());

        File cache = activity.getCacheDir();
        call("pickImages", "picked", "{\"picNum\":2,\"keyword\":\"album\"}");
        // picNum is passed to the picker as max_select_count.
        assertEquals(2, started(274).intent.getIntExtra("max_select_count", 0));
        result(274, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result", new ArrayList<>(Arrays.asList(
                jpeg(new File(cache, "a.jpg"), 800, 600).getPath(), jpeg(new File(cache, "b.jpg"), 600, 800).getPath()))));
        JSONArray picked = answer("picked").getJSONArray("data");
        assertEquals(2, picked.size());
        // Each picked image gets its own file with a distinct path and a name starting with the
        // keyword plus "_".
        assertNotEquals(picked.getJSONObject(0).getString("photoPath"), picked.getJSONObject(1).getString("photoPath"));
        for (int i = 0; i < 2; i++) {
            assertTrue(new File(picked.getJSONObject(i).getString("photoPath")).isFile());
            assertTrue(picked.getJSONObject(i).getString("photoName").startsWith("album_"));
        }
    }

    @Test
    public void cropAndChooseFileAnswerThePaths() throws Exception {
        File picture = jpeg(new File(images, "face.jpg"), 100, 100);
        // The path goes over with "$" for every "/", and a 1:1 aspect ratio.
        call("cropImage", "crop", "{\"path\":\"" + picture.getPath().replace("/", "$") + "\",\"aspectX\":1,\"aspectY\":1}");
        Intent crop = started(785).intent;
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        assertEquals("content://com.ustc.sx.fileprovider/root" + picture.getPath(), crop.getDataString());
        result(785, Activity.RESULT_OK, null);
        // The cropped result is answered as the source name with "_corp" before the extension:
        // face.jpg becomes face_corp.jpg.
        assertEquals(new File(images, "face_corp.jpg").getPath(), answer("crop").getJSONObject("data").getString("photoPath"));

        call("chooseFile", "file", "{}");
        assertEquals(Intent.ACTION_CHOOSER, started(279).intent.getAction());
        // A file: Uri from the chooser is answered as its plain path.
        result(279, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        assertEquals(picture.getPath(), answer("file").getJSONObject("data").getString("filepath"));
    }

    /** The camera's preview frame (NV21) showing a QR code of text */
    private static byte[] frame(String text, int width, int height) throws Exception {
        BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300,
                Collections.singletonMap(EncodeHintType.CHARACTER_SET, "UTF-8"));
        // NV21 layout: a width×height luma plane, then interleaved chroma at half that size; for
        // example, 640×480 gives 460800 bytes. Luma 255 is white, and chroma 128 is neutral.
        byte[] frame = new byte[width * height * 3 / 2];
        Arrays.fill(frame, (byte) 255);
        Arrays.fill(frame, width * height, frame.length, (byte) 128);
        for (int y = 0; y < 300; y++) {
            for (int x = 0; x < 300; x++) {
                if (code.get(x, y)) {
                    // Dark modules get luma 16 and are placed 150 pixels in and 80 down, so the
                    // frame must be at least 450×380.
                    frame[(y + 80) * width + x + 150] = 16;
                }
            }
        }
        return frame;
    }

    private void scan(Class<? extends Activity> scanner, int previewId, int requestCode, String text) throws Exception {
        // The scanner screen is built from the intent the bridge started, so it receives the same
        // extras.
        Activity screen = Robolectric.buildActivity(scanner, started(requestCode).intent).setup().get();
        SurfaceView preview = (SurfaceView) screen.findViewById(previewId);
        Camera device = Camera.open();
        // The frames are sized from the camera's own preview size, matching the size the scanner
        // reads.
        Camera.Size size = device.getParameters().getPreviewSize();
        for (SurfaceHolder.Callback scanCamera : shadowOf(preview).getFakeSurfaceHolder().getCallbacks()) {
            ((Camera.PreviewCallback) scanCamera).onPreviewFrame(new byte[size.width * size.height * 3 / 2], device);
            assertFalse(screen.isFinishing());
            ((Camera.PreviewCallback) scanCamera).onPreviewFrame(frame(text, size.width, size.height), device);
        }
        assertTrue(screen.isFinishing());
        result(requestCode, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
    }

    @Test
    public void bothScannersAnswerTheTextInTheCameraFrame() throws Exception {
        call("scanQRCode", "scan", "{}");
        // The two scanners use different request codes, 275 and 199.
        scan(CaptureActivity.class, R.id.capture_preview, 275, "https://example.org/ticket?id=42");
        assertEquals("https://example.org/ticket?id=42", answer("scan").getJSONObject("data").getString("result"));
        call("scanQRCode2", "scan2", "{}");
        // The non-ASCII text checks that the frame's UTF-8 encoding survives decoding.
        scan(CameraViewActivity.class, R.id.capture_preview, 199, "办件编号 2024-0001");
        assertEquals("办件编号 2024-0001", answer("scan2").getJSONObject("data").getString("result"));
    }

    @Test
    public void signatureIsSavedAsJpegUnderTheAskedName() throws Exception {
        call("signName", "sign", "{\"signPicName\":\"applicant\"}");
        // visible() lays the pad out, so it has a width that the saved picture is compared
        // against.
        Activity pad = Robolectric.buildActivity(SignNameActivity.class, started(278).intent).setup().visible().get();
        // Pressing OK with nothing drawn shows a toast and keeps the pad open.
        pad.findViewById(R.id.btnOk).performClick();
        assertEquals("请先签名", ShadowToast.getTextOfLatestToast());
        assertFalse(pad.isFinishing());

        View signature = pad.findViewById(R.id.signature_pad);
        // One stroke: down, two moves, up.
        touch(signature, MotionEvent.ACTION_DOWN, 20, 20);
        touch(signature, MotionEvent.ACTION_MOVE, 60, 50);
        touch(signature, MotionEvent.ACTION_MOVE, 100, 40);
        touch(signature, MotionEvent.ACTION_UP, 140, 80);
        pad.findViewById(R.id.btnOk).performClick();
        assertTrue(pad.isFinishing());
        result(278, shadowOf(pad).getResultCode(), shadowOf(pad).getResultIntent());

        File saved = new File(answer("sign").getJSONObject("data").getString("signPicPath"));
        assertEquals(images, saved.getParentFile());
        // Named after signPicName plus "_", saved as .jpg in images.
        assertTrue(saved.getName().startsWith("applicant_") && saved.getName().endsWith(".jpg"));
        Bitmap picture = BitmapFactory.decodeFile(saved.getPath());
        assertEquals(signature.getWidth(), picture.getWidth());
    }

    @Test
    public void audioIsPlayedAndVoiceRecordedWhileTheButtonIsHeld() throws Exception {
        // "$" stands for "/". A local path that does not exist only gets a toast and starts no
        // player.
        call("playAudio", null, "{\"playPath\":\"$sdcard$no$such.amr\"}");
        assertEquals("亲，该音频不存在！!", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());

        String url = "http://127.0.0.1:9/voice.amr";
        // An http address is passed on to the player screen without checking that the file exists.
        call("playAudio", null, "{\"playPath\":\"" + url + "\"}");
        Intent play = shadowOf(activity).getNextStartedActivity();
        // Gives the shadow player a 1000 ms clip with no preparation delay for this URL.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(1000, 0));
        Activity player = Robolectric.buildActivity(RecordVoiceActivity.class, play).setup().get();
        assertEquals(View.VISIBLE, player.findViewById(R.id.rel_audio).getVisibility());
        shadowOf(Looper.getMainLooper()).idle();
        Indicator bars = player.findViewById(R.id.indicator);
        bars.setAnimatorCount(4);
        bars.draw(new Canvas(Bitmap.createBitmap(60, 60, Bitmap.Config.ARGB_8888)));
        // Advancing two seconds passes the clip's 1000 ms, so playback completes and the screen
        // finishes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(player.isFinishing());
        // an address the player cannot open
        Activity failed = Robolectric.buildActivity(RecordVoiceActivity.class,
                new Intent(play).putExtra("playPath", "http://127.0.0.1:9/gone.amr")).setup().get();
        assertEquals("音频无法播放", ShadowToast.getTextOfLatestToast());
        assertTrue(failed.isFinishing());

        call("recordVoice", "voice", "{}");
        // The dialog and the button are static fields of VoiceRecordHolder, set up by the
        // recordVoice call.
        View overlay = VoiceRecordHolder.dialog.findViewById(R.id.rl_voice);
        touch(VoiceRecordHolder.recordButton, MotionEvent.ACTION_DOWN, 5, 5);
        // The overlay shows only while the button is held down, and releasing it answers with a
        // file under mplat/voice.
        assertEquals(View.VISIBLE, overlay.getVisibility());
        touch(VoiceRecordHolder.recordButton, MotionEvent.ACTION_UP, 5, 5);
        assertEquals(View.GONE, overlay.getVisibility());
        String voicePath = answer("voice").getJSONObject("data").getString("voicePath");
        assertTrue(voicePath, voicePath.startsWith(new File(Environment.getExternalStorageDirectory(), "mplat/voice").getPath()));
    }

    @Test
    public void videoPlaysTheGivenPath() throws Exception {
        // "$" stands for "/", so the player is given /sdcard/movies/guide.mp4.
        call("playVideo", null, "{\"playPath\":\"$sdcard$movies$guide.mp4\"}");
        Activity screen = Robolectric.buildActivity(VideoPlayerActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        VideoView video = (VideoView) screen.findViewById(R.id.videoview);
        assertEquals("/sdcard/movies/guide.mp4", shadowOf(video).getVideoPath());
        // Preparing hides the progress bar, and completion finishes the screen.
        shadowOf(video).getOnPreparedListener().onPrepared(null);
        assertEquals(View.GONE, screen.findViewById(R.id.progressBar).getVisibility());
        shadowOf(video).getOnCompletionListener().onCompletion(null);
        assertTrue(screen.isFinishing());
    }

    private void press(KeyboardView keyboardView, int code) {
        for (Keyboard.Key key : keyboardView.getKeyboard().getKeys()) {
            // Matches on the key's first code only.
            if (key.codes[0] == code) {
                // Touches the key's centre, shifted by the view's padding because key positions
                // are measured within the content area.
                float x = keyboardView.getPaddingLeft() + key.x + key.width / 2f;
                float y = keyboardView.getPaddingTop() + key.y + key.height / 2f;
                touch(keyboardView, MotionEvent.ACTION_DOWN, x, y);
                touch(keyboardView, MotionEvent.ACTION_UP, x, y);
                return;
            }
        }
        // Also fails when the key belongs to a layout not currently shown, so the presses must
        // switch layouts in the right order.
        throw new AssertionError("no key " + code + " on the keyboard shown");
    }

    @Test
    public void keyboardAnswersTheTypedTextMaskedAsAsked() throws Exception {
        // ispassword 1 masks the field with a password transformation.
        call("showKeyboard", "pin", "{\"ispassword\":1}");
        assertTrue(KeyboardViews.keyboardDialog.isShowing());
        assertTrue(KeyboardViews.editText.getTransformationMethod() instanceof PasswordTransformationMethod);
        KeyboardView keys = (KeyboardView) KeyboardViews.keyboardLayout.findViewById(R.id.keyboard_view);
        press(keys, 'a');
        // After shift, the shown layout has an upper-case 'B'.
        press(keys, Keyboard.KEYCODE_SHIFT);
        press(keys, 'B');
        // After -11, the shown layout has digits; the 7 typed there is then deleted.
        press(keys, -11);
        press(keys, '7');
        press(keys, Keyboard.KEYCODE_DELETE);
        press(keys, '2');
        // After -12, the shown layout has '@'.
        press(keys, -12);
        press(keys, '@');
        assertEquals("aB2@", KeyboardViews.editText.getText().toString());
        // Done answers the typed text. The dialog closes within one second of looper time
        // afterwards.
        press(keys, Keyboard.KEYCODE_DONE);
        assertEquals("aB2@", answer("pin").getJSONObject("data").getString("value"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(KeyboardViews.keyboardDialog.isShowing());
    }
}
