/*
 * Runs the whole app end to end under Robolectric with native graphics. An ApiServer is started
 * first and its base URL is put in SplashActivity.BASE_URL, and only then is the launcher activity
 * built, so the first screen already has the address. The test then alternates a real 100 ms sleep
 * with advancing the main looper by 100 ms, so that replies from other threads can arrive and
 * timed UI work can run. Each activity the current front activity starts is built by show, which
 * logs it and saves a screenshot. The last front activity is captured once more, and the server is
 * stopped at the end.
 */
package com.dorravia.fullscreenvideostatus;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.dorravia.fullscreenvideostatus.server.ApiServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start: the host's part only. It starts the stand-in API server, points the app at it, launches the
 * manifest's launcher activity, runs the main looper's clock on as time passes, starts what the app asks
 * to start, prints each activity that comes to the front and writes a PNG of its screen under target/.
 * Run with: mvn -q test -Dtest=AppStart (-Dseconds=N to run longer than 12 s).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        ApiServer server = ApiServer.start();
        // Assigned before any activity is built, because the launcher is the first screen that can
        // read the field.
        SplashActivity.BASE_URL = server.baseUrl();
        Activity front = show(RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName()), 0);
        // Defaults to 12 seconds, and the loop makes ten 100 ms steps per second, so 12 gives 120
        // steps.
        long seconds = Long.getLong("seconds", 12);
        int shown = 1;
        for (long step = 0; step < seconds * 10; step++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
            // Only the newest front activity's queue is read. Implicit intents have no component
            // and are left unbuilt.
            Intent next = shadowOf(front).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                front = show(next, shown++);
            }
        }
        if (front.getWindow() != null) {
            screenshot(front, shown);
        }
        server.stop();
    }

    /**
     * The class to build comes from the intent's component, so only explicit intents can be passed
     * here. The index numbers the screenshot files in the order the screens appeared.
     */
    private Activity show(Intent intent, int index) throws Exception {
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        ShadowLooper.idleMainLooper();
        System.out.println("front: " + type.getSimpleName());
        screenshot(activity, index);
        return activity;
    }

    private static void screenshot(Activity activity, int index) throws Exception {
        View root = activity.getWindow().getDecorView();
        // The decor view is measured and laid out at exactly 1080 x 1920, so every PNG has the
        // same size.
        int width = 1080, height = 1920;
        root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // FileOutputStream throws if target/ does not exist. The index keeps names distinct when
        // the same activity class is captured twice, as happens with the final capture.
        File file = new File("target", "screen-" + index + "-" + activity.getClass().getSimpleName() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen: " + file.getPath());
    }
}
