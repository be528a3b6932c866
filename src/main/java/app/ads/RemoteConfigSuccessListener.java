/*
 * After a successful remote config fetch, activates the fetched values unless they are already
 * active, then copies the ad unit strings into the static fields of AdUnitIds that the ad loaders
 * read. Activation works directly on the FirebaseRemoteConfig caches. The fetched container is
 * compared with the activated one by fetch time, written into the activated cache and, once
 * stored, handed to ActivationListener. configLoaded is set true on the splash activity before the
 * ad ids are copied.
 */
package app.ads;

import android.util.Log;

import app.rating.AdUnitIds;
import com.dorravia.fullscreenvideostatus.SplashActivity;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.remoteconfig.ActivationListener;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.internal.ConfigCacheClient;
import com.google.firebase.remoteconfig.internal.ConfigContainer;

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
            FirebaseRemoteConfig remoteConfig = activity.remoteConfig;
            // The null check covers the case where no fetched container is available. Activation
            // is then skipped, but the ad ids below are still read.
            ConfigContainer fetchedConfig = remoteConfig.fetchedConfigsCache.getBlocking();
            if (fetchedConfig != null) {
                ConfigContainer activatedConfig = remoteConfig.activatedConfigsCache.getBlocking();
                // activate the fetched values unless they are already the active ones
                if (activatedConfig == null || !fetchedConfig.fetchTime.equals(activatedConfig.fetchTime)) {
                    // Equal fetch times mean the same fetch is already active. An activated
                    // container from an earlier fetch has a different time and is replaced.
                    ConfigCacheClient activatedCache = remoteConfig.activatedConfigsCache;
                    // The write to cachedContainerTask is done while holding the activatedCache lock.
                    synchronized (activatedCache) {
                        activatedCache.cachedContainerTask = Tasks.forResult(fetchedConfig);
                    }
                    // put stores the container, and ActivationListener runs on
                    // remoteConfig.executor only after that store succeeds.
                    activatedCache.put(fetchedConfig, false).addOnSuccessListener(remoteConfig.executor, new ActivationListener(remoteConfig));
                }
            }
            Objects.requireNonNull(activity);
            // Set after activation has been started, not after it finishes, since put completes
            // through a Task.
            this.activity.configLoaded = true;
            activity.remoteConfig.getString("google_intrestial");
            Log.e("fi----", "google_intrestial---" + activity.remoteConfig.getString("google_intrestial"));
            // These are global statics, so ad loaders built after this point use the new ids,
            // while loaders built earlier keep the ids they were given.
            AdUnitIds.adUnitIdPrimary = "" + activity.remoteConfig.getString("google_native");
            Log.e("fi----", app.util.AdHelper.builderOf("google_native---").append(activity.remoteConfig.getString("google_native")).toString());
            AdUnitIds.adUnitIdSecondary = "" + activity.remoteConfig.getString("google_native_home");
            Log.e("fi----", app.util.AdHelper.builderOf("google_native_home---").append(activity.remoteConfig.getString("google_native_home")).toString());
            AdUnitIds.adUnitIdTertiary = "" + activity.remoteConfig.getString("google_native_banner");
            Log.e("fi----", app.util.AdHelper.builderOf("google_native_banner---").append(activity.remoteConfig.getString("google_native_banner")).toString());
            AdUnitIds.adUnitIdAlternate = "" + activity.remoteConfig.getString("google_banner");
            Log.e("fi----", app.util.AdHelper.builderOf("google_banner---").append(activity.remoteConfig.getString("google_banner")).toString());
            activity.remoteConfig.getString("fb_intrestial");
            Log.e("fi----", "fb_intrestial---" + activity.remoteConfig.getString("fb_intrestial"));
            // The fb_* keys fill the carouselId fields, which are kept apart from the AdMob ids
            // above.
            AdUnitIds.carouselIdPrimary = "" + activity.remoteConfig.getString("fb_native");
            Log.e("fi----", app.util.AdHelper.builderOf("fb_native---").append(activity.remoteConfig.getString("fb_native")).toString());
            AdUnitIds.carouselIdSecondary = "" + activity.remoteConfig.getString("fb_native_home");
            Log.e("fi----", app.util.AdHelper.builderOf("fb_native_home---").append(activity.remoteConfig.getString("fb_native_home")).toString());
            AdUnitIds.carouselIdTertiary = "" + activity.remoteConfig.getString("fb_native_banner");
            Log.e("fi----", app.util.AdHelper.builderOf("fb_native_banner---").append(activity.remoteConfig.getString("fb_native_banner")).toString());
        }
    }
}
