/*
 * Shows the Facebook native ad on the main screen and falls back to a Google Mobile Ads native ad
 * when it fails. onAdLoaded first switches the ad areas into view. It renders only when the
 * callback's ad is the object held in activity.nativeAd: it inflates ads_native_fb into adLayout,
 * fills the text views and registers the title and call to action for clicks. onError shows the
 * logo again and starts an AdLoader for adUnitIdSecondary whose loaded and failed listeners share
 * the fl_adplaceholder frame. The other callbacks only log.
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
import com.dorravia.fullscreenvideostatus.MainActivity;
import com.dorravia.fullscreenvideostatus.R;
import com.dorravia.fullscreenvideostatus.SplashActivity;
import app.rating.AdUnitIds;
import app.util.AdHelper;

import java.util.ArrayList;
import java.util.List;

public class MainFacebookAdListener implements NativeAdListener {
    
    public final MainActivity activity;
    
    public MainFacebookAdListener(MainActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onAdClicked(Ad ad) {
        Log.e("Ads_Log:::::", "MainActivity facebook onAdClicked");
    }
    
    @Override
    public void onAdLoaded(Ad ad) {
        Log.e("Ads_Log:::::", "MainActivity facebook onAdLoaded");
        // These visibility switches run before the identity check below, so even a stale callback
        // hides the logo and shows the ad areas.
        activity.adsScrollView.setVisibility(View.VISIBLE);
        activity.logoLayout.setVisibility(View.GONE);
        activity.adContainer.setVisibility(View.GONE);
        activity.adLayout.setVisibility(View.VISIBLE);
        // The comparison uses object identity, so only the same ad instance passes, and a null
        // nativeAd field also stops rendering here.
        if (activity.nativeAd == null || activity.nativeAd != ad) {
            // Race condition, load() called again before last ad was displayed
            return;
        }
        
        // Unregister last ad
        activity.nativeAd.unregisterView();
        
        // Inflated against adLayout for its layout params but not attached; it replaces the views
        // of an earlier ad below.
        activity.extraLayout = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.ads_native_fb, activity.adLayout, false);
        // adLayout is emptied before the new layout is added, so repeated loads leave one rendered
        // ad in it.
        activity.adLayout.removeAllViews();
        activity.adLayout.addView(activity.extraLayout);
        
        // Add the AdOptionsView
        LinearLayout adChoicesContainer = activity.findViewById(R.id.ad_choices_container11);
        // The ad choices container is looked up on the whole activity rather than inside
        // extraLayout. The options view is built for the current nativeAd with adLayout as its
        // layout.
        AdOptionsView adOptionsView = new AdOptionsView(activity, activity.nativeAd, activity.adLayout);
        // Emptying the container before inserting at index 0 keeps a single options view across
        // repeated renders.
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);
        
        // Create native UI using the ad metadata.
        AdIconView nativeAdIcon = activity.extraLayout.findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = activity.extraLayout.findViewById(R.id.native_ad_title);
        MediaView nativeAdMedia = activity.extraLayout.findViewById(R.id.native_ad_media);
        ViewGroup.LayoutParams layoutParams = nativeAdMedia.getLayoutParams();
        // Media height is a fifth of SplashActivity.screenHeight by integer division; for example
        // 2340 gives 468. The width fills the parent.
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
        // With no call to action the button becomes INVISIBLE, not GONE, so it keeps its space.
        // Its text is set in either case.
        nativeAdCallToAction.setVisibility(activity.nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(activity.nativeAd.getAdCallToAction());
        sponsoredLabel.setText(activity.nativeAd.getSponsoredTranslation());
        
        // Create a list of clickable views
        List<View> clickableViews = new ArrayList<>();
        // The media and icon views are passed to registerViewForInteraction separately from this
        // list. The body, social context and sponsored label are not in the list.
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
        // On failure the logo comes back and adLayout is hidden before the fallback request
        // starts.
        activity.logoLayout.setVisibility(View.VISIBLE);
        activity.adLayout.setVisibility(View.GONE);
    
        // The fallback uses adUnitIdSecondary, and both listeners receive the same
        // fl_adplaceholder frame: the loaded listener fills it, and the failure listener hides it.
        AdLoader.Builder builder = new AdLoader.Builder(activity, AdUnitIds.adUnitIdSecondary);
        FrameLayout flAdplaceholder = activity.findViewById(R.id.fl_adplaceholder);
        builder.forUnifiedNativeAd(new MainAdMobLoadedListener(activity,flAdplaceholder));
        // OnFailedToLoad Listener
        AdListener adListener = new MainAdMobListener(activity,flAdplaceholder);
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
