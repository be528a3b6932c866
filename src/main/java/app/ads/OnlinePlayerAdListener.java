/*
 * Handles the native banner ad callbacks for the OnlinePlayer screen. A load builds the banner
 * inside the player's nativeAdLayout, and an error falls back to an AdMob native request.
 * Rendering rewrites the player's nativeAdLayout and adsLayout fields and uses its nativeBannerAd,
 * which must be the ad that triggered the callback. The fallback routes a loaded ad to
 * OnlinePlayerAdLoadedListener and a further failure to AdFailureListener.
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
import com.dorravia.fullscreenvideostatus.OnlinePlayer;
import com.dorravia.fullscreenvideostatus.R;
import app.util.AdHelper;
import app.rating.AdUnitIds;

import java.util.ArrayList;

public class OnlinePlayerAdListener implements NativeAdListener {
    /**
     * Player whose ad views and fields the callbacks update; it is assigned only in the
     * constructor.
     */
    public final OnlinePlayer player;

    public OnlinePlayerAdListener(OnlinePlayer player) {
        this.player = player;
    }

    /**
     * This callback, onLoggingImpression and onMediaDownloaded only log and leave the player
     * untouched.
     */
    @Override // com.facebook.ads.AdListener
    public void onAdClicked(Ad ad) {
        Log.e("Ads_Log:::::", "WhatsappPhotoView facebook onAdClicked");
    }

    @Override // com.facebook.ads.AdListener
    public void onAdLoaded(Ad ad) {
        // Visibility is set before checking which ad loaded, so the banner container appears even
        // when a stale ad's callback is ignored.
        FrameLayout frameLayout = this.player.nativeAdLayout;
        int visible = View.VISIBLE;
        frameLayout.setVisibility(visible);

        // Any successful load hides the adsText placeholder.
        this.player.adsText.setVisibility(View.GONE);
        Log.e("Ads_Log:::::", "WhatsappPhotoView facebook onAdLoaded");

        // Only the banner ad this activity currently holds is shown
        OnlinePlayer player = this.player;
        // If the player holds no banner ad, or holds a different one, the callback is only logged.
        if (player.nativeBannerAd != null && player.nativeBannerAd == ad) {
            OnlinePlayer onlinePlayer = player;
            // Unregister last ad
            onlinePlayer.nativeBannerAd.unregisterView();


            // Add the Ad view into the ad container.
            onlinePlayer.nativeAdLayout = onlinePlayer.findViewById(R.id.native_banner_ad_container);
            // The inflater is taken from the player itself, which serves as the Context;
            // attachToRoot false keeps the container's layout params while the add stays explicit.
            LayoutInflater inflater = LayoutInflater.from(onlinePlayer);
            onlinePlayer.adsLayout = (LinearLayout)inflater.inflate(R.layout.native_banner_ad_layout, onlinePlayer.nativeAdLayout, false);
            onlinePlayer.nativeAdLayout.addView(onlinePlayer.adsLayout);

            // Add the ad choices view
            RelativeLayout adChoicesContainer = onlinePlayer.adsLayout.findViewById(R.id.ad_choices_container);
            // Clearing the choices container before inserting at index 0 prevents duplicate
            // options views when the layout is reused.
            AdOptionsView adOptionsView = new AdOptionsView(onlinePlayer, onlinePlayer.nativeBannerAd, onlinePlayer.nativeAdLayout);
            adChoicesContainer.removeAllViews();
            adChoicesContainer.addView(adOptionsView, 0);

            // Create native UI using the ad metadata.
            TextView nativeAdTitle = onlinePlayer.adsLayout.findViewById(R.id.native_ad_title);
            TextView nativeAdSocialContext = onlinePlayer.adsLayout.findViewById(R.id.native_ad_social_context);
            TextView sponsoredLabel = onlinePlayer.adsLayout.findViewById(R.id.native_ad_sponsored_label);
            MediaView nativeAdIconView = onlinePlayer.adsLayout.findViewById(R.id.native_icon_view);
            // The button becomes INVISIBLE when AdHelper.isCallToActionVisible reports false and
            // otherwise uses the visible value set above; title and button join the sponsored
            // label in the clickable list.
            Button nativeAdCallToAction = onlinePlayer.adsLayout.findViewById(R.id.native_ad_call_to_action);

            // Fill in the ad texts and collect the clickable views
            ArrayList clickableViews = AdHelper.collectClickableViews(sponsoredLabel,
                    AdHelper.bindBannerTexts(nativeAdCallToAction,
                            !AdHelper.isCallToActionVisible(onlinePlayer.nativeBannerAd, nativeAdCallToAction) ? View.INVISIBLE : visible,
                            onlinePlayer.nativeBannerAd, nativeAdTitle, nativeAdSocialContext),
                    nativeAdTitle, nativeAdCallToAction);

            // Register the views to listen for clicks.
            onlinePlayer.nativeBannerAd.registerViewForInteraction(
                    onlinePlayer.adsLayout,
                    nativeAdIconView,
                    clickableViews);
            // adsLayout is registered as the ad view together with the icon MediaView; the logs
            // mark the inflated and skipped paths.
            Log.e("Tag", "Inflated");
        }
        else Log.e("Tag", "Load");
    }

    @Override // com.facebook.ads.AdListener
    public void onError(Ad ad, AdError adError) {
        // The error details are ignored, so every failure of the banner request triggers the same
        // AdMob fallback.
        Log.e("Ads_Log:::::", "WhatsappPhotoView facebook onError");

        // The fallback uses the tertiary AdMob unit. The loaded listener fills adViewContainer,
        // and AdFailureListener handles a further failure.
        AdLoader.Builder builder = new AdLoader.Builder(this.player, AdUnitIds.adUnitIdTertiary);
        builder.forUnifiedNativeAd(new OnlinePlayerAdLoadedListener(this.player));

        // The failure listener is attached before build and AdHelper.loadAd starts the request
        // with both listeners in place.
        AdHelper.loadAd(builder.withAdListener(new AdFailureListener(this.player)).build());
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
