/*
 * Runs FileDownloader against the local TestBackend in three cases. A served 300 KB apk must
 * arrive byte for byte, with its length reported and progress ending at 100. A name the backend
 * does not serve must end in the failure message. A target inside a folder that does not exist
 * must fail with FileNotFoundException. Each case uses its own Recorder, whose done field is
 * polled by await, and the backend is stopped in finally whatever the outcome.
 */
package com.torritro.mobile.hft.utils;

import static com.torritro.mobile.hft.TestBackend.await;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.torritro.mobile.hft.TestBackend;
import com.torritro.mobile.hft.listener.DownloadListener;
import com.ustc.sx.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import backend.BackendServer;
import io.reactivex.disposables.CompositeDisposable;

@RunWith(RobolectricTestRunner.class)
public class FileDownloaderTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void apkDownloadReportsLengthProgressAndFailure() throws Exception {
        // Started before any download and stopped in the finally block, so a failing assertion
        // does not leave the server running into the next test.
        BackendServer backend = TestBackend.start();
        try {
            byte[] apk = new byte[300 * 1024];
            // Seed 1 gives the same bytes on every run, so a content mismatch is reproducible.
            new Random(1).nextBytes(apk);
            // The backend serves files from TestBackend.apkDir under the name later passed to
            // download.
            Files.write(new File(TestBackend.apkDir, "parking.apk").toPath(), apk);
            String base = RuntimeEnvironment.getApplication().getString(R.string.download_url);
            File target = new File(tmp.getRoot(), "parking.apk");

            Recorder listener = new Recorder();
            // The success lambda calls listener.onSuccess(target), which sets done to "ok". Both
            // success and failure set done, so the await below ends on either outcome.
            new FileDownloader(base, listener).download("parking.apk", target.getPath(), in -> listener.onSuccess(target));
            await(() -> listener.done != null);
            assertEquals(apk.length, listener.length);
            // Only the last reported percent is checked, so intermediate steps may vary as long as
            // the sequence ends at 100.
            assertEquals(Integer.valueOf(100), listener.progress.get(listener.progress.size() - 1));
            assertArrayEquals(apk, Files.readAllBytes(target.toPath()));

            Recorder missing = new Recorder();
            new FileDownloader(base, missing).download("none.apk", target.getPath(), in -> missing.onSuccess(target));
            await(() -> missing.done != null);
            assertEquals("下载失败", missing.done);

            // a file that cannot be written is a failure, and the download does not go on to success
            Recorder unwritable = new Recorder();
            File nowhere = new File(tmp.getRoot(), "no-such-dir/parking.apk");
            new FileDownloader(base, unwritable).download("parking.apk", nowhere.getPath(), in -> unwritable.onSuccess(nowhere));
            await(() -> unwritable.done != null);
            // A success posted after the failure would overwrite done with "ok". The sleep and the
            // main looper idle let any such callback run before the assertion checks that the
            // failure still stands.
            Thread.sleep(200);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("FileNotFoundException", unwritable.done);
        } finally {
            backend.stop();
        }
    }

    private static class Recorder implements DownloadListener {
        long length;
        List<Integer> progress = new ArrayList<>();
        /**
         * Null until the first terminal callback, then "ok" or the failure message; a later
         * callback overwrites it.
         */
        String done;

        @Override public void onStart() { }
        /**
         * Only the length is kept; the CompositeDisposable handed over is ignored.
         */
        @Override public void onLengthKnown(long contentLength, CompositeDisposable downloads) { length = contentLength; }
        @Override public void onProgress(int percent) { progress.add(percent); }
        @Override public void onSuccess(File file) { done = "ok"; }
        @Override public void onFailure(String msg) { done = msg; }
    }
}
