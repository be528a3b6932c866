/*
 * Shows the Facebook native ad on the thank-you screen and falls back to a Google Mobile Ads
 * native ad on failure. onAdLoaded renders only the ad object currently held in activity.nativeAd:
 * it hides the logo and adContainer, inflates ads_native_fb into adLayout, fills its text views
 * and registers the title and call to action for clicks. onError restores the logo and loads a
 * native ad for adUnitIdSecondary, with both listeners bound to the fl_adplaceholder frame. The
 * impression, click and media callbacks only log.
 */
package app.ads;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.dorravia.fullscreenvideostatus.R;
import com.dorravia.fullscreenvideostatus.SplashActivity;
import com.dorravia.fullscreenvideostatus.ThankYouActivity;
import app.rating.AdUnitIds;
import app.util.AdHelper;

import java.util.ArrayList;
import java.util.List;

public class ThankYouFacebookAdListener implements NativeAdListener {
    
    public final ThankYouActivity activity;
    
    public ThankYouFacebookAdListener(ThankYouActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onAdClicked(Ad ad) {
        Log.e("Ads_Log:::::", "MainActivity facebook onAdClicked");
    }
    
    @Override
    public void onAdLoaded(Ad ad) {
        Log.e("Ads_Log:::::", "MainActivity facebook onAdLoaded");
        // Only the ad currently held in activity.nativeAd is rendered. A callback for a replaced
        // or cleared request returns here without adding views or changing visibility.
        if (activity.nativeAd == null || activity.nativeAd != ad) {
            // Race condition, load() called again before last ad was displayed
            return;
        }
        // These visibility changes come after the identity check, so a stale callback leaves the
        // screen untouched.
        activity.logoLayout.setVisibility(View.GONE);
        activity.adContainer.setVisibility(View.GONE);
        activity.adLayout.setVisibility(View.VISIBLE);
        
        // Unregister last ad
        activity.nativeAd.unregisterView();
        
        // The layout is inflated with adLayout's layout params but attachToRoot false. addView
        // then attaches it, and it is kept in extraLayout for the lookups below.
        activity.extraLayout = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.ads_native_fb, activity.adLayout, false);
        activity.adLayout.addView(activity.extraLayout);
        
        // Add the AdOptionsView
        LinearLayout adChoicesContainer = activity.findViewById(R.id.ad_choices_container11);
        // The ad choices container is looked up on the whole activity. The options view is tied to
        // the current nativeAd with adLayout as its layout.
        AdOptionsView adOptionsView = new AdOptionsView(activity, activity.nativeAd, activity.adLayout);
        // The container is cleared before inserting at index 0, leaving one options view in it.
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);
        
        // Create native UI using the ad metadata.
        AdIconView nativeAdIcon = activity.extraLayout.findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = activity.extraLayout.findViewById(R.id.native_ad_title);
        MediaView nativeAdMedia = activity.extraLayout.findViewById(R.id.native_ad_media);
        ViewGroup.LayoutParams layoutParams = nativeAdMedia.getLayoutParams();
        // Media height is a fifth of SplashActivity.screenHeight by integer division; for example
        // 2400 gives 480. The width fills the parent.
        layoutParams.height =SplashActivity.screenHeight/5;
        layoutParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
        nativeAdMedia.setLayoutParams(layoutParams);
        
        TextView nativeAdSocialContext = activity.extraLayout.findViewById(R.id.native_ad_social_context);
        TextView nativeAdBody = activity.extraLayout.findViewById(R.id.native_ad_body);
        TextView sponsoredLabel = activity.extraLayout.findViewById(R.id.native_ad_sponsored_label);
        Button nativeAdCallToAction = activity.extraLayout.findViewById(R.id.native_ad_call_to_action);
        
        // Set the Text.
        nativeAdTitle.setText(activity.nativeAd.getAdvertiserName());
        nativeAdBody.setText(activity.nativeAd.getAdBodyText());
        nativeAdSocialContext.setText(activity.nativeAd.getAdSocialContext());
        // When the ad has no call to action, the button is INVISIBLE rather than GONE, so it keeps
        // its space. Its text is assigned either way.
        nativeAdCallToAction.setVisibility(activity.nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(activity.nativeAd.getAdCallToAction());
        sponsoredLabel.setText(activity.nativeAd.getSponsoredTranslation());
        
        // Create a list of clickable views
        List<View> clickableViews = new ArrayList<>();
        // Body, social context and sponsored label are left out of the list. The media and icon
        // views go to registerViewForInteraction as separate arguments.
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        
        // Register the Title and CTA button to listen for clicks.
        activity.nativeAd.registerViewForInteraction(
                activity.extraLayout,
                nativeAdMedia,
                nativeAdIcon,
                clickableViews);
    }
    
    @Override
    public void onError(Ad ad, AdError adError) {
        Log.e("Ads_Log:::::", "MainActivity facebook onError");
        // The logo is shown again and adLayout hidden before the fallback request begins.
        activity.logoLayout.setVisibility(View.VISIBLE);
        activity.adLayout.setVisibility(View.GONE);
    
        // The fallback uses adUnitIdSecondary. The loaded listener and the failure listener share
        // fl_adplaceholder, so the first fills it and the second hides it.
        AdLoader.Builder builder = new AdLoader.Builder(activity, AdUnitIds.adUnitIdSecondary);
        FrameLayout flAdplaceholder = activity.findViewById(R.id.fl_adplaceholder);
        builder.forUnifiedNativeAd(new ThankYouAdMobLoadedListener(activity,flAdplaceholder));
        // OnFailedToLoad Listener
        AdListener adListener = new ThankYouAdMobListener(activity,flAdplaceholder);
        // Building the adLoader with UnitId, LoadedListner,
        // FailedToLoad Listener
        AdLoader adLoader = builder.withAdListener(adListener).build();
        // Load the ADs
        AdHelper.loadAd(adLoader);
    }
    
    @Override
    public void onLoggingImpression(Ad ad) {
        Log.e("Ads_Log:::::", "MainActivity facebook onLoggingImpression");
    }
    
    @Override
    public void onMediaDownloaded(Ad ad) {
        Log.e("Ads_Log:::::", "MainActivity facebook onMediaDownloaded");
    }
}
