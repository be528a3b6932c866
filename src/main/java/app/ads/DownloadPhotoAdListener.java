/*
 * Handles callbacks for a native banner ad requested for the DownloadPhotoView screen. A load
 * renders the ad into the screen's banner container, and an error starts an AdMob native request
 * as a fallback. Rendering reads and replaces the screen's nativeBannerAd, nativeAdLayout and
 * adsContainer fields, so it depends on the screen having stored the requested ad in
 * nativeBannerAd before the load completes. The fallback passes the screen to
 * DownloadPhotoAdLoadedListener for a loaded ad and to BannerAdListener for a second failure.
 */
package app.ads;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAdListener;
import com.google.android.gms.ads.AdLoader;
import com.dorravia.fullscreenvideostatus.DownloadPhotoView;
import com.dorravia.fullscreenvideostatus.R;
import app.util.AdHelper;
import app.rating.AdUnitIds;

import java.util.ArrayList;

public class DownloadPhotoAdListener implements NativeAdListener {
    /**
     * Screen whose views and ad fields every callback reads or writes; it is set once by the
     * constructor.
     */
    public final DownloadPhotoView view;

    public DownloadPhotoAdListener(DownloadPhotoView view) {
        this.view = view;
    }

    /**
     * onAdClicked, onLoggingImpression and onMediaDownloaded only write a log line and change no
     * state.
     */
    @Override // com.facebook.ads.AdListener
    public void onAdClicked(Ad ad) {
        Log.e("Ads_Log:::::", "WhatsappPhotoView facebook onAdClicked");
    }

    @Override // com.facebook.ads.AdListener
    public void onAdLoaded(Ad ad) {
        // The container is made visible before the identity check below, so it is shown even when
        // the loaded ad is not the one the screen holds.
        FrameLayout frameLayout = this.view.nativeAdLayout;
        int visible = View.VISIBLE;
        frameLayout.setVisibility(visible);

        // The adsText placeholder is hidden as soon as any ad loads.
        this.view.adsText.setVisibility(View.GONE);
        Log.e("Ads_Log:::::", "WhatsappPhotoView facebook onAdLoaded");

        DownloadPhotoView view = this.view;
        // Only the ad object currently stored on the screen is rendered; a callback for any other
        // ad is logged and nothing is inflated.
        if (view.nativeBannerAd != null && view.nativeBannerAd == ad) {

            // Unregister last ad
            view.nativeBannerAd.unregisterView();


            // Add the Ad view into the ad container.
            view.nativeAdLayout = view.findViewById(R.id.native_banner_ad_container);
            // The banner layout is inflated with attachToRoot false so it takes the container's
            // layout params, then it is added to the container once, explicitly.
            LayoutInflater inflater = LayoutInflater.from(view);
            view.adsContainer = (LinearLayout) inflater.inflate(R.layout.native_banner_ad_layout, view.nativeAdLayout, false);
            view.nativeAdLayout.addView(view.adsContainer);

            // Add the ad choices view
            RelativeLayout adChoicesContainer = view.adsContainer.findViewById(R.id.ad_choices_container);
            // The choices container is cleared before the options view goes in at index 0, so it
            // holds exactly one options view.
            AdOptionsView adOptionsView = new AdOptionsView(DownloadPhotoAdListener.this.view, view.nativeBannerAd, view.nativeAdLayout);
            adChoicesContainer.removeAllViews();
            adChoicesContainer.addView(adOptionsView, 0);

            // Create native UI using the ad metadata.
            TextView nativeAdTitle = view.adsContainer.findViewById(R.id.native_ad_title);
            TextView nativeAdSocialContext = view.adsContainer.findViewById(R.id.native_ad_social_context);
            TextView sponsoredLabel = view.adsContainer.findViewById(R.id.native_ad_sponsored_label);
            MediaView nativeAdIconView = view.adsContainer.findViewById(R.id.native_icon_view);
            // The button is shown only when AdHelper.isCallToActionVisible returns true and is
            // otherwise set INVISIBLE, which keeps its space; the title, the button and the
            // sponsored label are then passed to collectClickableViews.
            Button nativeAdCallToAction = view.adsContainer.findViewById(R.id.native_ad_call_to_action);

            // Fill in the ad texts and collect the clickable views
            ArrayList clickableViews = AdHelper.collectClickableViews(sponsoredLabel,
                    AdHelper.bindBannerTexts(nativeAdCallToAction,
                            !AdHelper.isCallToActionVisible(view.nativeBannerAd, nativeAdCallToAction) ? View.INVISIBLE : visible,
                            view.nativeBannerAd, nativeAdTitle, nativeAdSocialContext),
                    nativeAdTitle, nativeAdCallToAction);

            // Register the views to listen for clicks.
            view.nativeBannerAd.registerViewForInteraction(
                    view.adsContainer,
                    nativeAdIconView,
                    clickableViews);
            // The ad is registered with adsContainer as its view and the icon MediaView, and the
            // two log tags tell the rendered path from the skipped one.
            Log.e("Tag", "Inflated");
        }
        else Log.e("Tag", "Load");
    }

    @Override // com.facebook.ads.AdListener
    public void onError(Ad ad, AdError adError) {
        // adError is not inspected, so every error code takes the same fallback path.
        Log.e("Ads_Log:::::", "WhatsappPhotoView facebook onError");


        // The fallback uses the tertiary AdMob unit. The loaded listener fills adViewContainer,
        // and BannerAdListener handles a further failure.
        AdLoader.Builder builder = new AdLoader.Builder(view, AdUnitIds.adUnitIdTertiary);
        builder.forUnifiedNativeAd(new DownloadPhotoAdLoadedListener(view));

        // Both listeners are attached before build, so the fallback's success and its failure are
        // each handled.
        AdHelper.loadAd(builder.withAdListener(new BannerAdListener(view)).build());
    }

    @Override // com.facebook.ads.AdListener
    public void onLoggingImpression(Ad ad) {
        Log.e("Ads_Log:::::", "WhatsappPhotoView facebook onLoggingImpression");
    }

    @Override // com.facebook.ads.AdListener
    public void onMediaDownloaded(Ad ad) {
        Log.e("Ads_Log:::::", "WhatsappPhotoView facebook onMediaDownloaded");
    }
}
