/*
 * Renders an AdMob unified native ad into the player screen's ad container when the loader
 * delivers one. It destroys the ad the player held before, stores the new one, and inflates the
 * small native layout. It then binds the headline, body, icon and call to action, hiding each
 * optional asset that is missing, registers the ad with the view and swaps the view into the
 * container.
 */
package app.ads;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import app.util.AdHelper;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.dorravia.fullscreenvideostatus.DownloadVideoPlayer;
import com.dorravia.fullscreenvideostatus.R;

import java.util.Objects;

/**
 * Listener for Unified Ad
 */
public class UnifiedAdLoadedListener implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {
    public final DownloadVideoPlayer player;

    public UnifiedAdLoadedListener(DownloadVideoPlayer downloadVideoPlayer) {
        this.player = downloadVideoPlayer;
    }

    @Override
    public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
        DownloadVideoPlayer downloadVideoPlayer = this.player;
        UnifiedNativeAd previousAd = downloadVideoPlayer.unifiedNativeAd;
        // release the previously shown ad
        if (previousAd != null) {
            previousAd.destroy();
        }
        // Stored on the player so the next delivered ad can destroy this one before replacing it.
        downloadVideoPlayer.unifiedNativeAd = unifiedNativeAd;
        this.player.adsText.setVisibility(View.GONE);
        this.player.adViewContainer.setVisibility(View.VISIBLE);
        // Inflated with no parent; the view joins the screen only when it is added to
        // adViewContainer at the end.
        UnifiedNativeAdView adView = (UnifiedNativeAdView) this.player.getLayoutInflater().inflate(R.layout.ads_native_gl_small, null);
        // populate the ad view with the ad assets
        Objects.requireNonNull(this.player);
        // The asset views are assigned before setNativeAd so the SDK knows which views to track
        // for clicks.
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        // sets the headline and yields the body text
        if (AdHelper.bindHeadlineAndGetBody(unifiedNativeAd, (TextView) adView.getHeadlineView()) == null) {
            // INVISIBLE keeps the body's space in the layout, unlike the GONE used for a missing
            // icon.
            adView.getBodyView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) AdHelper.showBodyView(adView, View.VISIBLE)).setText(unifiedNativeAd.getBody());
        }

        if (unifiedNativeAd.getIcon() == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            AdHelper.bindIcon(unifiedNativeAd, (ImageView) adView.getIconView(), adView, View.VISIBLE);
        }

        if (unifiedNativeAd.getCallToAction() == null) {
            adView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            ((Button) AdHelper.showCallToActionView(adView, View.VISIBLE)).setText(unifiedNativeAd.getCallToAction());
        }

        // assign native ad object to the native view.
        adView.setNativeAd(unifiedNativeAd);

        // replace the container content with the populated ad view
        this.player.adViewContainer.removeAllViews();
        // Removing the old views first leaves exactly one ad view in the container after each
        // load.
        this.player.adViewContainer.addView(adView);
    }
}
