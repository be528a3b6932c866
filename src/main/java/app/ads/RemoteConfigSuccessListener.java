package app.ads;

import android.util.Log;

import app.rating.AdUnitIds;
import com.dorravia.fullscreenvideostatus.SplashActivity;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Objects;

/**
 * Runs when the remote config task completes. Nothing changes unless task.isSuccessful() is true.
 */
public class RemoteConfigSuccessListener implements OnCompleteListener<Void> {
    public final SplashActivity activity;

    public RemoteConfigSuccessListener(SplashActivity splashActivity) {
        this.activity = splashActivity;
    }

    @Override
    public void onComplete(Task<Void> task) {
        if (task.isSuccessful()) {
            SplashActivity activity = this.activity;
            c.d.d.u.d_2 remoteConfig = activity.remoteConfig;
            c.d.d.u.n.f_2 fetchedConfig = remoteConfig.c.c();
            // A null fetched config skips activation, but the ad ids below are still read from
            // remoteConfig.
            if (fetchedConfig != null) {
                c.d.d.u.n.f_2 activatedConfig = remoteConfig.d.c();
                // activate the fetched values unless they are already the active ones
                if (activatedConfig == null || !fetchedConfig.c.equals(activatedConfig.c)) {
                    c.d.d.u.n.e_2 activatedCache = remoteConfig.d;
                    // The write to c_4 is done while holding the activatedCache lock.
                    synchronized (activatedCache) {
                        activatedCache.c_4 = Tasks.forResult(fetchedConfig);
                    }
                    activatedCache.e(fetchedConfig, false).addOnSuccessListener(remoteConfig.b, new c.d.d.u.a_2(remoteConfig));
                }
            }
            Objects.requireNonNull(activity);
            // The ids are static fields, so every later ad load in any screen uses these values.
            // FacebookAdListener's AdMob fallback reads adUnitIdTertiary.
            this.activity.configLoaded = true;
            activity.remoteConfig.a("google_intrestial");
            Log.e("fi----", "google_intrestial---" + activity.remoteConfig.a("google_intrestial"));
            // "" + value turns a null result into the text "null", so each id is always a non-null
            // String.
            AdUnitIds.adUnitIdPrimary = "" + activity.remoteConfig.a("google_native");
            Log.e("fi----", app.util.AdHelper.builderOf("google_native---").append(activity.remoteConfig.a("google_native")).toString());
            AdUnitIds.adUnitIdSecondary = "" + activity.remoteConfig.a("google_native_home");
            Log.e("fi----", app.util.AdHelper.builderOf("google_native_home---").append(activity.remoteConfig.a("google_native_home")).toString());
            AdUnitIds.adUnitIdTertiary = "" + activity.remoteConfig.a("google_native_banner");
            Log.e("fi----", app.util.AdHelper.builderOf("google_native_banner---").append(activity.remoteConfig.a("google_native_banner")).toString());
            AdUnitIds.adUnitIdAlternate = "" + activity.remoteConfig.a("google_banner");
            Log.e("fi----", app.util.AdHelper.builderOf("google_banner---").append(activity.remoteConfig.a("google_banner")).toString());
            activity.remoteConfig.a("fb_intrestial");
            Log.e("fi----", "fb_intrestial---" + activity.remoteConfig.a("fb_intrestial"));
            AdUnitIds.carouselIdPrimary = "" + activity.remoteConfig.a("fb_native");
            Log.e("fi----", app.util.AdHelper.builderOf("fb_native---").append(activity.remoteConfig.a("fb_native")).toString());
            AdUnitIds.carouselIdSecondary = "" + activity.remoteConfig.a("fb_native_home");
            Log.e("fi----", app.util.AdHelper.builderOf("fb_native_home---").append(activity.remoteConfig.a("fb_native_home")).toString());
            AdUnitIds.carouselIdTertiary = "" + activity.remoteConfig.a("fb_native_banner");
            Log.e("fi----", app.util.AdHelper.builderOf("fb_native_banner---").append(activity.remoteConfig.a("fb_native_banner")).toString());
        }
    }
}
