/*
 * Robolectric tests of native ad placement on the photo viewer and the main screen. The helpers
 * set every ad id, clear the static lists each screen reads, build the activity and drain the main
 * looper so posted ad callbacks run before any assertion. One test has the ads load and fill their
 * containers. The other blanks the ids to check the UnifiedNativeAdView fallback and the hidden ad
 * space, then repeats offline.
 */
package app.ads;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorravia.fullscreenvideostatus.DownloadPhotoView;
import com.dorravia.fullscreenvideostatus.MainActivity;
import com.dorravia.fullscreenvideostatus.R;
import com.dorravia.fullscreenvideostatus.SplashActivity;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;

import app.rating.AdUnitIds;
import app.rating.MediaFileLister;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 28 (native ads) on a NativeBannerAd screen and on MainActivity's NativeAd. */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    private static void ids(String placement, String unit) {
        // Chained assignment gives all three placement ids one value and all three unit ids
        // another, so whichever slot a screen tries uses the same id.
        AdUnitIds.carouselIdPrimary = AdUnitIds.carouselIdSecondary = AdUnitIds.carouselIdTertiary = placement;
        AdUnitIds.adUnitIdPrimary = AdUnitIds.adUnitIdSecondary = AdUnitIds.adUnitIdTertiary = unit;
    }

    private static ConnectivityManager cm() {
        return (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    private static DownloadPhotoView photo() {
        // imageFiles is static and shared across tests, so it is cleared before the viewer is
        // built at position 0.
        MediaFileLister.imageFiles.clear();
        DownloadPhotoView view = Robolectric.buildActivity(DownloadPhotoView.class,
                new Intent().putExtra("pos", 0)).setup().get();
        // Ad callbacks are posted to the main looper; idling runs them so the views are final
        // before the assertions.
        ShadowLooper.idleMainLooper();
        return view;
    }

    private static MainActivity main() {
        // moreApps is static and read when MainActivity sets up, so it gets an empty list first.
        SplashActivity.moreApps = new ArrayList<>();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    @Test
    public void loadedAdFillsItsContainer() {
        ids("placement", "unit");

        DownloadPhotoView view = photo();
        assertEquals(View.GONE, view.adsText.getVisibility());
        assertEquals(1, view.nativeAdLayout.getChildCount());
        // With ids set, the banner inflates exactly one child into nativeAdLayout and binds the
        // ad's advertiser name as its title.
        assertEquals("Sample Advertiser", ((TextView) view.nativeAdLayout.findViewById(R.id.native_ad_title)).getText().toString());

        MainActivity main = main();
        assertEquals(View.GONE, main.logoLayout.getVisibility());
        assertEquals(View.GONE, main.adContainer.getVisibility());
        assertEquals(View.VISIBLE, main.adLayout.getVisibility());
        assertEquals("Placeholder ad text", ((TextView) main.adLayout.findViewById(R.id.native_ad_body)).getText().toString());
        // The exit ad layout gets its own single inflated ad as well.
        assertEquals(1, main.exitAdLayout.getChildCount());
    }

    @Test
    public void failedAdFallsBackToAdMobOrHidesAndOfflineHidesAdSpace() {
        // Empty ids make every load fail; the photo viewer then hides both its ad container and
        // its ads label.
        ids("", "");
        DownloadPhotoView view = photo();
        assertEquals(View.GONE, view.adViewContainer.getVisibility());
        assertEquals(View.GONE, view.adsText.getVisibility());

        // Setting only the secondary unit id is enough for MainActivity to place a
        // UnifiedNativeAdView in the placeholder while its logo stays visible.
        AdUnitIds.adUnitIdSecondary = "unit";
        MainActivity main = main();
        ViewGroup placeholder = main.findViewById(R.id.fl_adplaceholder);
        assertEquals(View.VISIBLE, main.logoLayout.getVisibility());
        assertEquals(View.GONE, main.adLayout.getVisibility());
        assertEquals(View.GONE, main.adContainer.getVisibility());
        assertEquals(View.VISIBLE, placeholder.getVisibility());
        assertTrue(placeholder.getChildAt(0) instanceof UnifiedNativeAdView);

        // A null active network is how these tests go offline: the photo screen then hides
        // ads_space, and MainActivity replaces its ads scroll view with its image layout.
        shadowOf(cm()).setActiveNetworkInfo(null);
        assertEquals(View.GONE, photo().findViewById(R.id.ads_space).getVisibility());
        main = main();
        assertEquals(View.GONE, main.adsScrollView.getVisibility());
        assertEquals(View.VISIBLE, main.imageLayout.getVisibility());
    }
}
