/*
 * Receives the callbacks for the settings screen's Facebook native banner and renders the ad into
 * that fragment's views. On a load error it builds an AdMob native request instead:
 * UnifiedAdLoadedListener2 gets a loaded ad and AdMobListener2 gets a failure, and both write to
 * the same SettingsFragment. On success it shows the banner container and hides the placeholder
 * text. Only if the loaded ad is the fragment's own bannerAd does it then inflate the banner
 * layout, fill it and register it for clicks. The remaining callbacks only log.
 */
package app.onlinevideo;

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
import com.google.android.gms.ads.AdLoader;
import com.dorravia.fullscreenvideostatus.HomeActivity;
import com.dorravia.fullscreenvideostatus.R;

import java.util.ArrayList;

import app.rating.AdUnitIds;
import app.util.AdHelper;

public class FacebookBannerAdListener implements NativeAdListener {
    public final SettingsFragment settingsFragment;

    public FacebookBannerAdListener(SettingsFragment settingsFragment) {
        this.settingsFragment = settingsFragment;
    }

    @Override
    public void onError(Ad ad, AdError error) {
        Log.e("Ads_Log:::::", "WhatsappPhotoView facebook onError");
        // Fall back to an AdMob native ad
        AdLoader.Builder builder = new AdLoader.Builder(HomeActivity.instance, AdUnitIds.adUnitIdTertiary);
        // Both listeners are set on the builder before build(). A loaded native ad then goes to
        // UnifiedAdLoadedListener2, and a failed load goes to AdMobListener2, which hides the ad
        // slot.
        builder.forUnifiedNativeAd(new UnifiedAdLoadedListener2(settingsFragment));
        AdHelper.loadAd(builder.withAdListener(new AdMobListener2(settingsFragment)).build());
    }

    @Override
    public void onAdLoaded(Ad ad) {
        // The container is made visible and the placeholder hidden before the identity check, so
        // this happens even when the check below returns early.
        settingsFragment.bannerContainer.setVisibility(View.VISIBLE);
        settingsFragment.adsTextLayout.setVisibility(View.GONE);
        Log.e("Ads_Log:::::", "WhatsappPhotoView facebook onAdLoaded");

        // Only the ad object the fragment holds in bannerAd is rendered. Any other ad, or a null
        // field, leads to a logged early return.
        if (settingsFragment.bannerAd == null || settingsFragment.bannerAd != ad) {
            Log.e("Tag", "Load");
            return;
        }
        // Clears any earlier registration of bannerAd, so the registration below starts with no
        // attached views.
        settingsFragment.bannerAd.unregisterView();
        {

            // Inflated with attachToRoot false and then added by hand, with the result kept in
            // bannerLayout. requireContext throws IllegalStateException if the fragment is
            // detached when the ad arrives.
            settingsFragment.bannerLayout = (LinearLayout) LayoutInflater.from(settingsFragment.requireContext())
                    .inflate(R.layout.native_banner_ad_layout, settingsFragment.bannerContainer, false);
            settingsFragment.bannerContainer.addView(settingsFragment.bannerLayout);
            RelativeLayout adChoicesContainer = settingsFragment.bannerLayout.findViewById(R.id.ad_choices_container);
            AdOptionsView adOptionsView = new AdOptionsView(settingsFragment.requireContext(), settingsFragment.bannerAd, settingsFragment.bannerContainer);
            // Emptied first, so the options view added at index 0 is the only child.
            adChoicesContainer.removeAllViews();
            adChoicesContainer.addView(adOptionsView, 0);

            TextView nativeAdTitle = settingsFragment.bannerLayout.findViewById(R.id.native_ad_title);
            TextView nativeAdSocialContext = settingsFragment.bannerLayout.findViewById(R.id.native_ad_social_context);
            TextView sponsoredLabel = settingsFragment.bannerLayout.findViewById(R.id.native_ad_sponsored_label);
            MediaView nativeAdIconView = settingsFragment.bannerLayout.findViewById(R.id.native_icon_view);
            // The call-to-action button becomes VISIBLE or INVISIBLE depending on
            // isCallToActionVisible; INVISIBLE still keeps its space. That visibility goes to
            // bindBannerTexts, and the result feeds the clickable list.
            Button nativeAdCallToAction = settingsFragment.bannerLayout.findViewById(R.id.native_ad_call_to_action);
            // Create a list of clickable views
            ArrayList clickableViews = AdHelper.collectClickableViews(sponsoredLabel,
                    AdHelper.bindBannerTexts(nativeAdCallToAction,
                            AdHelper.isCallToActionVisible(settingsFragment.bannerAd, nativeAdCallToAction) ? View.VISIBLE : View.INVISIBLE,
                            settingsFragment.bannerAd, nativeAdTitle, nativeAdSocialContext),
                    nativeAdTitle, nativeAdCallToAction);
            // Register the clickable views for interaction.
            settingsFragment.bannerAd.registerViewForInteraction(
                    settingsFragment.bannerLayout,
                    nativeAdIconView,
                    clickableViews);

            Log.e("Tag", "Inflated");
        }
    }

    /**
     * Clicks, impressions and media downloads are only logged; none of them changes the fragment's
     * views.
     */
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
