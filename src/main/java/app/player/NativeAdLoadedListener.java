/*
 * Puts a loaded Google native ad into the fragment's adViewContainer, replacing whatever the
 * container held, including the AdView added in onCreateView. The previously held ad is destroyed
 * first. Then a small native layout is inflated, its asset views are registered and filled from
 * the ad, and the layout is handed the ad. It is reached from BannerAdListener.onError when the
 * native banner fails.
 */
package app.player;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.dorravia.fullscreenvideostatus.HomeActivity;
import com.dorravia.fullscreenvideostatus.R;

public class NativeAdLoadedListener implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {
    public final OnlineVideoFragment fragment;

    public NativeAdLoadedListener(OnlineVideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override // com.google.android.gms.ads.formats.UnifiedNativeAd.OnUnifiedNativeAdLoadedListener
    public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
        UnifiedNativeAd currentNativeAd;
        // The old ad is destroyed before the field is overwritten, because once replaced the
        // fragment holds no other reference to destroy it through.
        if (this.fragment.unifiedAd != null && (currentNativeAd = this.fragment.unifiedAd) != null) {
            currentNativeAd.destroy();
        }
        this.fragment.unifiedAd = unifiedNativeAd;
        this.fragment.adsText.setVisibility(View.GONE);
        this.fragment.adViewContainer.setVisibility(View.VISIBLE);
        // Inflated with no parent, so the view is attached only by the addView at the end of this
        // method.
        UnifiedNativeAdView nativeAdViewLayout = (UnifiedNativeAdView) HomeActivity.instance.getLayoutInflater().inflate(R.layout.ads_native_gl_small, null);
        nativeAdViewLayout.setIconView(nativeAdViewLayout.findViewById(R.id.ad_app_icon));
        nativeAdViewLayout.setHeadlineView(nativeAdViewLayout.findViewById(R.id.ad_headline));
        nativeAdViewLayout.setBodyView(nativeAdViewLayout.findViewById(R.id.ad_body));
        nativeAdViewLayout.setCallToActionView(nativeAdViewLayout.findViewById(R.id.ad_call_to_action));
        ((TextView) nativeAdViewLayout.getHeadlineView()).setText(unifiedNativeAd.getHeadline());
        // A missing body or call to action is made INVISIBLE so its space stays in the layout. A
        // missing icon is made GONE, which frees its space.
        if (unifiedNativeAd.getBody() == null) {
            nativeAdViewLayout.getBodyView().setVisibility(View.INVISIBLE);
        } else {
            nativeAdViewLayout.getBodyView().setVisibility(View.VISIBLE);
            ((TextView) nativeAdViewLayout.getBodyView()).setText(unifiedNativeAd.getBody());
        }
        if (unifiedNativeAd.getIcon() == null) {
            nativeAdViewLayout.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) nativeAdViewLayout.getIconView()).setImageDrawable(unifiedNativeAd.getIcon().getDrawable());
            nativeAdViewLayout.getIconView().setVisibility(View.VISIBLE);
        }
        if (unifiedNativeAd.getCallToAction() == null) {
            nativeAdViewLayout.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            nativeAdViewLayout.getCallToActionView().setVisibility(View.VISIBLE);
            ((Button) nativeAdViewLayout.getCallToActionView()).setText(unifiedNativeAd.getCallToAction());
        }
        // Called after every asset view is filled, so the ad is bound to views that already show
        // its content.
        nativeAdViewLayout.setNativeAd(unifiedNativeAd);
        this.fragment.adViewContainer.removeAllViews();
        this.fragment.adViewContainer.addView(nativeAdViewLayout);
    }
}
