/*
 * Tests one category page of the Home screen's first tab: paged loading on scroll, opening the
 * player from a tap, clearing the search box, and the final state when offline or when a request
 * in the page's chain fails. Before each test a local ApiServer starts and BASE_URL points at it.
 * openOnlinePage builds Home and waits for the tabs, selectTab returns a tab's page fragment, and
 * openLove waits for Love's first page. Some tests change BASE_URL between selecting a tab and the
 * page's later requests, so the token and the rest of the chain go to different servers.
 * emptyServer stands up a server whose answers hold no videos.
 */
package app.player;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;

import androidx.appcompat.widget.SearchView;

import com.dorravia.fullscreenvideostatus.HomeActivity;
import com.dorravia.fullscreenvideostatus.OnlinePlayer;
import com.dorravia.fullscreenvideostatus.R;
import com.dorravia.fullscreenvideostatus.SplashActivity;
import com.dorravia.fullscreenvideostatus.TestSupport;
import com.dorravia.fullscreenvideostatus.model.Datum;
import com.dorravia.fullscreenvideostatus.server.ApiServer;
import com.google.gson.Gson;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import app.onlinevideo.OnlineFragment;
import app.rating.AdUnitIds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A category page of Home page 0: the grid (job 9), opening a video (job 10), the search box (job 11). */
@RunWith(RobolectricTestRunner.class)
public class CategoryGridTest {
    /**
     * The six titles the local server holds for Love. Pages of 4 mean two pages: 4 titles, then 2.
     */
    static final List<String> LOVE = List.of("First Meeting", "Walk Together", "Rose Garden", "Two Hearts", "Evening Promise", "Always You");
    ApiServer server;
    /**
     * The controller is kept rather than just the activity, so a test can pause Home.
     */
    ActivityController<HomeActivity> home;
    OnlineFragment online;

    @Before
    public void start() throws Exception {
        server = ApiServer.start();
        SplashActivity.BASE_URL = server.baseUrl();
        // A loaded banner under the grid leaves room for one row, so pages load only on scrolling.
        AdUnitIds.carouselIdTertiary = "placement";
    }

    @After
    public void stop() {
        server.stop();
    }

    /**
     * Same polling as in OnlineFragmentTest: up to tries rounds of a 50 ms sleep, then main-looper
     * tasks due within 50 ms.
     */
    static void waitFor(BooleanSupplier done, int tries) throws InterruptedException {
        for (int i = 0; i < tries && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        }
    }

    void openOnlinePage() throws InterruptedException {
        home = Robolectric.buildActivity(HomeActivity.class).setup();
        home.get().findViewById(R.id.online).performClick();
        online = (OnlineFragment) ((HomeActivity.TabPagerAdapter) HomeActivity.viewPager.getAdapter()).fragments.get(0);
        waitFor(() -> online.tabLayout.getTabCount() > 0, 100);
    }

    OnlineVideoFragment selectTab(int tab) {
        online.tabLayout.getTabAt(tab).select();
        // Pager page fragments are tagged "android:switcher:<container id>:<position>".
        return (OnlineVideoFragment) online.getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.frameLayout + ":" + tab);
    }

    OnlineVideoFragment openLove() throws InterruptedException {
        openOnlinePage();
        OnlineVideoFragment grid = selectTab(1);
        // Waits until the first page of videos has reached the adapter.
        waitFor(() -> grid.adapter.getItemCount() > 0, 100);
        return grid;
    }

    /**
     * Reduces videos to their titles, so lists compare by title alone.
     */
    static List<String> titles(List<Datum> videos) {
        List<String> titles = new ArrayList<>();
        for (Datum video : videos) {
            titles.add(video.getTitle());
        }
        return titles;
    }

    @Test
    public void scrollingLoadsPagesUntilTheLast() throws Exception {
        OnlineVideoFragment grid = openLove();
        // Only the first page is loaded: 4 of the 6 titles, in an order not checked.
        assertEquals(4, grid.adapter.getItemCount());
        assertTrue(LOVE.containsAll(titles(grid.adapter.videos)));
        assertEquals(View.GONE, grid.progressBar.getVisibility());

        // Scrolling far down asks for the next page, and isLoading turns false once the answer is
        // handled.
        grid.videoList.scrollBy(0, 10000);
        waitFor(() -> !grid.isLoading, 100);
        // 4 + 2 = 6 items. Together with the set comparison, this rules out duplicates and missing
        // titles.
        assertEquals(6, grid.adapter.getItemCount());
        assertEquals(new HashSet<>(LOVE), new HashSet<>(titles(grid.adapter.videos)));
        // The latest dialog is the fragment's loading dialog, and it is dismissed once the page
        // has arrived.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(grid.loadingDialog, dialog);
        assertFalse(dialog.isShowing());

        // Page 2 of 2 was the last: scrolling on asks for nothing.
        grid.videoList.scrollBy(0, 10000);
        // No wait follows the scroll, so this relies on a page request setting isLoading as soon
        // as the scroll asks for it.
        assertFalse(grid.isLoading);
        assertFalse(dialog.isShowing());
        assertEquals(6, grid.adapter.getItemCount());
        // Each cell shown holds its own row's title.
        for (int i = 0; i < grid.videoList.getChildCount(); i++) {
            OnlineVideoFragment.VideoAdapter.VideoViewHolder cell = (OnlineVideoFragment.VideoAdapter.VideoViewHolder) grid.videoList.getChildViewHolder(grid.videoList.getChildAt(i));
            // getAdapterPosition maps each visible cell to its row, so a recycled cell left with a
            // stale title would fail.
            assertEquals(grid.adapter.videos.get(cell.getAdapterPosition()).getTitle(), cell.titleView.getText().toString());
        }
    }

    @Test
    public void tapOpensThePlayerAtThatVideoWithTheList() throws Exception {
        OnlineVideoFragment grid = openLove();
        // Lets the grid lay out so the holder at position 1 exists before it is tapped.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        grid.videoList.findViewHolderForAdapterPosition(1).itemView.performClick();

        Intent intent = shadowOf(grid.requireActivity()).getNextStartedActivity();
        assertEquals(OnlinePlayer.class.getName(), intent.getComponent().getClassName());
        // The intent carries the tapped position and title, plus the grid's state after one page:
        // category "2" for Love, currentPage 1, pageSize 4, and the totals extras as asserted.
        assertEquals(1, intent.getIntExtra("pos", -1));
        assertEquals(grid.adapter.videos.get(1).getTitle(), intent.getStringExtra("NAME"));
        assertEquals("2", intent.getStringExtra("cat_id"));
        assertEquals(1, intent.getIntExtra("currentPage", -1));
        assertEquals(2, intent.getIntExtra("totalpage111", -1));
        assertEquals(2, intent.getIntExtra("totalItemCount", -1));
        assertEquals(4, intent.getIntExtra("pageSize", -1));
        assertEquals(1, intent.getIntExtra("down", -1));
        // The whole list is saved as Gson JSON in preferences, and the titles must match in the
        // same order.
        String saved = grid.requireContext().getSharedPreferences("video_array", 0).getString("video_array", null);
        assertEquals(titles(grid.adapter.videos), titles(List.of(new Gson().fromJson(saved, Datum[].class))));
    }

    @Test
    public void searchCloseButtonClearsTheQuery() throws Exception {
        OnlineVideoFragment grid = openLove();
        SearchView search = grid.getView().findViewById(R.id.searchView);
        // Passing false only fills the box without submitting. The close button then empties it,
        // drops focus, and leaves all 4 items.
        search.setQuery("rose", false);
        search.findViewById(androidx.appcompat.R.id.search_close_btn).performClick();
        assertEquals("", search.getQuery().toString());
        assertFalse(search.hasFocus());
        assertEquals(4, grid.adapter.getItemCount());
    }

    // Offline a category page requests nothing and hides its ad space; a token the list server
    // refuses (token from one server, video list from another) leaves the grid empty with its spinner.
    @Test
    public void gridStaysEmptyOfflineOrWithARefusedToken() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        openOnlinePage();
        OnlineVideoFragment offline = selectTab(0);
        // A fixed wait of about half a second, during which no request should start.
        waitFor(() -> false, 10);
        assertFalse(offline.isLoading);
        assertEquals(0, offline.adapter.getItemCount());
        // The spinner stays visible because no answer ever arrives to hide it.
        assertEquals(View.VISIBLE, offline.progressBar.getVisibility());
        assertEquals(View.GONE, offline.getView().findViewById(R.id.ads_space).getVisibility());

        shadowOf(cm).setActiveNetworkInfo(network);
        // The page's token request goes to this second server when tab 3 is selected. Restoring
        // BASE_URL before any wait sends the later list requests to the first server.
        ApiServer other = ApiServer.start();
        SplashActivity.BASE_URL = other.baseUrl();
        OnlineVideoFragment refused = selectTab(3);
        SplashActivity.BASE_URL = server.baseUrl();
        waitFor(() -> false, 30);
        // Unlike the failures in failedOrEmptyAnswerEndsLoading, a refused token leaves isLoading
        // true and the spinner showing.
        assertTrue(refused.isLoading);
        assertEquals(0, refused.adapter.getItemCount());
        assertEquals(View.VISIBLE, refused.progressBar.getVisibility());
        other.stop();
    }

    // With the input method accepting text and no focused view, the grid's view is created again
    // (the pager does so when the user comes back from two tabs away), shows its page and pauses.
    @Test
    public void gridWorksWhileTheInputMethodAcceptsTextWithoutFocus() throws Exception {
        OnlineVideoFragment grid = openLove();
        TestSupport.acceptText(home.get());
        // Detaching and attaching again recreates the grid's view, as the pager does.
        online.getChildFragmentManager().beginTransaction().detach(grid).commitNow();
        online.getChildFragmentManager().beginTransaction().attach(grid).commitNow();
        // Once any reload settles, the rebuilt view still holds the first page of 4.
        waitFor(() -> !grid.isLoading, 100);
        assertEquals(4, grid.adapter.getItemCount());
        // Pausing Home must reach the child page fragment too.
        home.pause();
        assertFalse(grid.isResumed());
    }

    // A video API that names no video list address under /none/ and a closed one under /lost/, and
    // answers every list request with an empty page.
    static HttpServer emptyServer(String closed) throws IOException {
        // Port 0 on loopback takes a free port. A backlog of 0 leaves the system default.
        HttpServer fake = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        fake.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            String here = "http://127.0.0.1:" + fake.getAddress().getPort() + "/";
            // Paths ending in "video-api" get the address answer and every other path gets an
            // empty list page with 0 total pages. For example, "/lost/video-api" answers with
            // closed + "videos", and "/x/video-api" answers with this server's own base +
            // "videos".
            String json = !path.endsWith("video-api") ? "{\"data\":[],\"recordsPage\":4,\"totalRecords\":0,\"totalPages\":0}"
                    : path.startsWith("/none/") ? "{\"data\":[]}"
                    : "{\"data\":[{\"videoStatusAPI\":\"" + (path.startsWith("/lost/") ? closed : here) + "videos\"}]}";
            byte[] body = json.getBytes(StandardCharsets.UTF_8);
            // The length sent is the UTF-8 byte count, which is what the body holds.
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        fake.start();
        return fake;
    }

    OnlineVideoFragment openSad(String tokenBase, String restBase) throws InterruptedException {
        openOnlinePage();
        // The token request uses tokenBase when tab 3 is selected. Every later request uses
        // restBase, which is set right after.
        SplashActivity.BASE_URL = tokenBase;
        OnlineVideoFragment grid = selectTab(3);
        SplashActivity.BASE_URL = restBase;
        // Up to 40 rounds, about two seconds, for the chain to end.
        waitFor(() -> !grid.isLoading, 40);
        // Restored so the next case opens its tabs from the working server.
        SplashActivity.BASE_URL = server.baseUrl();
        return grid;
    }

    // A failed token, address or page request, or an empty page ends the loading: the spinner goes
    // and the grid stays empty.
    @Test
    public void failedOrEmptyAnswerEndsLoading() throws Exception {
        String closed;
        // A port that was free and has just been closed, so any request to it is refused.
        try (ServerSocket free = new ServerSocket(0)) {
            closed = "http://127.0.0.1:" + free.getLocalPort() + "/";
        }
        HttpServer fake = emptyServer(closed);
        String empty = "http://127.0.0.1:" + fake.getAddress().getPort() + "/";
        String ok = server.baseUrl();
        // The token comes from the first address, the rest of the chain from the second.
        String[][] cases = {{closed, closed}, {ok, closed}, {ok, empty + "lost/"}, {ok, empty}};
        for (String[] bases : cases) {
            OnlineVideoFragment grid = openSad(bases[0], bases[1]);
            assertFalse(bases[0] + " then " + bases[1], grid.isLoading);
            assertEquals(View.GONE, grid.progressBar.getVisibility());
            assertEquals(0, grid.adapter.getItemCount());
            // A failed page is asked for again; an empty one counts as read.
            assertEquals(bases[1].equals(empty) ? 1 : 0, grid.currentPage);
        }
        // No address ends the chain as a refused request does.
        assertEquals(0, openSad(ok, empty + "none/").adapter.getItemCount());
        // Stops at once, with no grace period for open exchanges.
        fake.stop(0);
    }
}
