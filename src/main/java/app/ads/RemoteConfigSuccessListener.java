package app.ads;

import android.util.Log;

import app.rating.AdUnitIds;
import com.dorravia.fullscreenvideostatus.SplashActivity;

import java.util.Objects;

/**
 * Runs when the remote config task completes. Nothing changes unless task.l() is true.
 */
public class RemoteConfigSuccessListener implements c.d.b.c.g.d_2<Void> {
    public final SplashActivity activity;

    public RemoteConfigSuccessListener(SplashActivity splashActivity) {
        this.activity = splashActivity;
    }

    @Override
    public void a(c.d.b.c.g.i_2<Void> task) {
        if (task.l()) {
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
                        activatedCache.c_4 = c.d.b.c.b.l.a_2.j(fetchedConfig);
                    }
                    activatedCache.e(fetchedConfig, false).d(remoteConfig.b, new c.d.d.u.a_2(remoteConfig));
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
