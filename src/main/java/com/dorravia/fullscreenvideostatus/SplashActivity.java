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

import c.d.d.c_2;
import c.d.d.u.b_2;
import c.d.d.u.d_2;
import c.d.d.u.i_2;
import c.d.d.u.l;
import c.d.d.u.n.g_2;
import c.d.d.u.n.k;
import app.ads.RemoteConfigSuccessListener;
import app.ads.OfflineRedirectRunnable;
import app.ads.AppListCallback;

import com.dorravia.fullscreenvideostatus.Data.APIClient;
import com.dorravia.fullscreenvideostatus.Data.APIInterface;
import com.dorravia.fullscreenvideostatus.Data.MoreAppList;
import com.google.android.gms.tasks.Tasks;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

import java.util.ArrayList;
import java.util.List;

/**
 * Entry screen. It starts Unity Ads, fetches remote config and the app list when online, and fills
 * the static values the other screens read.
 */
public class SplashActivity extends Activity {

    public static int screenHeight;
    public boolean configLoaded = false;
    public d_2 remoteConfig;
    public static boolean onlineAdsEnabled, faceAdsEnabled, unityAdsEnabled, nativeAdsEnabled;
    public static boolean firstRun;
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
     * Stricter than MainActivity.isNetworkAvailable, because the network must be connected and
     * available, not merely connecting.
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
        UnityAds.initialize(SplashActivity.this, UnityGameID, unityAdsListener, testMode);

        if (isOnline()) {
            c_2 firebaseApp = c_2.b();
            firebaseApp.a();
            d_2 config = firebaseApp.d.a(l.class).c();
            remoteConfig = config;
            // apply settings with a zero minimum fetch interval
            i_2.b_2 settingsBuilder = new i_2.b_2();
            settingsBuilder.a = 0L;
            i_2 configSettings = new i_2(settingsBuilder, null);
            Tasks.call(config.b, new c.d.d.u.c_2(config, configSettings));
            // fetch the remote values, skipping the interval in developer mode
            k fetchHandler = remoteConfig.f;
            long minimumFetchInterval = fetchHandler.g.a.getLong("minimum_fetch_interval_in_seconds", k.i);
            long fetchInterval = !fetchHandler.g.a.getBoolean("is_developer_mode_enabled", false) ? minimumFetchInterval : 0L;
            fetchHandler.e.b().continueWithTask(fetchHandler.c_4, new g_2(fetchHandler, fetchInterval)).onSuccessTask(b_2.a)
                    .addOnCompleteListener(this, new RemoteConfigSuccessListener(this));


        }

        appName = getString(R.string.app_name);
        // Relative path with no storage root prefix, for example "/Download/" followed by the app
        // name.
        downloadPath = "/" + Environment.DIRECTORY_DOWNLOADS + "/" + getString(R.string.app_name);

        // These statics are reset every time this activity is created, so values from an earlier
        // run in the same process do not carry over. moreApps starts empty, and the other screens
        // hide their more-apps row while it stays empty.
        onlineAdsEnabled = true;
        faceAdsEnabled = true;
        unityAdsEnabled = true;
        nativeAdsEnabled = true;
        moreApps = new ArrayList<>();


        if (isOnline()) {
            apiInterface = APIClient.More_getClient().create(APIInterface.class);
            Log.e(">>>>hhh.....", "....AppList.....LoadAppData...................");

            apiInterface.doGetAppList("example developer").enqueue(new AppListCallback(this));
        }

        Log.e("-----------------", "--------------" + downloadPath);

        // Height in pixels of the default display. The other screens size their spacers as a fifth
        // of it.
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        screenHeight = displayMetrics.heightPixels;
        SharedPreferences wmbPreference = getApplicationContext().getSharedPreferences("PREFERENCE", MODE_PRIVATE);
        // Defaults to true when the key has never been written.
        firstRun = wmbPreference.getBoolean("firstrun", true);

        progressDialog = new Dialog(SplashActivity.this);
        progressDialog.setContentView(R.layout.ads_progress_dilog);
        ProgressBar donutProgress = progressDialog.findViewById(R.id.donut_progress);
        progressDialog.setCancelable(false);


        // Posted unconditionally, so the runnable fires about 7 seconds after creation whether
        // online or not.
        Handler mHandler = new Handler();
        mHandler.postDelayed(new OfflineRedirectRunnable(this), 7000);

    }

    /**
     * Only logs Unity Ads events. The constructor argument is ignored.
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
