/*
 * Shows an AdMob native ad in the settings screen's adViewContainer once the fallback request
 * loads. It swaps the fragment's stored nativeAd for the new one and inflates a small native ad
 * view. It then binds the headline, body, icon and call to action, hiding each optional part the
 * ad lacks, and makes that view the container's only child.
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

public class UnifiedAdLoadedListener2 implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {
    public final SettingsFragment settingsFragment;

    public UnifiedAdLoadedListener2(SettingsFragment settingsFragment) {
        this.settingsFragment = settingsFragment;
    }

    @Override
    public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
        // The earlier ad is destroyed before it is replaced, releasing it once it is no longer
        // shown.
        if (settingsFragment.nativeAd != null) {
            settingsFragment.nativeAd.destroy();
        }
        settingsFragment.nativeAd = unifiedNativeAd;
        settingsFragment.adsTextLayout.setVisibility(View.GONE);
        settingsFragment.adViewContainer.setVisibility(View.VISIBLE);

        // Inflated with a null parent, so the root's XML layout params are dropped and addView
        // below gives it the container's default params.
        UnifiedNativeAdView adView = (UnifiedNativeAdView) HomeActivity.instance.getLayoutInflater().inflate(R.layout.ads_native_gl_small, null);
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        // When the helper returns null, the body is set INVISIBLE and keeps its space; otherwise
        // it is shown with the ad's body text.
        if (AdHelper.bindHeadlineAndGetBody(unifiedNativeAd,
                (TextView) adView.getHeadlineView()) == null) {
            adView.getBodyView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) AdHelper.showBodyView(adView, View.VISIBLE))
                    .setText(unifiedNativeAd.getBody());
        }
        // A missing icon is set to GONE, so its space collapses.
        if (unifiedNativeAd.getIcon() == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            AdHelper.bindIcon(unifiedNativeAd, (ImageView) adView.getIconView(), adView, View.VISIBLE);
        }
        if (unifiedNativeAd.getCallToAction() == null) {
            adView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            ((Button) AdHelper.showCallToActionView(adView, View.VISIBLE))
                    .setText(unifiedNativeAd
                            .getCallToAction());
        }
        // All asset views are registered before setNativeAd, which links them to the ad.
        adView.setNativeAd(unifiedNativeAd);
        // Removing all children first drops the AdView from onCreateView or any earlier native
        // view.
        settingsFragment.adViewContainer.removeAllViews();
        settingsFragment.adViewContainer.addView(adView);

    }
}
