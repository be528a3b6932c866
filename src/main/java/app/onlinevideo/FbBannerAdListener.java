/*
 * Handles Facebook native banner callbacks for a DownloadFragment. On load it shows the container,
 * inflates the banner layout into it, fills the ad texts through AdHelper and registers the
 * clickable views with the ad. On error it builds an AdMob AdLoader using the tertiary unit, with
 * UnifiedAdLoadedListener and AdMobListener bound to the same fragment, so AdMob acts as the
 * fallback. The remaining callbacks only log.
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

import java.util.List;

import app.rating.AdUnitIds;
import app.util.AdHelper;

public class FbBannerAdListener implements NativeAdListener {

    public final DownloadFragment owner;

    public FbBannerAdListener(DownloadFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onAdClicked(Ad ad) {
        Log.e("Ads_Log:::::", "WhatsappPhotoView facebook onAdClicked");
    }

    @Override
    public void onAdLoaded(Ad ad) {
        // Visibility changes before the check below, so even an ad that the check rejects shows
        // the container and hides the label.
        owner.adContainer.setVisibility(View.VISIBLE);
        owner.adsText.setVisibility(View.GONE);
        Log.e("Ads_Log:::::", "WhatsappPhotoView facebook onAdLoaded");
        final DownloadFragment fragment = owner;
        // Ignores any ad other than the one the fragment currently holds, such as a callback from
        // an earlier load.
        if (fragment.nativeBannerAd == null || fragment.nativeBannerAd != ad) {
            Log.e("Tag", "Load");
            return;
        }

        // Unregister last ad
        fragment.nativeBannerAd.unregisterView();

        // Add the Ad view into the ad container.
        LayoutInflater inflater = LayoutInflater.from(fragment.requireContext());
        // Inflate the Ad view.
        fragment.adLayout = (LinearLayout) inflater.inflate(R.layout.native_banner_ad_layout, fragment.adContainer, false);
        fragment.adContainer.addView(fragment.adLayout);

        // Add the AdOptionsView
        RelativeLayout adChoicesContainer = fragment.adLayout.findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(fragment.requireContext(), fragment.nativeBannerAd, fragment.adContainer);
        // Empties the container so the options view added at index 0 is its only child.
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        // Create native UI using the ad metadata.
        TextView nativeAdTitle = fragment.adLayout.findViewById(R.id.native_ad_title);
        TextView nativeAdSocialContext = fragment.adLayout.findViewById(R.id.native_ad_social_context);
        TextView sponsoredLabel = fragment.adLayout.findViewById(R.id.native_ad_sponsored_label);
        MediaView nativeAdIconView = fragment.adLayout.findViewById(R.id.native_icon_view);
        Button nativeAdCallToAction = fragment.adLayout.findViewById(R.id.native_ad_call_to_action);

        // Fill the views and collect the ones to register for clicks.
        List<View> clickableViews = AdHelper.collectClickableViews(sponsoredLabel,
                AdHelper.bindBannerTexts(nativeAdCallToAction,
                        AdHelper.isCallToActionVisible(fragment.nativeBannerAd, nativeAdCallToAction)
                                ? View.VISIBLE
                                : View.INVISIBLE,
                        fragment.nativeBannerAd, nativeAdTitle, nativeAdSocialContext),
                nativeAdTitle, nativeAdCallToAction);
        // The call-to-action button is VISIBLE when isCallToActionVisible approves it and
        // INVISIBLE otherwise, keeping its space. Registration links adLayout, the icon MediaView
        // and the views from collectClickableViews to the ad so that taps on them go to it.
        fragment.nativeBannerAd.registerViewForInteraction(fragment.adLayout, nativeAdIconView, clickableViews);
        Log.e("Tag", "Inflated");
    }

    @Override
    public void onError(Ad ad, AdError error) {
        Log.e("Ads_Log:::::", "WhatsappPhotoView facebook onError");

        //********************************************** Admob Ui ***************************************************//
        final DownloadFragment fragment = owner;
        // Uses the static HomeActivity instance as the loader's context instead of the fragment's
        // context.
        AdLoader adLoader = new AdLoader.Builder(HomeActivity.instance, AdUnitIds.adUnitIdTertiary)
                .forUnifiedNativeAd(new UnifiedAdLoadedListener(fragment))
                .withAdListener(new AdMobListener(fragment))
                .build();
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
