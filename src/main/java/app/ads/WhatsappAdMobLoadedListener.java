/*
 * Renders a loaded Google Mobile Ads native ad in the small layout on the WhatsApp photo screen.
 * onUnifiedNativeAdLoaded destroys and replaces photoView.unifiedNativeAd and hides adsTextLayout
 * while showing adViewContainer. It then inflates ads_native_gl_small and fills or hides the
 * headline, body, icon and call to action. It attaches the view last.
 */
package app.ads;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.dorravia.fullscreenvideostatus.R;
import com.dorravia.fullscreenvideostatus.WhatsappPhotoView;
import app.util.AdHelper;

public class WhatsappAdMobLoadedListener implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {

    public final WhatsappPhotoView photoView;
    public WhatsappAdMobLoadedListener(WhatsappPhotoView photoView) {
        this.photoView = photoView;
    }

    @Override
    public void onUnifiedNativeAdLoaded(UnifiedNativeAd nativeAd) {
        // Only one native ad is kept on photoView: the previous instance is destroyed before the
        // field points at the new one.
        if (photoView.unifiedNativeAd != null) {
            photoView.unifiedNativeAd.destroy();
        }
        photoView.unifiedNativeAd = nativeAd;
        // Unlike the larger layouts, the containers are switched on every load without checking
        // their current visibility.
        photoView.adsTextLayout.setVisibility(View.GONE);
        photoView.adViewContainer.setVisibility(View.VISIBLE);

        UnifiedNativeAdView adView =
                (UnifiedNativeAdView) photoView.getLayoutInflater().inflate(R.layout.ads_native_gl_small, null);
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        // This small layout registers no media view, so no screen-height sizing is done.
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));

        // Body visibility follows the result of bindHeadlineAndGetBody, not whether getBody is null.
        if (AdHelper.bindHeadlineAndGetBody(nativeAd, (TextView) adView.getHeadlineView()) == null) {
            adView.getBodyView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) AdHelper.showBodyView(adView, View.VISIBLE)).setText(nativeAd.getBody());
        }
        // A missing icon uses GONE and collapses its space, while the body and call to action use
        // INVISIBLE.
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
        // The ad is bound after all asset views are filled. adViewContainer is emptied first so it
        // holds only this ad view.
        adView.setNativeAd(nativeAd);
        photoView.adViewContainer.removeAllViews();
        photoView.adViewContainer.addView(adView);
    }

}
