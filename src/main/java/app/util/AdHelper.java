/*
 * Static one-step helpers with no shared state: each makes a call or two on an ad object, a view
 * or the file system and returns what the caller needs next. The steps chain through their return
 * values. isCallToActionVisible's flag can choose the visibility passed to bindBannerTexts, and
 * the sponsored text that method returns is what collectClickableViews puts on the label.
 * bindHeadlineAndGetBody returns the body text for the view that showBodyView hands back. The
 * remaining helpers build strings, compute a capacity, log, and inflate layouts.
 */
package app.util;

import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.ads.NativeBannerAd;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import java.io.File;
import java.util.ArrayList;

/**
 * Small steps shared by the ad listeners, adapters and download listeners.
 */
public class AdHelper {

    public static StringBuilder builderOf(String s) {
        return new StringBuilder().append(s);
    }

    public static StringBuilder builderOf(String a, int i, String b) {
        return new StringBuilder().append(a).append(i).append(b);
    }

    /**
     * Integer arithmetic from left to right, so the division truncates: (4, 3, 2, 1) gives 12 / 2
     * + 1 = 7 and (5, 3, 2, 1) gives 15 / 2 + 1 = 8. A div of zero throws ArithmeticException.
     */
    public static int growCapacity(int n, int mul, int div, int add) {
        return n * mul / div + add;
    }

    public static void logErrorCode(String msg, int code, String tag) {
        // The code is appended directly after msg, so msg needs its own separator: ("Load failed:
        // ", 3, tag) logs "Load failed: 3" at error level.
        Log.e(tag, msg + code);
    }

    public static void loadAd(AdLoader adLoader) {
        // Each call builds a fresh default AdRequest, so no request state carries over between
        // loads.
        adLoader.loadAd(new AdRequest.Builder().build());
    }

    /** Sets the call-to-action text and tells whether the ad has one. */
    public static boolean isCallToActionVisible(NativeBannerAd ad, Button cta) {
        // The text is set even when the ad has no call to action; the returned flag is what tells
        // the caller whether to show the button.
        cta.setText(ad.getAdCallToAction());
        return ad.hasCallToAction();
    }

    /** Fills the banner's texts and returns the sponsored label text. */
    public static String bindBannerTexts(Button cta, int visibility, NativeBannerAd ad, TextView title, TextView social) {
        // The visibility is applied exactly as given and is not checked against the ad.
        cta.setVisibility(visibility);
        title.setText(ad.getAdvertiserName());
        social.setText(ad.getAdSocialContext());
        return ad.getSponsoredTranslation();
    }

    /**
     * Only title and cta go into the list, in that order; the sponsored label gets its text but is
     * not clickable.
     */
    public static ArrayList<View> collectClickableViews(TextView sponsored, String text, View title, View cta) {
        sponsored.setText(text);
        ArrayList<View> views = new ArrayList<>();
        views.add(title);
        views.add(cta);
        return views;
    }

    public static String bindHeadlineAndGetBody(UnifiedNativeAd ad, TextView headline) {
        headline.setText(ad.getHeadline());
        // The body is returned instead of set, so the caller can decide what to do with the body
        // view, for example through showBodyView.
        return ad.getBody();
    }

    public static View showBodyView(UnifiedNativeAdView adView, int visibility) {
        View body = adView.getBodyView();
        body.setVisibility(visibility);
        return body;
    }

    public static void bindIcon(UnifiedNativeAd ad, ImageView icon, UnifiedNativeAdView adView, int visibility) {
        // The result of ad.getIcon() is dereferenced directly, so the ad must carry an icon.
        icon.setImageDrawable(ad.getIcon().getDrawable());
        // Visibility is applied to the icon view registered on adView, which need not be the icon
        // argument.
        adView.getIconView().setVisibility(visibility);
    }

    public static View showCallToActionView(UnifiedNativeAdView adView, int visibility) {
        View cta = adView.getCallToActionView();
        cta.setVisibility(visibility);
        return cta;
    }

    public static void appendExternalStorage(StringBuilder sb, String sep) {
        // The path comes first, then sep, leaving the builder ready for a relative folder name.
        sb.append(Environment.getExternalStorageDirectory()).append(sep);
    }

    public static boolean logAndCheckExists(String prefix, File file, String tag) {
        // Logging happens before the check, so every call leaves a log line whether or not the
        // file exists.
        Log.e(tag, prefix + file);
        return file.exists();
    }

    public static String concat(String a, String b) {
        return a + b;
    }

    public static View inflate(ViewGroup parent, int layout, ViewGroup root, boolean attach) {
        // The inflater is taken from parent's context, while root and attach are passed on
        // unchanged; with attach false the view comes back detached and root only supplies layout
        // parameters.
        return LayoutInflater.from(parent.getContext()).inflate(layout, root, attach);
    }
}
