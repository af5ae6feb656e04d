/*
 * Walks the app's chain of screens in one JUnit method. Each activity is built from the intent the
 * previous one started, and the walk stops when 40 rounds of idling the main looper, 50 ms apart,
 * bring no new start. The backend started first is stopped in finally, whatever the walk throws.
 * The last screen's decor view is drawn into a bitmap with native graphics at the configured size
 * and density. A recursive walk then prints its visible texts, and those of a dialog still
 * showing.
 */
package com.torritro.mobile.hft;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import backend.BackendServer;

/**
 * Starts the app on its host, Robolectric (README: "Run the app"): the backend stand-in on loopback,
 * the launcher activity with its permissions granted, then each screen it opens until none opens
 * within two seconds. It saves a picture of the screen reached (target/screen.png) and prints the
 * texts on it. Not a test: its name keeps it out of the normal test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppLauncher {

    @Test
    public void run() throws Exception {
        BackendServer backend = TestBackend.start();
        try {
            Application app = RuntimeEnvironment.getApplication();
            // the device's id, which the host leaves unset
            Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "robolectric");
            // Grants every permission the manifest requests, so screens that ask at run time go on
            // instead of waiting on a prompt.
            shadowOf(app).grantPermissions(app.getPackageManager()
                    .getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
            // The walk starts from the launcher intent, the same entry a device's home screen
            // would use.
            Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            Activity screen = null;
            while (intent != null) {
                System.out.println("start " + intent.getComponent().getClassName());
                // asSubclass makes the walk fail at once if a started component is not an
                // Activity.
                screen = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                        .asSubclass(Activity.class), intent).setup().get();
                intent = null;
                // 40 rounds of 50 ms make the two-second window; the real sleep gives background
                // threads time to post their results to the main looper before the next idle.
                for (int i = 0; i < 40 && intent == null; i++) {
                    shadowOf(Looper.getMainLooper()).idle();
                    Thread.sleep(50);
                    intent = shadowOf(app).getNextStartedActivity();
                }
            }
            View root = screen.getWindow().getDecorView();
            // Sized from the decor view as laid out for the configured qualifiers, so the picture
            // covers the whole window.
            Bitmap picture = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(picture));
            // Relative path, so the file lands under the working directory of the test run.
            File file = new File("target/screen.png");
            try (OutputStream out = new FileOutputStream(file)) {
                picture.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("screen " + screen.getClass().getName() + " saved as " + file.getAbsolutePath());
            print(root);
            // A dialog has its own window, so the walk over the activity's decor view never
            // reaches it.
            if (ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()) {
                System.out.println("dialog on top:");
                print(ShadowDialog.getLatestDialog().getWindow().getDecorView());
            }
        } finally {
            backend.stop();
        }
    }

    private static void print(View view) {
        // isShown also checks every ancestor, so hidden subtrees are skipped whole.
        if (!view.isShown()) {
            return;
        }
        // A TextView with text is printed and not searched further; an empty one falls through
        // and, not being a ViewGroup, prints nothing.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
