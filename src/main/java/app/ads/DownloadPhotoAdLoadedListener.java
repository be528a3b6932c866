/*
 * Renders an AdMob unified native ad into the DownloadPhotoView screen once the fallback request
 * started by DownloadPhotoAdListener succeeds. It swaps the screen's stored unifiedNativeAd,
 * inflates a small native ad layout, binds the headline, body, icon and call to action, and
 * replaces whatever adViewContainer held with the new ad view.
 */
package app.ads;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.dorravia.fullscreenvideostatus.DownloadPhotoView;
import com.dorravia.fullscreenvideostatus.R;
import app.util.AdHelper;

import java.util.Objects;

public class DownloadPhotoAdLoadedListener implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {
    public final DownloadPhotoView view;

    public DownloadPhotoAdLoadedListener(DownloadPhotoView view) {
        this.view = view;
    }

    @Override
    public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
        // The previous ad held by the screen is destroyed before the new one is stored, so at most
        // one unified ad is kept per screen; null means none has loaded yet.
        UnifiedNativeAd unifiedNativeAd2 = this.view.unifiedNativeAd;
        if (unifiedNativeAd2 != null) {
            unifiedNativeAd2.destroy();
        }
        DownloadPhotoView downloadPhotoView = this.view;
        downloadPhotoView.unifiedNativeAd = unifiedNativeAd;

        downloadPhotoView.adsText.setVisibility(View.GONE);

        // Inflate ad view
        this.view.adViewContainer.setVisibility(View.VISIBLE);
        // Inflated with a null parent, so the view has no layout params from the container until
        // it is added below.
        UnifiedNativeAdView adView = (UnifiedNativeAdView) this.view.getLayoutInflater().inflate(R.layout.ads_native_gl_small, null);
        // View assignment
        Objects.requireNonNull(this.view);
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        // A null body makes the body INVISIBLE, which keeps its space, while a missing icon
        // further down uses GONE and collapses it.
        if (AdHelper.bindHeadlineAndGetBody(unifiedNativeAd, (TextView) adView.getHeadlineView()) == null) {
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

        // setNativeAd is called only after the icon, headline, body and call-to-action views have
        // been assigned and filled.
        adView.setNativeAd(unifiedNativeAd);

        // Put inner ad to container
        this.view.adViewContainer.removeAllViews();
        // The container is cleared first, so a repeated load replaces the old ad view rather than
        // stacking a second one.
        this.view.adViewContainer.addView(adView);

    }
}
