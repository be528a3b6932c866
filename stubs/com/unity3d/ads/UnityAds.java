// Stand-in for Unity Ads (a placeholder video ad, no ad service): callbacks are posted on the main looper.
package com.unity3d.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

public final class UnityAds {
    private static final Handler handler = new Handler(Looper.getMainLooper());
    private static final String PLACEMENT_ID = "video";
    private static IUnityAdsListener listener;
    private static boolean ready;

    public enum UnityAdsError { INVALID_ARGUMENT }

    /**
     * Only COMPLETED here; Unity Ads also has SKIPPED and ERROR.
     */
    public enum FinishState { COMPLETED }

    /** The placeholder ad has no debug output. */
    public static void setDebugMode(boolean debugMode) {
    }

    /** Ready later for a usable game id, an error for an empty one. */
    public static void initialize(Activity activity, String gameId, IUnityAdsListener listener, boolean testMode) {
        UnityAds.listener = listener;
        handler.post(() -> {
            if (TextUtils.isEmpty(gameId)) {
                listener.onUnityAdsError(UnityAdsError.INVALID_ARGUMENT, "empty game id");
            } else {
                ready = true;
                listener.onUnityAdsReady(PLACEMENT_ID);
            }
        });
    }

    public static boolean isReady() {
        return ready;
    }

    /** Plays the placeholder ad at once: start, then finish. */
    public static void show(Activity activity) {
        handler.post(() -> {
            listener.onUnityAdsStart(PLACEMENT_ID);
            listener.onUnityAdsFinish(PLACEMENT_ID, FinishState.COMPLETED);
        });
    }
}
