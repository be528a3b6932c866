/*
 * Renders a Google unified native ad into a placeholder FrameLayout in MainActivity's exit dialog.
 * Only one live ad is kept, in activity.exitUnifiedNativeAd. It inflates a fresh native ad view,
 * sizes its media, and fills icon, headline, body and call to action through AdHelper. It then
 * replaces the placeholder's children with the new view.
 */
package app.ads;

import android.util.Log;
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

public class MainActivityUnifiedAdListener implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {
    public final MainActivity activity;
    public final FrameLayout layout;

    public MainActivityUnifiedAdListener(MainActivity activity, FrameLayout layout) {
        this.activity = activity;
        this.layout = layout;
    }

    @Override
    public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
        // Destroy the previous ad before keeping the new one.
        if (activity.exitUnifiedNativeAd != null) {
            activity.exitUnifiedNativeAd.destroy();
        }
        activity.exitUnifiedNativeAd = unifiedNativeAd;
        Log.e("Ads_Log:::::", "MainActivity google onUnifiedNativeAdLoaded");
        // The placeholder is shown and the exit ad container hidden only when the placeholder was
        // GONE; otherwise visibility is left unchanged.
        if (layout.getVisibility() == View.GONE) {
            layout.setVisibility(View.VISIBLE);
            activity.exitAdContainer.setVisibility(View.GONE);
        }
        // Inflated with a null parent; the view is attached later through layout.addView.
        UnifiedNativeAdView adView = (UnifiedNativeAdView) activity.getLayoutInflater().inflate(R.layout.ads_native_google, null);

        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        MediaView mediaView = adView.findViewById(R.id.ad_media);

        ViewGroup.LayoutParams layoutParams =  mediaView.getLayoutParams();
        // Media height is a fifth of the screen height, e.g. 2400 px gives 480 px.
        layoutParams.height = (SplashActivity.screenHeight / 5);
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        mediaView.setLayoutParams(layoutParams);

        adView.setMediaView(mediaView);
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));

        // A missing icon uses GONE and collapses its space, while a missing body or call to action
        // below uses INVISIBLE.
        if (unifiedNativeAd.getIcon() == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            AdHelper.bindIcon(unifiedNativeAd, (ImageView) adView.getIconView(), adView, View.VISIBLE);
        }
        // When bindHeadlineAndGetBody returns null, the body is hidden with INVISIBLE, which keeps its
        // space.
        if (AdHelper.bindHeadlineAndGetBody(unifiedNativeAd, (TextView) adView.getHeadlineView()) == null) {
            adView.getBodyView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) AdHelper.showBodyView(adView, View.VISIBLE)).setText(unifiedNativeAd.getBody());
        }
        if (unifiedNativeAd.getCallToAction() == null) {
            adView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            ((Button) AdHelper.showCallToActionView(adView, View.VISIBLE)).setText(unifiedNativeAd.getCallToAction());
        }
        // The ad is linked to the view after all asset views are set and before the view is
        // attached.
        adView.setNativeAd(unifiedNativeAd);
        // Clearing first keeps one ad view in the placeholder across repeated loads.
        layout.removeAllViews();
        layout.addView(adView);
    }
}
