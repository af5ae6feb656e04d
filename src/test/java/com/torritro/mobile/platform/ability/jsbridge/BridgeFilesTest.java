/*
 * Each test plays the page. pageSends pushes a queue of JSON messages through the WebViewClient's
 * URL hook, the handlers registered by JsMethodAdapter run, and the overridden evaluateJavascript
 * catches every reply and files its responseData under its responseId in answers. The answer and
 * data helpers read those replies back. awaitAnswers is used where a handler finishes on a worker
 * thread. A loopback HttpServer on a free port serves the downloads and receives the uploads, and
 * files are laid out under Robolectric's external storage directory, against which the handlers
 * resolve relative paths.
 */
package com.torritro.mobile.platform.ability.jsbridge;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.Looper;
import android.webkit.ValueCallback;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.database.database.SqliteDatabase;
import com.sun.net.httpserver.HttpServer;
import com.torritro.mobile.platform.ability.R;
import com.torritro.mobile.platform.ability.utils.DownloadDialog;
import com.torritro.mobile.platform.ability.utils.DownloadTask;
import com.torritro.mobile.platform.ability.utils.ProgressDownloadTask;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * The file, database, download and upload methods of the bridge, called as a page calls them.
 */
@RunWith(RobolectricTestRunner.class)
public class BridgeFilesTest {

    Activity activity;
    BridgeWebView webView;
    WebViewClient client;
    /**
     * Root for relative paths in params: "docs/sub/b.bin" is read as ext/docs/sub/b.bin, and a
     * savename of "download/report.pdf" is answered as ext + "/download/report.pdf".
     */
    File ext;
    HttpServer server;
    String base;
    /** responseId -> responseData of every answer the bridge sent to the page */
    final Map<String, String> answers = new HashMap<>();

    @Before
    public void setUp() throws Exception {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Replies reach the page as a script call. The override strips the call prefix and the
        // three closing characters, then undoes the escaping of quotes and backslashes so fastjson
        // can parse the message.
        webView = new BridgeWebView(activity, null) {
            @Override
            public void evaluateJavascript(String script, ValueCallback<String> resultCallback) {
                String prefix = "WebViewJavascriptBridge._handleMessageFromNative('";
                String json = script.substring(prefix.length(), script.length() - 3)
                        .replace("\\'", "'").replace("\\\\", "\\");
                JSONObject message = JSON.parseObject(json);
                // A second reply with the same responseId overwrites the first, so every
                // callbackId used within one test is distinct.
                answers.put(message.getString("responseId"), message.getString("responseData"));
            }
        };
        // Binds the handlers to this view. tearDown calls unRegister so the next test's view
        // starts without this one's.
        JsMethodAdapter.register(webView);
        client = shadowOf(webView).getWebViewClient();
        // Tells the bridge that the page has loaded, as a real WebView would, before any message
        // is sent.
        client.onPageFinished(webView, "file:///android_asset/index.html");
        ext = Environment.getExternalStorageDirectory();
        // Port 0 lets the system pick a free port, which getAddress().getPort() then reads back.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void tearDown() {
        JsMethodAdapter.unRegister();
        server.stop(0);
    }

    /**
     * The first URL tells the bridge that messages are waiting. The second hands over the queue as
     * a URL-encoded JSON array. Idling the main looper afterwards runs whatever the handlers
     * posted, so replies made on the main thread are already in answers when this returns.
     */
    private void pageSends(JSONObject... messages) throws Exception {
        client.shouldOverrideUrlLoading(webView, "ict://__QUEUE_MESSAGE__/");
        String queue = JSON.toJSONString(messages);
        client.shouldOverrideUrlLoading(webView, "ict://return/_fetchQueue/" + URLEncoder.encode(queue, "UTF-8"));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * data is a JSON string, not an object, wrapping the raw params text. For example,
     * call("getCacheSize", "cache", "{}") yields data {"params":{}}. Params are built by
     * concatenation, so the paths put into them must not contain quotes or backslashes.
     */
    private static JSONObject call(String handlerName, String callbackId, String params) {
        JSONObject message = new JSONObject();
        message.put("handlerName", handlerName);
        message.put("callbackId", callbackId);
        message.put("data", "{\"params\":" + params + "}");
        return message;
    }

    private JSONObject answer(String callbackId) {
        // The failure message includes the whole map, so a mismatched callbackId is visible at a
        // glance.
        assertTrue("no answer for " + callbackId + " in " + answers, answers.containsKey(callbackId));
        return JSON.parseObject(answers.get(callbackId));
    }

    private JSONObject data(String callbackId) {
        return answer(callbackId).getJSONObject("data");
    }

    /** Lets worker threads run and their results reach the main thread until the page has its answers. */
    private void awaitAnswers(String... callbackIds) throws Exception {
        // At most 400 rounds of 20 ms, about 8 s. If the answers never arrive it returns quietly,
        // and the next answer() call reports the missing id.
        for (int i = 0; i < 400 && !answers.keySet().containsAll(Arrays.asList(callbackIds)); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static File write(File file, byte[] content) throws Exception {
        // Creates the missing parent folders, so nested targets such as docs/sub/b.bin can be
        // written directly.
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), content);
        return file;
    }

    private static byte[] bytes(int size) {
        byte[] body = new byte[size];
        for (int i = 0; i < size; i++) {
            // i * 31 truncated to a byte gives a varying pattern; for example i = 9 gives 279,
            // which becomes 23. The same size always yields the same array, so bytes(2048) can be
            // rebuilt later to compare against a restored file.
            body[i] = (byte) (i * 31);
        }
        return body;
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int len; (len = in.read(buffer)) != -1; ) {
            out.write(buffer, 0, len);
        }
        return out.toByteArray();
    }

    /** Serves path -> body with its length, as a file server does. */
    private void serve(String path, byte[] body) {
        server.createContext(path, exchange -> {
            // Giving body.length sets Content-Length, so the downloader knows the total size in
            // advance. Closing the response stream completes the exchange.
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
    }

    @Test
    public void fileZipCacheAndScreenshotMethods() throws Exception {
        // Six bytes of UTF-8 text; only its existence and its deletion are checked.
        File a = write(new File(ext, "docs/a.txt"), "合肥".getBytes(StandardCharsets.UTF_8));
        File b = write(new File(ext, "docs/sub/b.bin"), bytes(2048));
        // 3072 bytes are the only cache content, so the cache size is 3072 / 1024 = 3.00, answered
        // as "3.00K".
        write(new File(activity.getCacheDir(), "pages/p.html"), bytes(3072));
        // The dot sits in the folder name. Zipping this single file must still produce
        // v1.2/report.zip, so only the file name's extension is replaced.
        File c = write(new File(ext, "v1.2/report.txt"), bytes(100));

        // fileIsExists takes absolute paths, while getFileSize takes a path relative to ext. The
        // 2048-byte b.bin is answered as "2KB".
        pageSends(call("fileIsExists", "exists", "{\"filepath\":\"" + a.getPath() + "\"}"),
                call("fileIsExists", "missing", "{\"filepath\":\"" + ext + "/docs/none.txt\"}"),
                call("getFileSize", "size", "{\"savepath\":\"docs/sub/b.bin\"}"),
                call("zipFile", "zip", "{\"path\":\"" + ext + "/docs\"}"),
                call("zipFile", "zipOne", "{\"path\":\"" + c + "\"}"),
                call("getCacheSize", "cache", "{}"),
                call("screenshot", "shot", "{}"));
        assertTrue(data("exists").getBoolean("FileIsExists"));
        assertFalse(data("missing").getBoolean("FileIsExists"));
        assertEquals("2KB", data("size").getString("filesize"));
        assertEquals("0", data("zip").getString("code"));
        assertTrue(new File(ext, "v1.2/report.zip").isFile());
        assertEquals("3.00K", data("cache").getString("cachesize"));
        // screenshot answers with code and msg at the top level, not under data; msg is the path
        // of the saved image.
        assertEquals(0, (int) answer("shot").getInteger("code"));
        assertTrue(new File(answer("shot").getString("msg")).length() > 0);

        // the archive restores the folder next to itself
        assertTrue(a.delete() && b.delete());
        pageSends(call("unzipFile", "unzip", "{\"path\":\"" + ext + "/docs.zip\"}"),
                call("deleteFile", "delete", "{\"filepath\":\"docs/a.txt\"}"),
                call("clearCache", null, "{}"),
                call("getCacheSize", "cleared", "{}"));
        assertEquals("0", data("unzip").getString("code"));
        assertArrayEquals(bytes(2048), Files.readAllBytes(b.toPath()));
        assertTrue(data("delete").getBoolean("isdelete"));
        assertFalse(a.exists());
        assertEquals("0K", data("cleared").getString("cachesize"));
    }

    @Test
    public void pathsOutsideExternalStorageAndBrokenArchivesAreRefused() throws Exception {
        // Sits one level above ext, where the relative path "../outside.txt" leads.
        File outside = write(new File(ext.getParentFile(), "outside.txt"), bytes(10));
        write(new File(ext, "notes.txt"), bytes(10));
        File evil = new File(ext, "evil.zip");
        // The entry name climbs out of the extraction folder. The test expects the unzip to answer
        // code "1" and to leave nothing at ext's parent.
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(evil))) {
            out.putNextEntry(new ZipEntry("../escaped.txt"));
            out.write(bytes(10));
        }
        pageSends(call("deleteFile", "delete", "{\"filepath\":\"../outside.txt\"}"),
                call("unzipFile", "text", "{\"path\":\"" + ext + "/notes.txt\"}"),
                call("unzipFile", "evil", "{\"path\":\"" + evil + "\"}"));
        assertFalse(data("delete").getBoolean("isdelete"));
        assertTrue(outside.exists());
        assertEquals("1", data("text").getString("code"));
        assertEquals("1", data("evil").getString("code"));
        assertFalse(new File(ext.getParentFile(), "escaped.txt").exists());
    }

    @Test
    public void tablesOfTheAppDatabaseAreQueriedDeletedAndDropped() throws Exception {
        // Uses the database held by the adapter's instance, so the handlers below see the table
        // created here.
        SqliteDatabase db = JsMethodAdapter.getmInstance().getDatabase();
        db.execSQL("create table person (id integer, name text)");
        db.execSQL("insert into person values (?, ?), (?, ?), (?, ?)", new Object[]{1, "张三", 2, "李四", 3, "王五"});

        // Each condition gives a column name, a value, and a type that tells how the value is
        // matched, "int" or "String". Deleting id 1 and then 李四 leaves only row 3. The assertions
        // expect the five calls to be handled in queue order, so the final queryTable runs after
        // the drop and answers code 1.
        pageSends(call("deleteRecords", "byId", "{\"tableName\":\"person\",\"condition\":{\"type\":\"int\",\"name\":\"id\",\"value\":1}}"),
                call("deleteRecords", "byName", "{\"tableName\":\"person\",\"condition\":{\"type\":\"String\",\"name\":\"name\",\"value\":\"李四\"}}"),
                call("queryTable", "rows", "{\"tableName\":\"person\"}"),
                call("dropTable", "drop", "{\"tableName\":\"person\"}"),
                call("queryTable", "gone", "{\"tableName\":\"person\"}"));
        assertEquals(0, (int) answer("byId").getInteger("code"));
        assertEquals(0, (int) answer("byName").getInteger("code"));
        // queryTable answers rows as a JSON array of objects keyed by column name.
        JSONArray rows = answer("rows").getJSONArray("data");
        assertEquals(1, rows.size());
        assertEquals(3, (int) rows.getJSONObject(0).getInteger("id"));
        assertEquals("王五", rows.getJSONObject(0).getString("name"));
        assertEquals(0, (int) answer("drop").getInteger("code"));
        assertEquals(1, (int) answer("gone").getInteger("code"));
    }

    @Test
    public void downloadsSaveTheServedFileWithTheirDialogs() throws Exception {
        byte[] report = bytes(20000);
        serve("/files/report.pdf", report);
        serve("/files/app.apk", bytes(5000));
        server.start();
        // A 30000-byte file already in place. After the flag-3 download it must equal the
        // 20000-byte report exactly, so the old file is replaced, not partly overwritten.
        write(new File(ext, "download/old.pdf"), bytes(30000));

        pageSends(call("downloadFile", "progress", "{\"loadpath\":\"" + base + "/files/report.pdf\",\"flag\":\"1\",\"savename\":\"download/report.pdf\"}"));
        // a page that gives no title gets the default one
        ProgressDialog progress = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertEquals("提示", shadowOf(progress).getTitle().toString());
        awaitAnswers("progress");
        assertFalse(progress.isShowing());
        // After the download ends, the dialog is dismissed and its progress stands at 100.
        assertEquals(100, progress.getProgress());
        assertEquals(ext + "/download/report.pdf", data("progress").getString("savepath"));
        assertArrayEquals(report, Files.readAllBytes(new File(ext, "download/report.pdf").toPath()));

        // "$" in loadpath stands for "/": base + "$files$report.pdf" reaches /files/report.pdf,
        // the only context serving this content. Flag 2 shows no dialog.
        pageSends(call("downloadFile", "silent", "{\"loadpath\":\"" + base + "$files$report.pdf\",\"flag\":\"2\",\"savename\":\"download/copy.pdf\"}"));
        awaitAnswers("silent");
        assertArrayEquals(report, Files.readAllBytes(new File(data("silent").getString("savepath")).toPath()));

        pageSends(call("downloadFile", "overwrite", "{\"loadpath\":\"" + base + "/files/report.pdf\",\"flag\":\"3\",\"savename\":\"download/old.pdf\"}"));
        Dialog loading = ShadowDialog.getLatestDialog();
        // Flag 3 shows a loading dialog with the tv_load text instead of a progress bar.
        assertEquals(activity.getString(R.string.tv_load), ((TextView) loading.findViewById(R.id.tv_loading)).getText().toString());
        awaitAnswers("overwrite");
        assertFalse(loading.isShowing());
        assertArrayEquals(report, Files.readAllBytes(new File(ext, "download/old.pdf").toPath()));

        // downloadApk saves under the apkname in ext, then starts an install view of the file
        // through a content URI whose path is "root" followed by the absolute file path.
        pageSends(call("downloadApk", "apk", "{\"url\":\"" + base + "$files$app.apk\",\"apkname\":\"app.apk\",\"title\":\"更新\"}"));
        awaitAnswers("apk");
        assertEquals(ext + "/app.apk", data("apk").getString("savepath"));
        Intent install = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("content://com.ustc.sx.fileprovider/root" + ext + "/app.apk", install.getData().toString());
    }

    @Test
    public void downloadsThatBreakOffOrStallAnswerNoPath() throws Exception {
        CountDownLatch release = new CountDownLatch(1);
        // A declared length of 0 makes HttpServer send chunked data. Throwing after 5000 bytes
        // drops the connection without the closing chunk.
        server.createContext("/broken", exchange -> {
            exchange.sendResponseHeaders(200, 0);
            exchange.getResponseBody().write(bytes(5000));
            exchange.getResponseBody().flush();
            throw new IOException("connection dropped");
        });
        server.createContext("/stalled", exchange -> {
            // Promises 10000 bytes, sends 5000, then holds the connection for up to 20 s. The
            // flag-3 download must give up and answer within awaitAnswers' ~8 s while the
            // connection is still held.
            exchange.sendResponseHeaders(200, 10000);
            exchange.getResponseBody().write(bytes(5000));
            exchange.getResponseBody().flush();
            try {
                release.await(20, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        });
        server.start();

        pageSends(call("downloadFile", "progress", "{\"loadpath\":\"" + base + "/broken\",\"flag\":\"1\",\"savename\":\"download/a.pdf\"}"));
        awaitAnswers("progress");
        pageSends(call("downloadFile", "silent", "{\"loadpath\":\"" + base + "/broken\",\"flag\":\"2\",\"savename\":\"download/b.pdf\"}"));
        awaitAnswers("silent");
        pageSends(call("downloadFile", "overwrite", "{\"loadpath\":\"" + base + "/stalled\",\"flag\":\"3\",\"savename\":\"download/c.pdf\"}"));
        awaitAnswers("overwrite");
        // Frees the stalled handler, so its thread ends instead of waiting out the 20 s.
        release.countDown();
        // Each failed download still answers, with data carrying no savepath.
        assertNull(data("progress").getString("savepath"));
        assertNull(data("silent").getString("savepath"));
        assertNull(data("overwrite").getString("savepath"));
    }

    @Test
    public void downloadsOutsideExternalStorageAreRefusedAndRunningOnesCancelled() throws Exception {
        CountDownLatch requested = new CountDownLatch(1);
        CountDownLatch release = new CountDownLatch(1);
        server.createContext("/slow", exchange -> {
            // Counted down when the slow request reaches the server, so cancel is sent only once
            // the flag-1 download is under way.
            requested.countDown();
            // Promises 10 bytes and sends 5, then waits for release before sending the rest, so
            // the transfer is still open when cancel arrives.
            exchange.sendResponseHeaders(200, 10);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes(5));
                out.flush();
                release.await(10, TimeUnit.SECONDS);
                out.write(bytes(5));
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        });
        serve("/files/x", bytes(10));
        server.start();

        // The savename climbs above ext. The test expects nothing written there and no reply for
        // it (answers stays empty).
        pageSends(call("downloadFile", "escape", "{\"loadpath\":\"" + base + "/files/x\",\"flag\":\"2\",\"savename\":\"../escape.txt\"}"),
                call("downloadFile", "dialog", "{\"loadpath\":\"" + base + "/slow\",\"flag\":\"1\",\"savename\":\"slow1\",\"title\":\"下载\"}"));
        ProgressDialog progress = (ProgressDialog) ShadowDialog.getLatestDialog();
        // The running tasks are read from the static slots right after their calls start, because
        // cancelDownload sets the slots back to null.
        ProgressDownloadTask dialogTask = DownloadDialog.progressTasks[0];
        assertTrue(requested.await(5, TimeUnit.SECONDS));
        pageSends(call("downloadFile", "silent", "{\"loadpath\":\"" + base + "/slow\",\"flag\":\"2\",\"savename\":\"slow2\"}"));
        DownloadTask silentTask = DownloadDialog.downloadTasks[0];
        pageSends(call("cancelDownload", null, "{}"));
        // Released only after cancel, so both tasks are still reading when cancelled.
        release.countDown();
        // Up to 250 rounds of 20 ms, about 5 s, for both tasks to reach FINISHED, idling the main
        // looper so their completion reaches the main thread.
        for (int i = 0; i < 250 && (dialogTask.getStatus() != AsyncTask.Status.FINISHED || silentTask.getStatus() != AsyncTask.Status.FINISHED); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(dialogTask.isCancelled() && silentTask.isCancelled());
        assertNull(DownloadDialog.progressTasks[0]);
        assertNull(DownloadDialog.downloadTasks[0]);
        assertFalse(progress.isShowing());
        // Cancelled downloads reply nothing at all.
        assertTrue(answers.isEmpty());
        assertFalse(new File(ext.getParentFile(), "escape.txt").exists());
    }

    @Test
    public void uploadPostsTheFilesAndParamsWithProgressAndAnswersTheServersReply() throws Exception {
        server.createContext("/upload", exchange -> {
            // Echoes the Content-Type and the raw request body back. The page's answer therefore
            // shows exactly what the server received.
            byte[] body = ("type=" + exchange.getRequestHeaders().getFirst("Content-Type") + "\n"
                    + new String(read(exchange.getRequestBody()), StandardCharsets.UTF_8)).getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        File a = write(new File(ext, "up/a.txt"), "第一份".getBytes(StandardCharsets.UTF_8));
        File b = write(new File(ext, "up/b.txt"), "second".getBytes(StandardCharsets.UTF_8));
        int closedPort;
        // Binds a free port and closes it again at once, giving an address with no listener for
        // the refused case.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }

        // fileList is comma-separated absolute paths, and "$" in url stands for "/". Each params
        // entry becomes a form field.
        pageSends(call("uploadFiles", "up", "{\"fileList\":\"" + a + "," + b + "\",\"url\":\"" + base + "$upload\",\"params\":{\"deptId\":\"340100\",\"memo\":\"材料\"}}"));
        ProgressDialog progress = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertEquals("正在上传...", shadowOf(progress).getMessage().toString());
        awaitAnswers("up");
        assertFalse(progress.isShowing());
        assertEquals(100, progress.getProgress());
        // The answer is the server's reply as is, without any JSON wrapping, so it is read raw
        // from answers.
        String received = answers.get("up");
        assertTrue(received, received.startsWith("type=multipart/form-data; boundary="));
        // Files become parts named files0, files1 in list order, each carrying its own file name.
        assertTrue(received, received.contains("name=\"files0\"; filename=\"a.txt\"") && received.contains("第一份"));
        assertTrue(received, received.contains("name=\"files1\"; filename=\"b.txt\"") && received.contains("second"));
        assertTrue(received, received.contains("name=\"deptId\"") && received.contains("340100"));
        assertTrue(received, received.contains("name=\"memo\"") && received.contains("材料"));

        pageSends(call("uploadFiles", "refused", "{\"fileList\":\"" + a + "\",\"url\":\"http://127.0.0.1:" + closedPort + "/upload\"}"));
        awaitAnswers("refused");
        // A refused connection still answers, with data code "1".
        assertEquals("1", data("refused").getString("code"));
    }
}
