/*
 * Robolectric tests of the online video feed against a local ApiServer. setUp points BASE_URL at
 * that server and clears the static player, holder and flags that survive between tests. startHome
 * builds HomeActivity and takes the feed from page 2 of its pager, and ready() means the current
 * page's player has buffered. The tests cover playback, auto advance, paging, offline reload,
 * share and download with saved copies, failed calls, and a rebuilt view.
 */
package app.onlinevideo;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.view.View;

import com.dorravia.fullscreenvideostatus.HomeActivity;
import com.dorravia.fullscreenvideostatus.R;
import com.dorravia.fullscreenvideostatus.SplashActivity;
import com.dorravia.fullscreenvideostatus.TestSupport;
import com.dorravia.fullscreenvideostatus.model.Datum;
import com.dorravia.fullscreenvideostatus.model.SongUrlResponse;
import com.dorravia.fullscreenvideostatus.server.ApiServer;

import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import app.rating.RateDialog;
import retrofit2.Response;

import static com.dorravia.fullscreenvideostatus.TestSupport.await;
import static com.dorravia.fullscreenvideostatus.TestSupport.savedVideo;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FeedTest {
    /**
     * Replaced when a test restarts the server on the same port; tearDown stops whichever one is
     * live.
     */
    ApiServer server;
    ActivityController<HomeActivity> controller;
    OnlineVideoFragment feed;

    @Before
    public void setUp() throws Exception {
        TestSupport.forgetFileProviderRoots();
        server = ApiServer.start();
        // BASE_URL is read whenever a client is built, so every request goes to the local server.
        SplashActivity.BASE_URL = server.baseUrl();
        SplashActivity.appName = RuntimeEnvironment.getApplication().getString(R.string.app_name);
        // Off unless a test turns it on; the feed clears it once used, as the first test checks.
        SplashActivity.nativeAdsEnabled = false;
        RateDialog.notNow = false;
        // The static player and holder outlive a test, so clearing them keeps the next test from
        // seeing a stale player.
        OnlineVideoFragment.exoPlayer = null;
        OnlineVideoFragment.currentHolder = null;
        // On a device the public Download folder is EXT/Download; Robolectric keeps it elsewhere.
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    void startHome() {
        controller = Robolectric.buildActivity(HomeActivity.class).setup();
        // The pager adapter holds the feed at index 2, and the test keeps that instance to read
        // its state.
        feed = (OnlineVideoFragment) ((HomeActivity.TabPagerAdapter) HomeActivity.viewPager.getAdapter()).getItem(2);
    }

    boolean ready(int pos) {
        // The current holder's progress bar goes GONE once its player is ready, so this reads as:
        // page pos is ready to play.
        return feed.pos == pos && OnlineVideoFragment.currentHolder != null && OnlineVideoFragment.currentHolder.progressBar.getVisibility() == View.GONE;
    }

    static List<String> titles(List<Datum> list) {
        List<String> titles = new ArrayList<>();
        for (Datum d : list) {
            titles.add(d.title);
        }
        return titles;
    }

    @Test
    public void feedPlaysPagesSavedCopyFirstAutoAdvancesAndLoadsMore() throws Exception {
        // With native ads on, the hand hint shows, and the feed then clears the flag so the hint
        // appears only once.
        SplashActivity.nativeAdsEnabled = true;
        startHome();
        assertEquals(View.VISIBLE, feed.getView().findViewById(R.id.hand).getVisibility());
        assertFalse(SplashActivity.nativeAdsEnabled);
        await(() -> ready(0));
        // Compared as a set, so the page's content is pinned but its order is not.
        assertEquals(Set.of("Morning Light", "City Rain", "Quiet Lake", "Night Drive"), new HashSet<>(titles(feed.onlineList)));
        // Pausing the activity clears playWhenReady, and resuming restores it.
        controller.pause();
        assertFalse(OnlineVideoFragment.exoPlayer.getPlayWhenReady());
        controller.resume();
        assertTrue(OnlineVideoFragment.exoPlayer.getPlayWhenReady());
        Datum next = feed.onlineList.get(1);
        next.video = server.baseUrl() + "video/none.mp4"; // only the saved copy can get ready
        savedVideo(next.title).getParentFile().mkdirs();
        // A 1024-byte file at the saved path marks the next video as already downloaded.
        Files.write(savedVideo(next.title).toPath(), new byte[1024]);
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS); // the clip ends
        // The feed advances to page 1 by itself and becomes ready from the saved file.
        await(() -> ready(1));
        assertEquals(next.title, OnlineVideoFragment.currentHolder.videoName.getText().toString());
        // A saved video hides its download button.
        assertEquals(View.GONE, OnlineVideoFragment.currentHolder.downloadLayout.getVisibility());
        List<String> first = titles(feed.onlineList);
        // Reaching position 3 of 4 loads the next page; the four new videos are appended after the
        // first four, which stay in place.
        feed.recyclerView.smoothScrollToPosition(3);
        await(() -> feed.onlineList.size() == 8 && !feed.mIsLoading);
        assertEquals(first, titles(feed.onlineList).subList(0, 4));
        assertEquals(8, feed.onlineVideoAdapter.getItemCount());
    }

    @Test
    public void offlineShowsPanelAndReloadLoadsOnceOnline() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // The current network is kept so it can be restored later, and null makes the app see no
        // connection.
        NetworkInfo online = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        startHome();
        View panel = feed.getView().findViewById(R.id.no_internet);
        View reload = feed.getView().findViewById(R.id.reload);
        assertEquals(View.VISIBLE, panel.getVisibility());
        // Reloading while still offline keeps the panel and leaves is_first_data false.
        reload.performClick();
        assertEquals(View.VISIBLE, panel.getVisibility());
        assertFalse(feed.is_first_data);
        shadowOf(cm).setActiveNetworkInfo(online);
        // Once online, reload hides the panel and loads the first page of 4.
        reload.performClick();
        assertEquals(View.GONE, panel.getVisibility());
        await(() -> ready(0) && feed.onlineList.size() == 4);
    }

    @Test
    public void buttonsToggleShareAndDownload() throws Exception {
        startHome();
        await(() -> ready(0));
        OnlineVideoFragment.VideoAdapter.VideoViewHolder holder = OnlineVideoFragment.currentHolder;
        // A tap toggles isPlaying and playWhenReady together, and the play icon shows only while
        // paused.
        holder.playerLayout.performClick();
        assertTrue(feed.isPlaying && OnlineVideoFragment.exoPlayer.getPlayWhenReady());
        assertEquals(View.GONE, holder.playIcon.getVisibility());
        holder.playerLayout.performClick();
        assertFalse(feed.isPlaying || OnlineVideoFragment.exoPlayer.getPlayWhenReady());
        assertEquals(View.VISIBLE, holder.playIcon.getVisibility());

        String title = feed.onlineList.get(0).title;
        // Sharing an unsaved video first downloads it, then opens a chooser whose stream ends in
        // the title plus .mp4.
        holder.shareLayout.performClick();
        await(() -> shadowOf(controller.get()).peekNextStartedActivity() != null);
        Intent chooser = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals("Share using", chooser.getCharSequenceExtra(Intent.EXTRA_TITLE).toString());
        Uri stream = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals(title + ".mp4", stream.getLastPathSegment());
        // The saved copy is at least 48 KiB, and the download button is hidden afterwards.
        assertTrue(savedVideo(title).length() >= 48 * 1024);
        assertEquals(View.GONE, holder.downloadLayout.getVisibility());
        // A saved video is not downloaded a second time.
        holder.downloadLayout.performClick();
        assertEquals("This Video Already Downloaded", ShadowToast.getTextOfLatestToast());
        holder.shareLayout.performClick(); // saved: shared at once
        assertEquals("video/*", ((Intent) shadowOf(controller.get()).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT)).getType());

        feed.onlineList.get(1).title = "Love/Sad"; // saved as Love_Sad.mp4
        // Scrolls to page 1 and waits for it to be ready before downloading.
        feed.recyclerView.smoothScrollToPosition(1);
        await(() -> ready(1));
        // The download shows its toast, keeps playback running and hides the button; a second tap
        // reports the video as already downloaded.
        OnlineVideoFragment.currentHolder.downloadLayout.performClick();
        await(() -> "Download Successfully".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(savedVideo("Love_Sad").length() >= 48 * 1024);
        assertEquals(View.GONE, OnlineVideoFragment.currentHolder.downloadLayout.getVisibility());
        assertTrue(OnlineVideoFragment.exoPlayer.getPlayWhenReady());
        OnlineVideoFragment.currentHolder.downloadLayout.performClick();
        assertEquals("This Video Already Downloaded", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void failedDownloadAndShareSayDownloadFailedEvenBeforeAPlayer() throws Exception {
        startHome();
        await(() -> ready(0));
        OnlineVideoFragment.VideoAdapter.VideoViewHolder holder = OnlineVideoFragment.currentHolder;
        Datum item = feed.onlineList.get(0);
        item.video = server.baseUrl() + "video/none.mp4"; // the server has no such video
        OnlineVideoFragment.exoPlayer = null; // as before the first page has its player
        // The download fails on the missing video, shows its toast and leaves the button visible
        // so it can be tried again.
        holder.downloadLayout.performClick();
        await(() -> "Download Failed".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.VISIBLE, holder.downloadLayout.getVisibility());
        // Reset so that the next wait sees a new toast rather than the one from the download.
        ShadowToast.reset();
        holder.shareLayout.performClick();
        await(() -> "Download Failed".equals(ShadowToast.getTextOfLatestToast()));
        // A share whose download fails starts no activity and leaves no file at the saved path.
        assertNull(shadowOf(controller.get()).getNextStartedActivity());
        assertFalse(savedVideo(item.title).exists());
    }

    @Test
    public void failedOrEmptyLoadLetsTheNextScrollLoadMore() throws Exception {
        startHome();
        await(() -> ready(0));
        // The port is kept so the restarted server answers at the same BASE_URL.
        int port = Uri.parse(server.baseUrl()).getPort();
        server.stop();
        // With the server down the load at position 3 fails, and mIsLoading going back to false
        // shows the failure released the loading flag.
        feed.recyclerView.smoothScrollToPosition(3);
        await(() -> feed.pos == 3 && !feed.mIsLoading);
        server = ApiServer.start(port);
        // The next scroll tries again and appends the second page.
        feed.recyclerView.smoothScrollToPosition(2);
        await(() -> feed.onlineList.size() == 8 && !feed.mIsLoading);

        feed.mIsLoading = true; // a load whose video-api answer holds no entry
        SongUrlResponse empty = new Gson().fromJson("{\"data\":[]}", SongUrlResponse.class);
        // Runs SongListCallback by hand with an empty data list, with null as the call; it must
        // clear mIsLoading so later scrolls can still load.
        new SongListCallback(new TokenCallback(feed, false), "Bearer -").onResponse(null, Response.success(empty));
        assertFalse(feed.mIsLoading);
    }

    @Test
    public void rebuiltViewPlaysOnItsOwnPage() throws Exception {
        startHome();
        await(() -> ready(0));
        // What the pager does to a page it drops and shows again.
        controller.get().getSupportFragmentManager().beginTransaction().detach(feed).commitNow();
        controller.get().getSupportFragmentManager().beginTransaction().attach(feed).commitNow();
        // After detach and attach the fragment has a new view, and the current holder must be row
        // 0 of the new recycler rather than one left over from the old view.
        await(() -> ready(0) && OnlineVideoFragment.currentHolder == feed.recyclerView.findViewHolderForAdapterPosition(0));
    }
}
