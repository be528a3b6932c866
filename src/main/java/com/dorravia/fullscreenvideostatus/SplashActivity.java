/*
 * First screen of the app: it starts Unity Ads and, when a network is available, fetches Firebase
 * Remote Config and requests the more-apps list, passing the results to
 * RemoteConfigSuccessListener and AppListCallback. It also fills static fields that later screens
 * read directly, such as screenHeight, moreApps, the ad flags, appName and downloadPath, so those
 * screens depend on this activity having run in the same process. An OfflineRedirectRunnable is
 * posted to run seven seconds after onCreate, whatever the network state.
 */
package com.dorravia.fullscreenvideostatus;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.widget.ProgressBar;

import app.ads.RemoteConfigSuccessListener;
import app.ads.OfflineRedirectRunnable;
import app.ads.AppListCallback;

import com.dorravia.fullscreenvideostatus.Data.APIClient;
import com.dorravia.fullscreenvideostatus.Data.APIInterface;
import com.dorravia.fullscreenvideostatus.Data.MoreAppList;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;
import com.google.firebase.remoteconfig.AfterFetchStep;
import com.google.firebase.remoteconfig.ConfigSettingsWriter;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.google.firebase.remoteconfig.RemoteConfigComponent;
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;
import com.google.firebase.remoteconfig.internal.FetchStep;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

import java.util.ArrayList;
import java.util.List;

public class SplashActivity extends Activity {

    /**
     * Height of the default display in pixels; spacer views on other screens use one fifth of it.
     * It stays 0 until onCreate runs.
     */
    public static int screenHeight;
    public boolean configLoaded = false;
    public FirebaseRemoteConfig remoteConfig;
    /**
     * All four are set to true on every onCreate, so any other value must be assigned after that.
     */
    public static boolean onlineAdsEnabled, faceAdsEnabled, unityAdsEnabled, nativeAdsEnabled;
    public static boolean firstRun;
    /**
     * Replaced with an empty list on each onCreate; other screens hide their more-apps row while
     * it is empty.
     */
    public static List<MoreAppList.DATum> moreApps = new ArrayList<>();
    public static String appName, downloadPath;
    public static int pendingCount = 0;

    public Dialog progressDialog;
    public APIInterface apiInterface;

    public static String UnityGameID = "UNITY_GAME_ID";
    public static Boolean testMode = false;

    public static String BASE_URL = "http://203.0.113.10/";

    public SplashActivity() {
        new Handler();
    }

    /**
     * Stricter than MainActivity.isNetworkAvailable: here a network that is only connecting counts
     * as offline.
     */
    public boolean isOnline() {
        ConnectivityManager connectivityManager = (ConnectivityManager)
                getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
        boolean isConnected = activeNetwork != null &&
                activeNetwork.isConnected() && activeNetwork.isAvailable();
        return isConnected;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        Log.e("h----", "UnityAds....");
        IUnityAdsListener unityAdsListener = new UnityAdsLogListener(null);
        UnityAds.setDebugMode(true);
        // Initialised with test mode off and debug logging on. The listener only logs, so callers
        // check UnityAds.isReady themselves.
        UnityAds.initialize(SplashActivity.this, UnityGameID, unityAdsListener, testMode);

        if (isOnline()) {
            FirebaseApp firebaseApp = FirebaseApp.getInstance();
            // Throws if the default app has been deleted, before any Remote Config access.
            firebaseApp.checkNotDeleted();
            FirebaseRemoteConfig config = firebaseApp.componentRuntime.get(RemoteConfigComponent.class).getDefault();
            remoteConfig = config;
            // apply settings with a zero minimum fetch interval
            FirebaseRemoteConfigSettings.Builder settingsBuilder = new FirebaseRemoteConfigSettings.Builder();
            settingsBuilder.minimumFetchInSeconds = 0L;
            FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings(settingsBuilder, null);
            // Writes the settings on the config's own executor; the fetch below is not chained on
            // this task.
            Tasks.call(config.executor, new ConfigSettingsWriter(config, configSettings));
            // fetch the remote values, skipping the interval in developer mode
            ConfigFetchHandler fetchHandler = remoteConfig.fetchHandler;
            // Uses the stored minimum interval, or the library default when none is stored; in
            // developer mode the interval becomes 0.
            long minimumFetchInterval = fetchHandler.frcMetadata.frcMetadata.getLong("minimum_fetch_interval_in_seconds", ConfigFetchHandler.DEFAULT_MINIMUM_FETCH_INTERVAL_IN_SECONDS);
            long fetchInterval = !fetchHandler.frcMetadata.frcMetadata.getBoolean("is_developer_mode_enabled", false) ? minimumFetchInterval : 0L;
            // The chain reads the cached fetched configs, runs the fetch with that interval, then
            // AfterFetchStep. The completion listener is tied to this activity, so it is removed
            // if the activity stops first.
            fetchHandler.fetchedConfigsCache.get().continueWithTask(fetchHandler.executor, new FetchStep(fetchHandler, fetchInterval)).onSuccessTask(AfterFetchStep.DROP_FETCHED)
                    .addOnCompleteListener(this, new RemoteConfigSuccessListener(this));


        }

        appName = getString(R.string.app_name);
        // With DIRECTORY_DOWNLOADS being "Download" and an app name of "Status", this gives
        // "/Download/Status".
        downloadPath = "/" + Environment.DIRECTORY_DOWNLOADS + "/" + getString(R.string.app_name);

        onlineAdsEnabled = true;
        faceAdsEnabled = true;
        unityAdsEnabled = true;
        nativeAdsEnabled = true;
        // Cleared before the request below is enqueued, so each splash start builds a fresh list.
        moreApps = new ArrayList<>();


        if (isOnline()) {
            apiInterface = APIClient.More_getClient().create(APIInterface.class);
            Log.e(">>>>hhh.....", "....AppList.....LoadAppData...................");

            // Asynchronous: AppListCallback receives the response after onCreate has returned.
            apiInterface.doGetAppList("example developer").enqueue(new AppListCallback(this));
        }

        Log.e("-----------------", "--------------" + downloadPath);

        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        screenHeight = displayMetrics.heightPixels;
        SharedPreferences prefs = getApplicationContext().getSharedPreferences("PREFERENCE", MODE_PRIVATE);
        // Defaults to true when the key has never been written.
        firstRun = prefs.getBoolean("firstrun", true);

        progressDialog = new Dialog(SplashActivity.this);
        progressDialog.setContentView(R.layout.ads_progress_dilog);
        ProgressBar donutProgress = progressDialog.findViewById(R.id.donut_progress);
        progressDialog.setCancelable(false);


        Handler mHandler = new Handler();
        // Posted on every start, online or offline, so it runs 7000 ms later whether or not the
        // fetch or the app list has answered.
        mHandler.postDelayed(new OfflineRedirectRunnable(this), 7000);

    }

    /**
     * Only writes Unity Ads events to the log; its constructor keeps nothing from its argument.
     */
    public class UnityAdsLogListener implements IUnityAdsListener {

        public UnityAdsLogListener(RemoteConfigSuccessListener listener) {
        }

        @Override
        public void onUnityAdsReady(String s) {
            Log.e("h----", "StartActivity-----onUnityAdsReady....");
            Log.e("TAG", "onUnityAdsReady:................" + s);

        }

        @Override
        public void onUnityAdsStart(String s) {
            Log.e("h----", "StartActivity-----onUnityAdsStart....");
            Log.e("TAG", "onUnityAdsStart:................" + s);

        }

        @Override
        public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String s) {
            Log.e("h----", "StartActivity-----onUnityAdsError....");
            Log.e("TAG", "onUnityAdsError:................" + s);
            Log.e("TAG", "onUnityAdsError:................" + unityAdsError);
        }

        @Override
        public void onUnityAdsFinish(String s, UnityAds.FinishState finishState) {
            Log.e("h----", "StartActivity-----onUnityAdsFinish....");
            Log.e("TAG", "onUnityAdsFinish:................" + s);
            Log.e("TAG", "onUnityAdsFinish:................" + finishState);
        }
    }


}
