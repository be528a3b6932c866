/*
 * Drives the Audience Network native banner on the video player screen and falls back to AdMob
 * when that banner fails. When the loaded ad is the one held in player.nativeBannerAd, it inflates
 * the banner layout into the native ad container, adds the AdChoices view, fills the texts and
 * registers the clickable views. On error it builds an AdMob AdLoader on adUnitIdTertiary: a
 * delivered native ad goes to UnifiedAdLoadedListener, and a failure goes to AdMobListener, which
 * hides the slot.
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
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;
import com.google.android.gms.ads.AdLoader;
import com.dorravia.fullscreenvideostatus.DownloadVideoPlayer;
import com.dorravia.fullscreenvideostatus.R;

import app.rating.AdUnitIds;
import app.util.AdHelper;

import java.util.ArrayList;
import java.util.Objects;

public class FacebookAdListener implements NativeAdListener {
    public final DownloadVideoPlayer player;

    public FacebookAdListener(DownloadVideoPlayer downloadVideoPlayer) {
        this.player = downloadVideoPlayer;
    }

    @Override
    public void onAdClicked(Ad ad) {
        Log.e("Ads_Log:::::", "WhatsappPhotoView facebook onAdClicked");
    }

    @Override
    public void onAdLoaded(Ad ad) {
        // The container is shown and the label hidden before the identity check, so even an ad
        // that is ignored below leaves the container visible.
        this.player.nativeAdLayout.setVisibility(View.VISIBLE);
        this.player.adsText.setVisibility(View.GONE);
        Log.e("Ads_Log:::::", "WhatsappPhotoView facebook onAdLoaded");
        NativeBannerAd nativeBannerAd = this.player.nativeBannerAd;
        // Only the ad object this screen requested is rendered. A callback for any other Ad, or
        // one that arrives before nativeBannerAd is set, returns after logging.
        if (nativeBannerAd == null || nativeBannerAd != ad) {
            Log.e("Tag", "Load");
            return;
        }
        DownloadVideoPlayer downloadVideoPlayer = this.player;
        Objects.requireNonNull(downloadVideoPlayer);
        // Drops any earlier view registration before the freshly inflated layout is registered at
        // the end.
        nativeBannerAd.unregisterView();
        downloadVideoPlayer.nativeAdLayout = (NativeAdLayout) downloadVideoPlayer.findViewById(R.id.native_banner_ad_container);
        // Inflated without attaching to the parent, so adsContainer refers to the inflated layout
        // itself; addView then places it in nativeAdLayout.
        downloadVideoPlayer.adsContainer = (LinearLayout) LayoutInflater.from(downloadVideoPlayer).inflate(R.layout.native_banner_ad_layout, downloadVideoPlayer.nativeAdLayout, false);
        downloadVideoPlayer.nativeAdLayout.addView(downloadVideoPlayer.adsContainer);
        RelativeLayout relativeLayout = (RelativeLayout) downloadVideoPlayer.adsContainer.findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(downloadVideoPlayer, nativeBannerAd, downloadVideoPlayer.nativeAdLayout);
        // The AdChoices holder is emptied first so it holds only this AdOptionsView, at index 0.
        relativeLayout.removeAllViews();
        relativeLayout.addView(adOptionsView, 0);
        TextView titleView = (TextView) downloadVideoPlayer.adsContainer.findViewById(R.id.native_ad_title);
        TextView socialContextView = (TextView) downloadVideoPlayer.adsContainer.findViewById(R.id.native_ad_social_context);
        TextView sponsoredLabelView = (TextView) downloadVideoPlayer.adsContainer.findViewById(R.id.native_ad_sponsored_label);
        MediaView mediaView = (MediaView) downloadVideoPlayer.adsContainer.findViewById(R.id.native_icon_view);
        Button button = (Button) downloadVideoPlayer.adsContainer.findViewById(R.id.native_ad_call_to_action);
        // fills the ad texts and collects the views that react to clicks
        ArrayList clickableViews = AdHelper.collectClickableViews(sponsoredLabelView,
                AdHelper.bindBannerTexts(button, !AdHelper.isCallToActionVisible(nativeBannerAd, button) ? View.INVISIBLE : View.VISIBLE,
                        nativeBannerAd, titleView, socialContextView),
                titleView, button);
        // mediaView serves as the icon view, adsContainer is the tracked ad view, and only the
        // views in clickableViews respond to taps.
        nativeBannerAd.registerViewForInteraction(downloadVideoPlayer.adsContainer, mediaView, clickableViews);
        Log.e("Tag", "Inflated");
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        Log.e("Ads_Log:::::", "WhatsappPhotoView facebook onError");
        DownloadVideoPlayer downloadVideoPlayer = this.player;
        Objects.requireNonNull(downloadVideoPlayer);
        // A new fallback loader is built on every error. Its unit id is whatever value remote
        // config last stored in AdUnitIds.adUnitIdTertiary.
        AdLoader.Builder builder = new AdLoader.Builder(downloadVideoPlayer, AdUnitIds.adUnitIdTertiary);
        builder.forUnifiedNativeAd(new UnifiedAdLoadedListener(downloadVideoPlayer));
        AdHelper.loadAd(builder.withAdListener(new AdMobListener(downloadVideoPlayer)).build());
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
