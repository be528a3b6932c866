/*
 * Drives the Home screen's first page under Robolectric to check that the category tabs load from
 * a local ApiServer and that the offline panel controls reloading. Each test points the static
 * SplashActivity.BASE_URL at a server, or at a closed port, before opening the page through
 * openOnlinePage. It then polls with waitFor until answers handled on the main looper show up in
 * the views. Because BASE_URL is static and shared by all tests, every test sets it itself before
 * the page is built.
 */
package app.onlinevideo;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;

import com.dorravia.fullscreenvideostatus.HomeActivity;
import com.dorravia.fullscreenvideostatus.R;
import com.dorravia.fullscreenvideostatus.SplashActivity;
import com.dorravia.fullscreenvideostatus.TestSupport;
import com.dorravia.fullscreenvideostatus.server.ApiServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.net.ServerSocket;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Home page 0: the category tabs (job 8). */
@RunWith(RobolectricTestRunner.class)
public class OnlineFragmentTest {

    /**
     * Polls at most tries times. Each round sleeps 50 ms, then runs main-looper tasks due within
     * 50 ms, so answers posted from network threads get handled. With a condition that is always
     * false it is just a fixed wait: 10 tries is about half a second.
     */
    static void waitFor(BooleanSupplier done, int tries) throws InterruptedException {
        for (int i = 0; i < tries && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        }
    }

    /**
     * Builds and sets up a fresh HomeActivity, taps the online button and takes the pager
     * adapter's first fragment. The cast holds only while page 0 is an OnlineFragment.
     */
    static OnlineFragment openOnlinePage() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.online).performClick();
        return (OnlineFragment) ((HomeActivity.TabPagerAdapter) HomeActivity.viewPager.getAdapter()).fragments.get(0);
    }

    @Test
    public void oneTabPerCategoryEachAGridWithItsKey() throws Exception {
        ApiServer server = ApiServer.start();
        SplashActivity.BASE_URL = server.baseUrl();
        OnlineFragment online = openOnlinePage();
        // Tabs appear only after the asynchronous category request returns, so the test waits for
        // at least one before counting them.
        waitFor(() -> online.tabLayout.getTabCount() > 0, 100);
        // The input method accepts text with no view focused while pages change and the view is rebuilt.
        TestSupport.acceptText(online.requireActivity());
        // Expected titles in tab order, as the local server serves them.
        String[] names = {"Latest", "Love", "Sad", "Friendship", "Festival"};
        assertEquals(names.length, online.tabLayout.getTabCount());
        assertEquals(View.GONE, online.getView().findViewById(R.id.no_internet).getVisibility());
        for (int i = 0; i < names.length; i++) {
            online.tabLayout.getTabAt(i).select();
            ShadowLooper.idleMainLooper();
            assertEquals(names[i], online.tabLayout.getTabAt(i).getText());
            // Pager page fragments are tagged "android:switcher:<container id>:<position>", which
            // is how each tab's page is found.
            app.player.OnlineVideoFragment page = (app.player.OnlineVideoFragment) online.getChildFragmentManager()
                    .findFragmentByTag("android:switcher:" + R.id.frameLayout + ":" + i);
            // Tab i carries key i+1. For example, the "Love" tab at position 1 holds key "2".
            assertEquals(String.valueOf(i + 1), page.getArguments().getString("key"));
        }
        // Detaching and attaching again rebuilds the fragment's view, and the panel must still be
        // hidden after that rebuild.
        online.requireFragmentManager().beginTransaction().detach(online).commitNow();
        online.requireFragmentManager().beginTransaction().attach(online).commitNow();
        assertEquals(View.GONE, online.getView().findViewById(R.id.no_internet).getVisibility());
        server.stop();
    }

    // Offline the panel shows; Reload sends nothing while offline, and loads the tabs once online.
    @Test
    public void offlinePanelAndReloadOnlyOnline() throws Exception {
        // Binding port 0 takes a free port, and closing the socket frees it again. Requests to
        // that port are refused until ApiServer.start(port) listens there.
        int port;
        try (ServerSocket free = new ServerSocket(0)) {
            port = free.getLocalPort();
        }
        SplashActivity.BASE_URL = "http://127.0.0.1:" + port + "/";
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Kept so the connected state can be restored later.
        NetworkInfo network = cm.getActiveNetworkInfo();
        // A null active network makes the page treat the device as offline.
        shadowOf(cm).setActiveNetworkInfo(null);
        OnlineFragment online = openOnlinePage();
        View panel = online.getView().findViewById(R.id.no_internet);
        View reload = online.getView().findViewById(R.id.reload);
        // A fixed wait, so any stray request would have time to finish and change the views.
        waitFor(() -> false, 10);
        assertEquals(View.VISIBLE, panel.getVisibility());

        // The server is now listening, so only the offline check can keep Reload from loading
        // tabs.
        ApiServer server = ApiServer.start(port);
        reload.performClick();
        waitFor(() -> false, 20);
        assertEquals(View.VISIBLE, panel.getVisibility());
        assertEquals(0, online.tabLayout.getTabCount());

        shadowOf(cm).setActiveNetworkInfo(network);
        reload.performClick();
        // Checked with no wait: the panel hides as soon as Reload is tapped while online, before
        // any tabs arrive.
        assertEquals(View.GONE, panel.getVisibility());
        waitFor(() -> online.tabLayout.getTabCount() > 0, 100);
        assertEquals(5, online.tabLayout.getTabCount());
        server.stop();
    }
}
