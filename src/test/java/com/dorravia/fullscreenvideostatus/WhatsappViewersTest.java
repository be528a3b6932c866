/*
 * Robolectric tests of the two WhatsApp status viewers, each opened at the index in its pos extra.
 * WhatsappVideoPlayer pages a RecyclerView over files read from the video_array shared preference
 * as Gson JSON, with one player and one current holder per page. WhatsappPhotoView pages a
 * ViewPager over MediaFileLister.statusImageFiles. setUp writes small status files whose bytes are
 * their own names and points SplashActivity.downloadPath at Download/App, so a saved copy can be
 * checked by content. A file of the same name already in that folder marks the item as downloaded
 * and hides its download button, and the tests create such files to choose the case.
 */
package com.dorravia.fullscreenvideostatus;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Environment;
import android.view.View;

import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;

import app.rating.MediaFileLister;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WhatsappViewersTest {
    private final File statuses = new File(Environment.getExternalStorageDirectory(), "WhatsApp/Media/.Statuses");
    /**
     * The same folder as downloadPath: File resolves the leading slash inside the parent, so this
     * is Download/App under external storage.
     */
    private final File dl = new File(Environment.getExternalStorageDirectory(), "/Download/App");
    /**
     * Files are added in creation order a, b, c (indices 0 to 2), so an index in the tests names a
     * file; for example, pos 2 is c.jpg.
     */
    private final ArrayList<File> files = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        SplashActivity.downloadPath = "/Download/App";
        // Runs before any share, so content URIs are built against this test's storage.
        TestSupport.forgetFileProviderRoots();
        SplashActivity.appName = "App";
        SplashActivity.unityAdsEnabled = false;
        Context app = RuntimeEnvironment.getApplication();
        // Every viewer test runs offline.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        statuses.mkdirs();
        dl.mkdirs();
        for (String name : new String[]{"a.jpg", "b.png", "c.jpg"}) {
            File f = new File(statuses, name);
            try (FileOutputStream out = new FileOutputStream(f)) {
                // The content equals the name, so b.png holds the bytes of the text b.png and a
                // copy can be compared.
                out.write(name.getBytes());
            }
            files.add(f);
        }
    }

    /**
     * Kept so a test can run the lifecycle through to destroy after start has returned.
     */
    private ActivityController<?> controller;

    private <T extends android.app.Activity> T start(Class<T> type, int pos) {
        // setup runs create, start and resume, and the idle then runs the work those steps posted.
        ActivityController<T> started = Robolectric.buildActivity(type, new Intent().putExtra("pos", pos)).setup();
        controller = started;
        ShadowLooper.idleMainLooper();
        return started.get();
    }

    private static Intent shared(android.app.Activity activity) {
        // getNextStartedActivity removes the intent it returns, so each call sees the next launch.
        // The app wraps its send intent in a chooser.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    @Test
    public void videoPlayerPlaysTogglesSharesAndSaves() throws Exception {
        // c.jpg is already in the download folder, so page 2 opens with its download button
        // hidden.
        new File(dl, "c.jpg").createNewFile();
        RuntimeEnvironment.getApplication().getSharedPreferences("video_array", 0).edit()
                .putString("video_array", new Gson().toJson(files)).commit();
        WhatsappVideoPlayer activity = start(WhatsappVideoPlayer.class, 2);
        assertEquals(files.get(2).getPath(), activity.videoPath);
        assertTrue(activity.player.getPlayWhenReady());
        assertEquals(View.GONE, activity.currentHolder.playIcon.getVisibility());
        assertEquals(View.GONE, activity.currentHolder.downloadButton.getVisibility());

        Object first = activity.player;
        WhatsappVideoPlayer.VideoListAdapter.VideoViewHolder page = scrollTo(activity, 1);
        assertEquals(files.get(1).getPath(), activity.videoPath);
        // Scrolling to another page replaces the player, not just its media.
        assertNotSame(first, activity.player);
        assertEquals(View.VISIBLE, page.downloadButton.getVisibility());

        // Two taps on the page end paused, with the play icon shown and playWhenReady false.
        page.container.performClick();
        assertEquals(View.GONE, page.playIcon.getVisibility());
        page.container.performClick();
        assertEquals(View.VISIBLE, page.playIcon.getVisibility());
        assertFalse(activity.player.getPlayWhenReady());

        page.shareButton.performClick();
        Intent send = shared(activity);
        assertEquals("video/*", send.getType());
        // The video is shared as a content URI, unlike the photo view, which shares a file URI.
        assertEquals("content", ((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getScheme());

        page.downloadButton.performClick();
        // The copy keeps the source bytes written in setUp.
        assertEquals("b.png", new String(Files.readAllBytes(new File(dl, "b.png").toPath())));
        assertEquals("Download Successfully", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, page.downloadButton.getVisibility());
        // A second tap after a success does not copy again; it reports the file as already
        // present.
        page.downloadButton.performClick();
        assertEquals("This Video Already Downloaded", ShadowToast.getTextOfLatestToast());

        // a copy that fails says so, button stays
        files.get(0).delete();
        page = scrollTo(activity, 0);
        page.downloadButton.performClick();
        assertEquals(View.VISIBLE, page.downloadButton.getVisibility());
        assertEquals("Download Failed", ShadowToast.getTextOfLatestToast());

        // leaving by the back icon releases the player
        activity.findViewById(R.id.back).performClick();
        // Runs the rest of the lifecycle, then reads the player's private released field by
        // reflection.
        controller.pause().stop().destroy();
        assertTrue(ReflectionHelpers.<Boolean>getField(activity.player, "released"));
    }

    @Test
    public void videoRowsOfferDownloadPerItemAndSaveTheTappedOne() throws Exception {
        // Six pages in all, enough for RecyclerView to reuse holders, as the reused check below
        // confirms.
        for (String name : new String[]{"d.jpg", "e.jpg", "f.jpg"}) {
            File f = new File(statuses, name);
            try (FileOutputStream out = new FileOutputStream(f)) {
                out.write(name.getBytes());
            }
            files.add(f);
        }
        // Only a.jpg is downloaded, so page 0 hides the button and pages 1 to 5 must show it.
        new File(dl, "a.jpg").createNewFile();
        RuntimeEnvironment.getApplication().getSharedPreferences("video_array", 0).edit()
                .putString("video_array", new Gson().toJson(files)).commit();
        WhatsappVideoPlayer activity = start(WhatsappVideoPlayer.class, 0);
        Object saved = activity.currentHolder;
        assertEquals(View.GONE, activity.currentHolder.downloadButton.getVisibility());
        boolean reused = false;
        for (int i = 1; i < files.size(); i++) {
            WhatsappVideoPlayer.VideoListAdapter.VideoViewHolder page = scrollTo(activity, i);
            // reused turns true once page 0's holder is bound again to a later page. The
            // visibility check on that page then proves the button state is reset on rebinding
            // rather than left hidden.
            reused |= page == saved;
            assertEquals(View.VISIBLE, page.downloadButton.getVisibility());
        }
        assertTrue(reused);

        // half of e and half of f on screen: share f, then download e
        activity.recyclerView.scrollBy(0, -activity.recyclerView.getHeight() / 2);
        ShadowLooper.idleMainLooper();
        row(activity, 5).shareButton.performClick();
        row(activity, 4).downloadButton.performClick();
        // e.jpg is saved, even though the tap just before it was on f's row.
        assertEquals("e.jpg", new String(Files.readAllBytes(new File(dl, "e.jpg").toPath())));
    }

    private static WhatsappVideoPlayer.VideoListAdapter.VideoViewHolder row(WhatsappVideoPlayer activity, int position) {
        // Returns null when that position is not laid out.
        return (WhatsappVideoPlayer.VideoListAdapter.VideoViewHolder) activity.recyclerView.findViewHolderForAdapterPosition(position);
    }

    private static WhatsappVideoPlayer.VideoListAdapter.VideoViewHolder scrollTo(WhatsappVideoPlayer activity, int page) {
        activity.recyclerView.scrollToPosition(page);
        ShadowLooper.idleMainLooper();
        // currentHolder is read only after the idle, once the scroll has run.
        return activity.currentHolder;
    }

    @Test
    public void photoViewOpensAtPosSharesSavesAndRechecksPerPage() throws Exception {
        // The list is static, so it is cleared before this test's files go in.
        MediaFileLister.statusImageFiles.clear();
        MediaFileLister.statusImageFiles.addAll(files);
        // b.png is present, so pos 1 opens with the button hidden.
        new File(dl, "b.png").createNewFile();
        WhatsappPhotoView activity = start(WhatsappPhotoView.class, 1);
        assertEquals(1, activity.viewPager.getCurrentItem());
        assertEquals(View.GONE, activity.downloadButton.getVisibility());

        // Changing pages rechecks the file: c.jpg is not yet in the folder, so the button shows.
        activity.viewPager.setCurrentItem(2);
        assertEquals(View.VISIBLE, activity.downloadButton.getVisibility());
        activity.shareButton.performClick();
        // A file URI here, unlike the video player's content URI.
        assertEquals(Uri.fromFile(files.get(2)), shared(activity).getParcelableExtra(Intent.EXTRA_STREAM));
        activity.downloadButton.performClick();
        assertEquals("c.jpg", new String(Files.readAllBytes(new File(dl, "c.jpg").toPath())));
        assertEquals("Download Successfully", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, activity.downloadButton.getVisibility());
        activity.downloadButton.performClick();
        // The image viewer's message differs from the video player's.
        assertEquals("This Image is Already Downloaded", ShadowToast.getTextOfLatestToast());

        // a copy that fails says so, button stays
        files.get(0).delete();
        activity.viewPager.setCurrentItem(0);
        activity.downloadButton.performClick();
        assertEquals(View.VISIBLE, activity.downloadButton.getVisibility());
        assertEquals("Download Failed", ShadowToast.getTextOfLatestToast());

        activity.backButton.performClick();
        assertTrue(activity.isFinishing());
    }
}
