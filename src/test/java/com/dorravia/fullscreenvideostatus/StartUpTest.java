/*
 * Robolectric tests of the splash start-up. Each points SplashActivity.BASE_URL at a local
 * ApiServer, chooses the remote-config source through the system property remoteconfig.file, and
 * runs the splash through start, which polls until a condition given by the test holds and then
 * checks the timed hand-over to MainActivity. The results are read back from static fields that
 * the start fills in: the seven AdUnitIds, SplashActivity.moreApps, appName, downloadPath and
 * firstRun. The online test then opens MainActivity to see the Unity start logged, while the
 * offline and failing cases check that the ids keep their placeholder and the app list ends empty.
 */
package com.dorravia.fullscreenvideostatus;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.dorravia.fullscreenvideostatus.Data.MoreAppList;
import com.dorravia.fullscreenvideostatus.server.ApiServer;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

import app.rating.AdUnitIds;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Job 1 (start-up) and job 29 (Unity ads). */
@RunWith(RobolectricTestRunner.class)
public class StartUpTest {

    /**
     * Gives all seven ids one marker value so a test can tell whether the start overwrote them:
     * online, every id must change, and offline or failing, none may.
     */
    private static void setIds(String id) {
        AdUnitIds.adUnitIdPrimary = AdUnitIds.adUnitIdSecondary = AdUnitIds.adUnitIdTertiary = AdUnitIds.adUnitIdAlternate = id;
        AdUnitIds.carouselIdPrimary = AdUnitIds.carouselIdSecondary = AdUnitIds.carouselIdTertiary = id;
    }

    /**
     * The order matters because it lines up with the keys array in onlineStart: index 0 is
     * google_native for adUnitIdPrimary, and index 4 is fb_native for carouselIdPrimary.
     */
    private static List<String> ids() {
        return List.of(AdUnitIds.adUnitIdPrimary, AdUnitIds.adUnitIdSecondary, AdUnitIds.adUnitIdTertiary, AdUnitIds.adUnitIdAlternate,
                AdUnitIds.carouselIdPrimary, AdUnitIds.carouselIdSecondary, AdUnitIds.carouselIdTertiary);
    }

    /**
     * Prefix match over every message ShadowLog holds, so callers pass the fixed head of a log
     * line.
     */
    private static boolean logged(String text) {
        return ShadowLog.getLogs().stream().anyMatch(l -> l.msg.startsWith(text));
    }

    /** Starts the splash, waits for done; MainActivity follows at 7 s, the splash stays. */
    private static SplashActivity start(BooleanSupplier done) throws InterruptedException {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Polls for at most 100 rounds of 50 ms, about 5 s of real time, so work on background
        // threads can finish. Each round runs the main-looper tasks already due, which delivers
        // the results those threads posted.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        // Fails the test when the condition did not hold within those 5 s.
        assertTrue(done.getAsBoolean());
        // The idleMainLooper() calls above run only due tasks and do not move the looper clock, so
        // these two steps measure the delay alone: 6.9 s must start nothing, and the next 0.1 s
        // must start MainActivity.
        ShadowLooper.idleMainLooper(6900, TimeUnit.MILLISECONDS);
        assertNull(shadowOf(splash).getNextStartedActivity());
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        // A short class name is relative to the app package, hence the leading dot.
        assertEquals(".MainActivity", shadowOf(splash).getNextStartedActivity().getComponent().getShortClassName());
        assertFalse(splash.isFinishing());
        return splash;
    }

    @Test
    public void onlineStart() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addPackage("com.example.quotemaker");
        // Without the property the start reads its default config, and the checks below expect
        // that config to hold the values in stubs/remote_config.json.
        System.clearProperty("remoteconfig.file");
        setIds("placeholder");
        // A local server answers the app-list request, and finally stops it even when an assertion
        // in start fails.
        ApiServer server = ApiServer.start();
        SplashActivity.BASE_URL = server.baseUrl();
        try {
            // Done only when both results have arrived: the two-entry app list, and the config,
            // seen by carouselIdTertiary leaving its placeholder.
            start(() -> SplashActivity.moreApps.size() == 2 && !"placeholder".equals(AdUnitIds.carouselIdTertiary));
        } finally {
            server.stop();
        }
        JSONObject config = new JSONObject(Files.readString(Path.of("stubs/remote_config.json")));
        String[] keys = {"google_native", "google_native_home", "google_native_banner", "google_banner", "fb_native", "fb_native_home", "fb_native_banner"};
        for (int i = 0; i < keys.length; i++) {
            // Worked pair: i = 3 compares config key google_banner with adUnitIdAlternate.
            assertEquals(config.getString(keys[i]), ids().get(i));
        }
        // The order of the list is checked too, not just its contents.
        assertEquals(List.of("Photo Frames", "Music Player"), SplashActivity.moreApps.stream().map(MoreAppList.DATum::getName).collect(Collectors.toList()));
        assertEquals("Video Status", SplashActivity.appName);
        assertEquals("/Download/Video Status", SplashActivity.downloadPath);
        assertTrue(SplashActivity.firstRun);

        // job 29: Unity is ready now, so the main screen shows its ad
        Robolectric.buildActivity(MainActivity.class).setup();
        ShadowLooper.idleMainLooper();
        assertTrue(logged("StartActivity-----onUnityAdsStart"));
    }

    @Test
    public void offlineOrFailingStart() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Saved so the second half can go online again.
        NetworkInfo online = cm.getActiveNetworkInfo();
        setIds("placeholder");
        // offline: no requests; an earlier list is dropped
        ApiServer server = ApiServer.start();
        SplashActivity.BASE_URL = server.baseUrl();
        System.clearProperty("remoteconfig.file");
        // A blank entry standing for an earlier list, which the offline start must clear (checked
        // after the server stops).
        SplashActivity.moreApps.add(new MoreAppList.DATum());
        // A null active network is how the app is made to see no connection.
        shadowOf(cm).setActiveNetworkInfo(null);
        // Nothing observable happens offline, so the condition is just one second of real time,
        // counted from before the splash is built.
        long until = System.currentTimeMillis() + 1000;
        try {
            // remoteConfig staying null shows that no config was fetched.
            assertNull(start(() -> System.currentTimeMillis() > until).remoteConfig);
        } finally {
            server.stop();
        }
        assertTrue(SplashActivity.moreApps.isEmpty());

        // online, but the config cannot be read and the server is gone
        shadowOf(cm).setActiveNetworkInfo(online);
        // A file that does not exist makes the config read fail. The server stopped above makes
        // the app-list request fail and log onFailure, which ends the wait.
        System.setProperty("remoteconfig.file", "no-such-file.json");
        assertFalse(start(() -> logged("..........AppList..........onFailure")).configLoaded);
        // Cleared again so the property does not carry into later tests in this JVM.
        System.clearProperty("remoteconfig.file");
        assertTrue(SplashActivity.moreApps.isEmpty());
        // All seven ids still hold the marker, so a failed config changes none of them.
        assertEquals(Collections.nCopies(7, "placeholder"), ids());
    }
}
