/*
 * Shows a loaded AdMob unified native ad in DownloadFragment's adViewContainer. It destroys the
 * previous ad and stores the new one, then inflates ads_native_gl_small. Headline, body, icon and
 * call to action are bound through AdHelper, the ad is attached, and the container's content is
 * replaced with the new view.
 */
package app.onlinevideo;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.dorravia.fullscreenvideostatus.HomeActivity;
import com.dorravia.fullscreenvideostatus.R;

import app.util.AdHelper;

public class UnifiedAdLoadedListener implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {

    public final DownloadFragment owner;

    public UnifiedAdLoadedListener(DownloadFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onUnifiedNativeAdLoaded(UnifiedNativeAd nativeAd) {
        // Destroys the earlier ad before replacing it, so only the latest ad is held.
        if (owner.unifiedNativeAd != null) {
            owner.unifiedNativeAd.destroy();
        }
        owner.unifiedNativeAd = nativeAd;
        owner.adsText.setVisibility(View.GONE);
        owner.adViewContainer.setVisibility(View.VISIBLE);

        UnifiedNativeAdView adView = (UnifiedNativeAdView) HomeActivity.instance.getLayoutInflater()
                .inflate(R.layout.ads_native_gl_small, null);

        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));

        // When bindHeadlineAndGetBody yields null the body is hidden but keeps its space; otherwise the body
        // text is filled.
        if (AdHelper.bindHeadlineAndGetBody(nativeAd, (TextView) adView.getHeadlineView()) == null) {
            adView.getBodyView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) AdHelper.showBodyView(adView, View.VISIBLE)).setText(nativeAd.getBody());
        }
        // A missing icon is set to GONE, so it takes no space; a missing body or call to action is
        // set to INVISIBLE, so it keeps its space.
        if (nativeAd.getIcon() == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            AdHelper.bindIcon(nativeAd, (ImageView) adView.getIconView(), adView, View.VISIBLE);
        }
        if (nativeAd.getCallToAction() == null) {
            adView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            ((Button) AdHelper.showCallToActionView(adView, View.VISIBLE)).setText(nativeAd.getCallToAction());
        }

        // Attaches the ad only after its asset views are registered and filled.
        adView.setNativeAd(nativeAd);

        // Removes whatever the container held before, such as the AdView added in onCreateView or
        // an earlier native ad view, so only this view is shown.
        owner.adViewContainer.removeAllViews();
        owner.adViewContainer.addView(adView);
    }
}
