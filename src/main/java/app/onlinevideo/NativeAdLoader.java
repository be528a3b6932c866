/*
 * Takes a loaded unified native ad and keeps it on the fragment. It fills a small native ad layout
 * with the ad's headline, body, icon and call to action, then swaps that view into the fragment's
 * ad container. Each new ad destroys the one held before it.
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

public class NativeAdLoader implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {
    public final WhatsAppFragment fragment;

    public NativeAdLoader(WhatsAppFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
        // Releases the earlier ad, which the assignment below would otherwise leave unreachable.
        if (fragment.nativeAd != null) {
            fragment.nativeAd.destroy();
        }
        fragment.nativeAd = unifiedNativeAd;
        fragment.adsTextLayout.setVisibility(View.GONE);
        fragment.adViewContainer.setVisibility(View.VISIBLE);
        // Inflated with a null parent because the view is attached to adViewContainer by hand at
        // the end.
        UnifiedNativeAdView newNativeAdView = (UnifiedNativeAdView) HomeActivity.instance.getLayoutInflater().inflate(R.layout.ads_native_gl_small, null);

        // The asset views are registered first so the getters below return these views.
        newNativeAdView.setIconView(newNativeAdView.findViewById(R.id.ad_app_icon));
        newNativeAdView.setHeadlineView(newNativeAdView.findViewById(R.id.ad_headline));
        newNativeAdView.setBodyView(newNativeAdView.findViewById(R.id.ad_body));
        newNativeAdView.setCallToActionView(newNativeAdView.findViewById(R.id.ad_call_to_action));

        // a null result hides the body view
        if (AdHelper.bindHeadlineAndGetBody(unifiedNativeAd, (TextView) newNativeAdView.getHeadlineView()) == null) {
            newNativeAdView.getBodyView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) AdHelper.showBodyView(newNativeAdView, View.VISIBLE)).setText(unifiedNativeAd.getBody());

        }

        // A missing icon uses GONE to collapse its space, while a missing body or call to action
        // uses INVISIBLE and keeps it.
        if (unifiedNativeAd.getIcon() == null) {
            newNativeAdView.getIconView().setVisibility(View.GONE);
        } else {
            AdHelper.bindIcon(unifiedNativeAd, (ImageView) newNativeAdView.getIconView(), newNativeAdView, View.VISIBLE);

        }


        if (unifiedNativeAd.getCallToAction() == null) {
            newNativeAdView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            ((Button) AdHelper.showCallToActionView(newNativeAdView, View.VISIBLE)).setText(unifiedNativeAd.getCallToAction());
        }

        // Done after all assets are bound, so the ad is tied to the finished view.
        newNativeAdView.setNativeAd(unifiedNativeAd);

        // Clearing first leaves only this view, dropping any earlier ad view or the AdView added
        // in onCreateView.
        fragment.adViewContainer.removeAllViews();
        fragment.adViewContainer.addView(newNativeAdView);

    }
}
