/*
 * Tests OnlinePlayer against an ApiServer started fresh for each test. page() gets a token and
 * then page 1 of a category from the server through APIClient. start() stores that list as JSON in
 * the video_array preferences and builds the player with the intent extras the grid would send,
 * keeping the controller for lifecycle calls. ready() and TestSupport.await poll until the
 * player's current row has finished buffering. Saved copies live at TestSupport.savedVideo(title),
 * and several tests write files there beforehand to control whether a title counts as saved.
 */
package com.dorravia.fullscreenvideostatus;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;

import com.dorravia.fullscreenvideostatus.model.APIClient;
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
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import app.rating.RateDialog;

import static com.dorravia.fullscreenvideostatus.TestSupport.await;
import static com.dorravia.fullscreenvideostatus.TestSupport.savedVideo;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class OnlinePlayerTest {
    ApiServer server;
    ActivityController<OnlinePlayer> controller;
    OnlinePlayer player;

    @Before
    public void setUp() throws Exception {
        // Cleared before each test, before any file is shared.
        TestSupport.forgetFileProviderRoots();
        server = ApiServer.start();
        // Every request, including the token request, goes to this test's server unless a test
        // changes the address.
        SplashActivity.BASE_URL = server.baseUrl();
        SplashActivity.appName = RuntimeEnvironment.getApplication().getString(R.string.app_name);
        // Off unless a test turns it on before start().
        SplashActivity.faceAdsEnabled = false;
        // Static, so it is reset to keep one test's choice from reaching the next.
        RateDialog.notNow = false;
    }

    @After
    public void tearDown() {
        server.stop();
    }

    // Page 1 of a category, as the grid holds it.
    List<Datum> page(String catId) throws Exception {
        // The token is fetched first and then sent as a Bearer header with the request for page
        // "1" of catId.
        String token = "Bearer " + APIClient.getClientForVideo().doGetTokan().execute().body().token;
        return APIClient.getClientForVideo().getSongList(server.baseUrl() + "videos", token, "1", catId).execute().body().getData();
    }

    // Saves the list and starts the player with the extras PlayVideoListener gives.
    void start(List<Datum> list, String catId, int pos) {
        // commit() writes at once, so the list is stored before setup() runs the activity that
        // reads it.
        RuntimeEnvironment.getApplication().getSharedPreferences("video_array", 0).edit().putString("video_array", new Gson().toJson(list)).commit();
        // The extras describe page 1 of 2. pos picks the row shown first.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OnlinePlayer.class).putExtra("totalItemCount", 2).putExtra("pageSize", 0)
                .putExtra("totalpage111", 2).putExtra("currentPage", 1).putExtra("cat_id", catId).putExtra("pos", pos).putExtra("down", 1)
                .putExtra("NAME", list.get(pos).getTitle());
        controller = Robolectric.buildActivity(OnlinePlayer.class, intent).setup();
        player = controller.get();
    }

    boolean ready(int pos) {
        // Ready means the player is at pos, has a bound current row, and that row's spinner is
        // hidden.
        return player.position == pos && player.currentHolder != null && player.currentHolder.progressBar.getVisibility() == View.GONE;
    }

    @Test
    public void playsFromPosSavedCopyFirstNextAtEndBackCloses() throws Exception {
        List<Datum> list = page("4");
        list.get(1).video = server.baseUrl() + "video/none.mp4"; // only the saved copy can get ready
        savedVideo(list.get(1).title).getParentFile().mkdirs();
        // A 1 KiB file at the saved path makes the title count as downloaded, so its download
        // button is hidden.
        Files.write(savedVideo(list.get(1).title).toPath(), new byte[1024]);
        SplashActivity.faceAdsEnabled = true;
        start(list, "4", 1);
        await(() -> ready(1));
        assertEquals(list.get(1).title, player.currentHolder.videoNameText.getText().toString());
        assertEquals(View.GONE, player.currentHolder.downloadButton.getVisibility());
        assertEquals(View.VISIBLE, player.findViewById(R.id.hand).getVisibility());
        // Lifecycle pause and resume turn playWhenReady off and on.
        controller.pause();
        assertFalse(player.player.getPlayWhenReady());
        controller.resume();
        assertTrue(player.player.getPlayWhenReady());
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS); // the clip ends: the next one streams
        // Position 2 streams from the server, so reaching it shows the player moved on after the
        // clip ended.
        await(() -> ready(2));
        player.findViewById(R.id.back).performClick();
        assertTrue(player.isFinishing());
        // Destroying the activity releases the player, which is checked through its private
        // released field.
        controller.pause().stop().destroy();
        assertTrue(ReflectionHelpers.<Boolean>getField(player.player, "released"));
        start(list, "4", 0); // the swipe hint showed once
        assertEquals(View.GONE, player.findViewById(R.id.hand).getVisibility());
    }

    @Test
    public void tapTogglesPlayAndIcon() throws Exception {
        start(page("4"), "4", 0);
        await(() -> ready(0));
        OnlinePlayer.VideoAdapter.VideoViewHolder holder = player.currentHolder;
        // Two taps must end in the paused state with the play icon shown again.
        holder.container.performClick();
        assertTrue(player.isPlaying && player.player.getPlayWhenReady());
        assertEquals(View.GONE, holder.playIcon.getVisibility());
        holder.container.performClick();
        assertFalse(player.isPlaying || player.player.getPlayWhenReady());
        assertEquals(View.VISIBLE, holder.playIcon.getVisibility());
    }

    @Test
    public void downloadSavesOnceThenSaysAlreadyDownloaded() throws Exception {
        start(page("4"), "4", 0);
        await(() -> ready(0));
        File file = savedVideo(player.videoList.get(0).title);
        // Downloading pauses playback until the file is saved.
        player.currentHolder.downloadButton.performClick();
        assertFalse(player.player.getPlayWhenReady());
        await(() -> "Download Successfully".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(48 * 1024 + 15 * 1024, file.length()); // video 15's bytes
        // The first broadcast the app sends carries the saved file's Uri.
        assertEquals(Uri.fromFile(file), shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0).getData());
        assertEquals(View.GONE, player.currentHolder.downloadButton.getVisibility());
        assertTrue(player.player.getPlayWhenReady());
        // The title is now saved, so a second tap fetches nothing.
        player.currentHolder.downloadButton.performClick();
        assertEquals("This Video Already Downloaded", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shareDownloadsFirstThenSharesSavedCopy() throws Exception {
        start(page("4"), "4", 0);
        await(() -> ready(0));
        String title = player.videoList.get(0).title;
        player.currentHolder.shareButton.performClick();
        // Share downloads first, so the chooser appears only after the fetch. peek leaves it
        // queued.
        await(() -> shadowOf(player).peekNextStartedActivity() != null);
        Intent started = shadowOf(player).getNextStartedActivity();
        // The first pass checks the chooser started after the download, and the second checks the
        // one started at once from the saved copy. Both must look the same.
        for (int i = 0; i < 2; i++) {
            assertEquals("Share using", started.getCharSequenceExtra(Intent.EXTRA_TITLE).toString());
            Intent send = started.getParcelableExtra(Intent.EXTRA_INTENT);
            Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
            // A content Uri under the app's provider authority whose last segment is the title
            // plus .mp4.
            assertEquals(player.getPackageName() + ".provider", stream.getAuthority());
            assertEquals(title + ".mp4", stream.getLastPathSegment());
            assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("https://play.google.com/store/apps/details?id=" + player.getPackageName()));
            assertTrue(savedVideo(title).length() >= 48 * 1024);
            player.currentHolder.shareButton.performClick(); // saved now: shared at once
            started = shadowOf(player).getNextStartedActivity();
        }
    }

    @Test
    public void nearTheEndTheNextPageIsAppendedOnce() throws Exception {
        List<Datum> first = page("4");
        start(first, "4", 1);
        player.recyclerView.smoothScrollToPosition(2); // settling at 1, then idle at 2: one load
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS); // a second would start before any reply
        // Page 1 holds 4 items and page 2 adds 3, so 7 in all.
        await(() -> player.videoList.size() == 7);
        assertEquals(2, player.currentPage);
        List<String> titles = new ArrayList<>();
        for (Datum d : player.videoList) {
            titles.add(d.title);
        }
        for (int i = 0; i < 4; i++) {
            assertEquals(first.get(i).title, titles.get(i));
        }
        // Seven distinct titles show that no page was appended twice.
        assertEquals(7, new HashSet<>(titles).size());
        assertEquals(7, player.adapter.getItemCount());
    }

    @Test
    public void emptyEndpointListEndsTheLoad() throws Exception {
        start(page("4"), "4", 1);
        AtomicBoolean served = new AtomicBoolean();
        // Port 0 lets the system pick a free port.
        HttpServer empty = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        empty.createContext("/", exchange -> {
            served.set(true);
            // A reply whose data list is empty.
            byte[] body = "{\"data\":[]}".getBytes();
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        empty.start();
        SplashActivity.BASE_URL = "http://127.0.0.1:" + empty.getAddress().getPort() + "/"; // the token still comes from server
        player.recyclerView.smoothScrollToPosition(2);
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        // Waits until the empty server has been hit and the player has cleared its loading flag.
        await(() -> served.get() && !player.isLoading);
        Thread.sleep(200); // a reply that throws is on the main looper by now
        ShadowLooper.idleMainLooper();
        empty.stop(0);
        // Nothing was appended and the page number did not advance.
        assertEquals(4, player.adapter.getItemCount());
        assertEquals(1, player.currentPage); // the next swipe asks for page 2 again
    }

    @Test
    public void recycledPageShowsDownloadButtonOfUnsavedTitle() throws Exception {
        List<Datum> list = page("4");
        // Rows from two categories, so scrolling reuses view holders.
        list.addAll(page("5"));
        savedVideo(list.get(0).title).getParentFile().mkdirs();
        // Only item 0 is saved, so every later row must show its download button even in a holder
        // that last showed item 0.
        Files.write(savedVideo(list.get(0).title).toPath(), new byte[1024]);
        start(list, "4", 0);
        for (int i = 1; i < list.size(); i++) {
            // Jumps without animation, and the idle then binds the row so its holder can be found.
            player.recyclerView.scrollToPosition(i);
            ShadowLooper.idleMainLooper();
            assertEquals(View.VISIBLE, ((OnlinePlayer.VideoAdapter.VideoViewHolder) player.recyclerView.findViewHolderForAdapterPosition(i)).downloadButton.getVisibility());
        }
    }

    @Test
    public void failedDownloadAndShareSayFailedAndLeaveNoFile() throws Exception {
        List<Datum> list = page("4");
        // This URL serves nothing, so both the download and the share fetch fail.
        list.get(0).video = server.baseUrl() + "video/none.mp4";
        start(list, "4", 0);
        await(() -> player.currentHolder != null);
        player.currentHolder.downloadButton.performClick();
        await(() -> "Download Failed".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.VISIBLE, player.currentHolder.downloadButton.getVisibility());
        player.currentHolder.shareButton.performClick();
        // Share tries to download first, so its failure gives a second Download Failed toast and
        // no chooser.
        await(() -> ShadowToast.shownToastCount() == 2);
        assertEquals("Download Failed", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(player).getNextStartedActivity());
        // A failed download leaves no partial file and sends no broadcast.
        assertFalse(savedVideo(list.get(0).title).exists());
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().isEmpty());
    }

    @Test
    public void titleOutsideTheFolderIsNeverPlayedSavedOrShared() throws Exception {
        List<Datum> list = page("4");
        // Relative to the save folder, this title resolves onto Download/Outside.mp4, the file
        // written below.
        list.get(0).title = "../Outside";
        list.get(0).video = server.baseUrl() + "video/none.mp4";
        File outside = new File(Environment.getExternalStorageDirectory(), "Download/Outside.mp4");
        outside.getParentFile().mkdirs();
        Files.write(outside.toPath(), new byte[1024]);
        start(list, "4", 0);
        await(() -> player.currentHolder != null);
        // Half a second of real time and looper time passes, and the spinner must still be
        // showing.
        for (int i = 0; i < 10; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        }
        assertEquals(View.VISIBLE, player.currentHolder.progressBar.getVisibility());
        assertEquals(View.VISIBLE, player.currentHolder.downloadButton.getVisibility());
        player.currentHolder.downloadButton.performClick();
        player.currentHolder.shareButton.performClick();
        ShadowLooper.idleMainLooper();
        // No toast, dialog or started activity: both buttons do nothing for this title.
        assertNull(ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());
        assertNull(shadowOf(player).getNextStartedActivity());
        // The outside file keeps its 1024 bytes, so it was neither overwritten nor deleted.
        assertEquals(1024, outside.length());
    }
}
