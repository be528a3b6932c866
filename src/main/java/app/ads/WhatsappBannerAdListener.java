/*
 * Shows a Facebook native banner ad on the WhatsApp photo screen and falls back to a Google Mobile
 * Ads native ad when it fails. onAdLoaded switches the containers, then renders only if the
 * callback's ad is photoView.nativeBannerAd. It inflates native_banner_ad_layout into
 * nativeAdContainer, fills its texts through AdHelper and registers clicks. onError starts an
 * AdLoader for adUnitIdTertiary with WhatsappAdMobLoadedListener and PhotoViewAdListener. The
 * other callbacks only log.
 */
package app.ads;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.dorravia.fullscreenvideostatus.R;
import com.dorravia.fullscreenvideostatus.WhatsappPhotoView;
import app.rating.AdUnitIds;
import app.util.AdHelper;

import java.util.List;

public class WhatsappBannerAdListener implements NativeAdListener {

    public final WhatsappPhotoView photoView;

    public WhatsappBannerAdListener(WhatsappPhotoView photoView) {
        this.photoView = photoView;

    }

    @Override
    public void onAdClicked(Ad ad) {
        Log.e("Ads_Log:::::", "WhatsappPhotoView facebook onAdClicked");
    }

    @Override
    public void onAdLoaded(Ad ad) {
        // The visibility changes run before the identity check, so even a stale callback shows the
        // container and hides adsTextLayout.
        photoView.nativeAdContainer.setVisibility(View.VISIBLE);
        photoView.adsTextLayout.setVisibility(View.GONE);

    Log.e("Ads_Log:::::", "WhatsappPhotoView facebook onAdLoaded");
        // Only the exact object stored in nativeBannerAd passes. A null field or a different ad
        // logs and returns without inflating.
        if (photoView.nativeBannerAd == null || photoView.nativeBannerAd != ad) {
            // Race condition, load() called again before last ad was displayed
            Log.e("Tag", "Load");
            return;
        }
        // Unregister last ad
        photoView.nativeBannerAd.unregisterView();

        // Add the Ad view into the ad container.
        photoView.nativeAdContainer = photoView.findViewById(R.id.native_banner_ad_container);
        // The container field is looked up again just above. The banner layout is inflated with
        // its layout params but not attached until addView, and it is kept in adsBannerLayout for
        // the lookups below.
        photoView.adsBannerLayout = (LinearLayout) LayoutInflater.from(photoView).inflate(R.layout.native_banner_ad_layout, photoView.nativeAdContainer, false);
        photoView.nativeAdContainer.addView(photoView.adsBannerLayout);

        // Add the AdOptionsView
        RelativeLayout adChoicesContainer = photoView.adsBannerLayout.findViewById
                (R.id.ad_choices_container);
        // Here the ad choices container is found inside adsBannerLayout, and the options view is
        // tied to nativeBannerAd and nativeAdContainer.
        AdOptionsView adOptionsView = new AdOptionsView(photoView, photoView.nativeBannerAd,
                photoView.nativeAdContainer);
        // Clearing before inserting at index 0 keeps a single options view in the container.
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        // Create native UI using the ad metadata.
        TextView nativeAdTitle = photoView.adsBannerLayout.findViewById(R.id.native_ad_title);

        TextView nativeAdSocialContext = photoView.adsBannerLayout.findViewById(R.id.native_ad_social_context);
        TextView sponsoredLabel = photoView.adsBannerLayout.findViewById(R.id.native_ad_sponsored_label);
        // The icon is a MediaView and is the only media passed to registerViewForInteraction; this
        // banner has no large media view.
        MediaView nativeAdIconView = photoView.adsBannerLayout.findViewById(R.id.native_icon_view);
        Button nativeAdCallToAction = photoView.adsBannerLayout.findViewById(R.id.native_ad_call_to_action);

        // Register the Title and CTA button to listen for clicks.
        List<View> clickableViews = AdHelper.collectClickableViews(sponsoredLabel,
                AdHelper.bindBannerTexts(nativeAdCallToAction,
                        AdHelper.isCallToActionVisible(photoView.nativeBannerAd, nativeAdCallToAction) ? View.VISIBLE : View.INVISIBLE,
                        photoView.nativeBannerAd, nativeAdTitle, nativeAdSocialContext),
                nativeAdTitle, nativeAdCallToAction);
        // The clickable list comes from the nested helper calls, evaluated innermost first.
        // bindBannerTexts receives the visibility chosen by isCallToActionVisible.
        photoView.nativeBannerAd.registerViewForInteraction(
                photoView.adsBannerLayout, nativeAdIconView, clickableViews);
        // This is logged only after registration, so it appears just for ads that passed the
        // identity check.
        Log.e("Tag", "Inflated");
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        Log.e("Ads_Log:::::", "WhatsappPhotoView facebook onError");
        // The fallback uses adUnitIdTertiary. Unlike the other screens' error handlers, no
        // visibility is changed here before the request.
        AdLoader.Builder builder = new AdLoader.Builder(photoView,
                AdUnitIds.adUnitIdTertiary);
        // The loaded listener takes only photoView and uses its own adViewContainer rather than a
        // frame passed in.
        builder.forUnifiedNativeAd(new WhatsappAdMobLoadedListener(photoView));
        // OnFailedToLoad Listener
        AdListener adListener = new PhotoViewAdListener(photoView);
        // Building the adLoader with UnitId, LoadedListner,
        // FailedToLoad Listener
        AdLoader adLoader = builder.withAdListener(adListener).build();
        // Load the ADs
        AdHelper.loadAd(adLoader);
    }

    @Override
    public void onLoggingImpression(Ad ad) {
        Log.e("Ads_Log:::::", "WhatsappPhotoView facebook onLoggingImpression");
    }

    @Override
    public void onMediaDownloaded(Ad ad) {
        Log.e("Ads_Log:::::", "WhatsappPhotoView facebook onMediaDownloaded");
    }
}
