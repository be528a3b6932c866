/*
 * Runnable for the splash screen's offline path. When run, it logs that the device is offline and
 * starts MainActivity from the held SplashActivity; it does not finish the splash activity itself.
 */
package app.ads;

import android.content.Intent;
import android.util.Log;

import com.dorravia.fullscreenvideostatus.MainActivity;
import com.dorravia.fullscreenvideostatus.SplashActivity;

import java.util.Objects;

public class OfflineRedirectRunnable implements Runnable {
    public final SplashActivity activity;

    public OfflineRedirectRunnable(SplashActivity splashActivity) {
        this.activity = splashActivity;
    }

    @Override
    public void run() {
        Log.d("LLLLL===:::===>", "===111===");
        SplashActivity splashActivity = this.activity;
        Objects.requireNonNull(splashActivity);
        Log.e("ads_log", "device offline");
        splashActivity.startActivity(new Intent(splashActivity, MainActivity.class));
    }
}
