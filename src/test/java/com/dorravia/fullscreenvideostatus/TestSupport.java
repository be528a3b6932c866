package com.dorravia.fullscreenvideostatus;

import android.os.Environment;

import androidx.core.content.FileProvider;

import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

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
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        }
        assertTrue(condition.getAsBoolean());
    }

    /** Where the app saves the online video of this title. */
    public static File savedVideo(String title) {
        return new File(Environment.getExternalStorageDirectory(), "Download/" + SplashActivity.appName + "/" + title + ".mp4");
    }
}
