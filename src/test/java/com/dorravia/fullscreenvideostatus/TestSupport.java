/*
 * Helpers shared by the Robolectric tests: they reset a static cache held by FileProvider, wait
 * for background work while moving the main looper's clock, build the path where a downloaded
 * video lands, and put the input method into a text-accepting state through hidden framework
 * fields.
 */
package com.dorravia.fullscreenvideostatus;

import android.app.Activity;
import android.content.Context;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.BaseInputConnection;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputMethodManager;

import androidx.core.content.FileProvider;

import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.File;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Steps that several tests share.
 */
public class TestSupport {

    /** FileProvider caches the storage roots it read first, but each test has its own storage: forget them. */
    public static void forgetFileProviderRoots() {
        ((Map<?, ?>) ReflectionHelpers.getStaticField(FileProvider.class, "sCache")).clear();
    }

    /** Lets real time pass while the main looper's clock runs on, until condition holds (5 s at most). */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        // Sleep and looper advance go in equal 50 ms steps, so delayed posts on the main looper
        // fall due at the same pace as real time. 100 steps give the 5 s limit.
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        }
        // Fails after the last step if the condition still does not hold.
        assertTrue(condition.getAsBoolean());
    }

    /** Where the app saves the online video of this title. */
    public static File savedVideo(String title) {
        // Depends on SplashActivity.appName, so set that first. With appName App and title clip,
        // the file is Download/App/clip.mp4 under external storage. It does not read downloadPath.
        return new File(Environment.getExternalStorageDirectory(), "Download/" + SplashActivity.appName + "/" + title + ".mp4");
    }

    /** Makes the input method report accepting text (it holds a connection) while no view has focus. */
    public static void acceptText(Activity activity) throws Exception {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        View decor = activity.getWindow().getDecorView();
        // Builds the framework's hidden RemoteInputConnectionImpl by reflection, giving the
        // constructor's parameter types explicitly. If the Android level Robolectric runs lacks
        // that class or constructor, this throws.
        Object connection = ReflectionHelpers.callConstructor(Class.forName("android.view.inputmethod.RemoteInputConnectionImpl"),
                ClassParameter.from(Looper.class, Looper.getMainLooper()), ClassParameter.from(InputConnection.class, new BaseInputConnection(decor, false)),
                ClassParameter.from(InputMethodManager.class, imm), ClassParameter.from(View.class, decor));
        // Putting the connection in the served-connection field is what makes isAcceptingText
        // report true without any focused editor.
        ReflectionHelpers.setField(imm, "mServedInputConnection", connection);
        assertTrue(imm.isAcceptingText());
        assertEquals(null, activity.getCurrentFocus());
    }
}
