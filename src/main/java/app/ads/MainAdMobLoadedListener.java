/*
 * Renders a loaded Google Mobile Ads native ad into a placeholder frame on the main screen.
 * onUnifiedNativeAdLoaded destroys the ad held in activity.unifiedNativeAd before storing the new
 * one, and swaps which container is visible. It then inflates ads_native_google, registers its
 * asset views and fills or hides each asset. Only after that does it attach the ad view to the
 * frame.
 */
package app.ads;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.dorravia.fullscreenvideostatus.MainActivity;
import com.dorravia.fullscreenvideostatus.R;
import com.dorravia.fullscreenvideostatus.SplashActivity;
import app.util.AdHelper;

public class MainAdMobLoadedListener implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {

    public final MainActivity activity;
    public final FrameLayout adContainer;
    public MainAdMobLoadedListener(MainActivity activity, FrameLayout adContainer) {
        this.activity = activity;
        this.adContainer = adContainer;
    }

    @Override
    public void onUnifiedNativeAdLoaded(UnifiedNativeAd nativeAd) {
        // The activity keeps one native ad: the previous one is destroyed before the field is
        // overwritten with the new ad.
        if (activity.unifiedNativeAd != null) {
            activity.unifiedNativeAd.destroy();
        }
        activity.unifiedNativeAd = nativeAd;

        // The frame is shown and the activity's adContainer hidden only when the frame was GONE.
        // If the frame was already VISIBLE or INVISIBLE, both containers keep their current state.
        if(adContainer.getVisibility() == View.GONE) {
            adContainer.setVisibility(View.VISIBLE);
            activity.adContainer.setVisibility(View.GONE);
        }

        UnifiedNativeAdView adView =
                (UnifiedNativeAdView) activity.getLayoutInflater().inflate(R.layout.ads_native_google, null);
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        MediaView mediaView = adView.findViewById(R.id.ad_media);
        ViewGroup.LayoutParams layoutParams = mediaView.getLayoutParams();
        // Media height is a fifth of SplashActivity.screenHeight by integer division; for example
        // 1920 gives 384 pixels, and a zero screen height gives 0.
        layoutParams.height = SplashActivity.screenHeight / 5;
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        mediaView.setLayoutParams(layoutParams);
        adView.setMediaView(mediaView);
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));

        // A missing icon collapses its view with GONE. A missing body or call to action below uses
        // INVISIBLE instead and keeps its space.
        if (nativeAd.getIcon() == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            AdHelper.bindIcon(nativeAd, (ImageView) adView.getIconView(), adView, View.VISIBLE);
        }
        // Body visibility follows the result of bindHeadlineAndGetBody, not whether getBody is null.
        if (AdHelper.bindHeadlineAndGetBody(nativeAd, (TextView) adView.getHeadlineView()) == null) {
            adView.getBodyView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) AdHelper.showBodyView(adView, View.VISIBLE)).setText(nativeAd.getBody());
        }
        if (nativeAd.getCallToAction() == null) {
            adView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            ((Button) AdHelper.showCallToActionView(adView, View.VISIBLE)).setText(nativeAd.getCallToAction());
        }
        // setNativeAd is called only after every asset view is registered and filled. The frame's
        // earlier children are removed so only this ad view remains in it.
        adView.setNativeAd(nativeAd);
        adContainer.removeAllViews();
        adContainer.addView(adView);
    }

}
