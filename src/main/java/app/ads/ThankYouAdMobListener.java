/*
 * Handles a failed native ad load on the thank-you screen by setting both the activity's
 * adContainer and the placeholder frame passed in to GONE, so neither one leaves empty space.
 */
package app.ads;

import android.view.View;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdListener;
import com.dorravia.fullscreenvideostatus.ThankYouActivity;

public class ThankYouAdMobListener extends AdListener {

    public final ThankYouActivity activity;
    public final FrameLayout adContainer;
    
    public ThankYouAdMobListener(ThankYouActivity activity, FrameLayout adContainer) {
        this.activity = activity;
        this.adContainer = adContainer;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        activity.adContainer.setVisibility(View.GONE);
        adContainer.setVisibility(View.GONE);
    }
}
