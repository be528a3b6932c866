/*
 * Handles a failed native ad load on the main screen by setting both the activity's own
 * adContainer and the placeholder frame passed in to GONE, so neither empty area takes layout
 * space.
 */
package app.ads;

import android.view.View;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdListener;
import com.dorravia.fullscreenvideostatus.MainActivity;

public class MainAdMobListener extends AdListener {

    public final MainActivity activity;
    public final FrameLayout adContainer;

    public MainAdMobListener(MainActivity activity, FrameLayout adContainer) {
        this.activity = activity;
        this.adContainer = adContainer;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        activity.adContainer.setVisibility(View.GONE);
        adContainer.setVisibility(View.GONE);
    }
}
