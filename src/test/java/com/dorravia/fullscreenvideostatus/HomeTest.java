/*
 * Checks Home's bottom bar and five-page pager, the play state of the feed player as pages change,
 * and the settings page. offlineHome builds Home with no active network and no feed player.
 * feedPlaysOnlyOnItsPage instead starts an ApiServer so the feed can create its player.
 * HomeActivity.viewPager and OnlineVideoFragment.exoPlayer are static, so each test resets or sets
 * them before it builds Home.
 */
package com.dorravia.fullscreenvideostatus;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import com.dorravia.fullscreenvideostatus.server.ApiServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import app.onlinevideo.OnlineVideoFragment;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Job 7 (home navigation) and job 26 (settings page). */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    private static HomeActivity offlineHome() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        // Static, so a player left by an earlier test would otherwise carry over into this one.
        OnlineVideoFragment.exoPlayer = null;
        return Robolectric.buildActivity(HomeActivity.class).setup().get();
    }

    private static void click(View button) {
        button.performClick();
        // Idling lets the page change and its listeners finish before the assertions run.
        ShadowLooper.idleMainLooper();
    }

    /** The bar's buttons by page (feed rows reuse the id "download"). */
    private static View[] buttons(HomeActivity home) {
        // The middle button has no field and is looked up by id. The order matches pager pages 0
        // to 4.
        return new View[]{home.onlineTab, home.whatsappTab, home.findViewById(R.id.plus), home.downloadTab, home.settingTab};
    }

    @Test
    public void buttonsSelectPages() {
        HomeActivity home = offlineHome();
        // Home opens on the middle page, which is the video feed.
        assertEquals(2, HomeActivity.viewPager.getCurrentItem());
        assertEquals(3, HomeActivity.viewPager.getOffscreenPageLimit());
        String pages = "";
        for (int i = 0; i < 5; i++) {
            pages += ((HomeActivity.TabPagerAdapter) HomeActivity.viewPager.getAdapter()).getItem(i).getClass().getSimpleName() + " ";
        }
        assertEquals("OnlineFragment WhatsAppFragment OnlineVideoFragment DownloadFragment SettingsFragment ", pages);

        // no feed player offline: pausing and resuming do nothing
        String[] names = {"home", "wp", "", "download", "setting"};
        // The middle page has no icon, and null skips it. For example, after clicking page 3 the
        // download icon must be download_select and the others must be their _unselect drawables.
        View[] icons = {home.onlineImg, home.whatsappImg, null, home.downloadImg, home.settingImg};
        // This order visits every page and also returns to pages already visited: 4 after 2, then
        // 0 again.
        for (int page : new int[]{0, 1, 3, 4, 2, 4, 0}) {
            click(buttons(home)[page]);
            assertEquals(page, HomeActivity.viewPager.getCurrentItem());
            for (int tab = 0; tab < 5; tab++) {
                if (icons[tab] != null) {
                    assertEquals(names[tab] + (tab == page ? "_select" : "_unselect"),
                            home.getResources().getResourceEntryName(shadowOf(icons[tab].getBackground()).getCreatedFromResId()));
                }
            }
        }

        // Back from Home starts the thank-you screen.
        home.onBackPressed();
        assertEquals(".ThankYouActivity", shadowOf(home).getNextStartedActivity().getComponent().getShortClassName());
    }

    @Test
    public void feedPlaysOnlyOnItsPage() throws Exception {
        OnlineVideoFragment.exoPlayer = null;
        ApiServer server = ApiServer.start();
        SplashActivity.BASE_URL = server.baseUrl();
        try {
            HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
            // Waits for up to 5 s for the feed to load from the server and create its player.
            for (int i = 0; i < 100 && OnlineVideoFragment.exoPlayer == null; i++) {
                Thread.sleep(50);
                ShadowLooper.idleMainLooper();
            }
            assertTrue(OnlineVideoFragment.exoPlayer.getPlayWhenReady());
            for (int page : new int[]{0, 1, 3, 4}) {
                // Returns to the feed before each other page, so every page change starts from a
                // playing player.
                click(buttons(home)[2]);
                assertTrue(OnlineVideoFragment.exoPlayer.getPlayWhenReady());
                click(buttons(home)[page]);
                assertFalse(OnlineVideoFragment.exoPlayer.getPlayWhenReady());
            }
            // a swipe does the same
            HomeActivity.viewPager.setCurrentItem(2);
            // setCurrentItem without a button click must switch play on and off in the same way.
            assertTrue(OnlineVideoFragment.exoPlayer.getPlayWhenReady());
            HomeActivity.viewPager.setCurrentItem(3);
            assertFalse(OnlineVideoFragment.exoPlayer.getPlayWhenReady());
        } finally {
            server.stop();
        }
    }

    @Test
    public void settingsPage() {
        HomeActivity home = offlineHome();
        click(home.settingTab);
        View page = ((HomeActivity.TabPagerAdapter) HomeActivity.viewPager.getAdapter()).getItem(4).requireView();
        // The location shows the full download path, ending with a slash.
        assertEquals(Environment.getExternalStorageDirectory() + "/Download/Video Status/", ((TextView) page.findViewById(R.id.location)).getText().toString());

        MainScreenTest.rateAndShare(home, page.findViewById(R.id.rate_us), page.findViewById(R.id.share));
    }
}
