/*
 * Listens for the Facebook native banner ad in WhatsappVideoPlayer. When the loaded ad is the
 * player's nativeBannerAd, it inflates a banner layout into the native ad container, adds an
 * AdChoices view, binds texts through AdHelper, and registers the icon and clickable views. On
 * error it requests a Google unified native ad instead. VideoPlayerUnifiedAdListener renders that
 * ad and VideoPlayerAdListener hides it on failure. The other callbacks only log.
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
import com.google.android.gms.ads.AdLoader;
import com.dorravia.fullscreenvideostatus.R;
import com.dorravia.fullscreenvideostatus.WhatsappVideoPlayer;

import app.rating.AdUnitIds;
import app.util.AdHelper;

import java.util.ArrayList;

public class VideoPlayerFbAdListener implements NativeAdListener {
    public final WhatsappVideoPlayer player;

    public VideoPlayerFbAdListener(WhatsappVideoPlayer player) {
        this.player = player;
    }

    @Override
    public void onAdLoaded(Ad ad) {
        // The container is shown and the ads text layout hidden before the identity check, so
        // these two steps run for any loaded ad.
        player.nativeAdContainer.setVisibility(View.VISIBLE);
        player.adsTextLayout.setVisibility(View.GONE);
        Log.e("Ads_Log:::::", "WhatsappPhotoView facebook onAdLoaded");
        // A null or different nativeBannerAd means this callback is not for the current ad, so
        // nothing is bound.
        if (player.nativeBannerAd == null || player.nativeBannerAd != ad) {
            Log.e("Tag", "Load");
            return;
        }

        player.nativeBannerAd.unregisterView();
        // Add the AdChoices icon
        player.nativeAdContainer = (NativeAdLayout) player.findViewById(R.id.native_banner_ad_container);
        // With attachToRoot false the inflated banner itself is returned; it is added to the
        // container on the next line.
        player.adsBannerLayout = (LinearLayout) LayoutInflater.from(player).inflate(R.layout.native_banner_ad_layout, player.nativeAdContainer, false);
        player.nativeAdContainer.addView(player.adsBannerLayout);

        RelativeLayout adChoicesContainer = player.adsBannerLayout.findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(player, player.nativeBannerAd, player.nativeAdContainer);
        // Emptying the AdChoices holder first leaves one options view in it.
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        // Create native UI using the ad metadata.
        TextView nativeAdTitle = player.adsBannerLayout.findViewById(R.id.native_ad_title);
        TextView nativeAdSocialContext = player.adsBannerLayout.findViewById(R.id.native_ad_social_context);
        TextView sponsoredLabel = player.adsBannerLayout.findViewById(R.id.native_ad_sponsored_label);
        MediaView nativeAdIconView = player.adsBannerLayout.findViewById(R.id.native_icon_view);
        Button nativeAdCallToAction = player.adsBannerLayout.findViewById(R.id.native_ad_call_to_action);

        // Setting the Text and creating the list of clickable views
        ArrayList<View> clickableViews = AdHelper.collectClickableViews(sponsoredLabel,
                AdHelper.bindBannerTexts(nativeAdCallToAction,
                        !AdHelper.isCallToActionVisible(player.nativeBannerAd, nativeAdCallToAction) ? View.INVISIBLE : View.VISIBLE,
                        player.nativeBannerAd, nativeAdTitle, nativeAdSocialContext),
                nativeAdTitle, nativeAdCallToAction);

        // Register the Title and CTA button to listen for clicks.
        player.nativeBannerAd.registerViewForInteraction(
                player.adsBannerLayout,
                nativeAdIconView,
                clickableViews);
        // Logged only when the full binding above has run.
        Log.e("Tag", "Inflated");
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        Log.e("Ads_Log:::::", "WhatsappPhotoView facebook onError");
        // Fall back to a Google native ad
        AdLoader.Builder builder = new AdLoader.Builder(player, AdUnitIds.adUnitIdTertiary);
        builder.forUnifiedNativeAd(new VideoPlayerUnifiedAdListener(player));
        AdHelper.loadAd(builder.withAdListener(new VideoPlayerAdListener(player)).build());
    }

    @Override
    public void onAdClicked(Ad ad) {
        Log.e("Ads_Log:::::", "WhatsappPhotoView facebook onAdClicked");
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
