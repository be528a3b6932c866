/*
 * Checks the statuses part of Home against real files written to Robolectric's external storage.
 * It covers the video and image grids, the viewers a tap opens, and the share, open and download
 * items of each row's popup. setUp resets static state that would otherwise carry over between
 * tests: the download path, the file-provider roots, the MediaFileLister lists and the network,
 * which is set to none. tab opens Home once per test and returns a tab's grid, and row and click
 * reach into those grids.
 */
package app.onlinevideo;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.view.MenuItem;
import android.widget.PopupMenu;

import androidx.recyclerview.widget.RecyclerView;

import com.dorravia.fullscreenvideostatus.HomeActivity;
import com.dorravia.fullscreenvideostatus.R;
import com.dorravia.fullscreenvideostatus.SplashActivity;
import com.dorravia.fullscreenvideostatus.TestSupport;
import com.dorravia.fullscreenvideostatus.WhatsappPhotoView;
import com.dorravia.fullscreenvideostatus.WhatsappVideoPlayer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

import app.feed.files.MediaListAdapter;
import app.rating.MediaFileLister;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WhatsAppStatusesTest {
    /**
     * The folder the statuses are listed from. Tests create it, fill it, or put a plain file in
     * its place.
     */
    private final File statuses = new File(Environment.getExternalStorageDirectory(), "WhatsApp/Media/.Statuses");
    /**
     * Created by the first tab call and reused, so both grids belong to one activity.
     */
    private HomeActivity home;

    @Before
    public void setUp() {
        // The download target, relative to external storage. The download test reads copies back
        // from here.
        SplashActivity.downloadPath = "/Download/App";
        TestSupport.forgetFileProviderRoots();
        // These lists are static and fill as the grids load, so leftovers from an earlier test
        // would shift the positions the tests check.
        MediaFileLister.statusImageFiles.clear();
        MediaFileLister.statusVideoFiles.clear();
        Context app = RuntimeEnvironment.getApplication();
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    /**
     * Writes a file whose content is its own name, so a copy can be checked by reading it back as
     * text. For example, "v.mp4" holds the text "v.mp4".
     */
    private void file(String name) throws Exception {
        statuses.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(statuses, name))) {
            out.write(name.getBytes());
        }
    }

    /** Opens Home, taps the WhatsApp button and returns the video (0) or image (1) tab's grid. */
    private RecyclerView tab(int index) {
        // Only the first call opens Home and taps the button. Idling the looper lets the pager
        // build the tab fragments before their views are read.
        if (home == null) {
            home = Robolectric.buildActivity(HomeActivity.class).setup().get();
            home.findViewById(R.id.whatsapp).performClick();
            ShadowLooper.idleMainLooper();
        }
        WhatsAppFragment.TabsPagerAdapter adapter = (WhatsAppFragment.TabsPagerAdapter) WhatsAppFragment.tabPager.getAdapter();
        // Goes through the static tabPager's adapter, so it needs the tab fragment's view to exist
        // already.
        return adapter.fragments.get(index).getView().findViewById(R.id.videoImageRecyclerView);
    }

    private MediaListAdapter.MediaViewHolder row(RecyclerView grid, int position) {
        return (MediaListAdapter.MediaViewHolder) grid.findViewHolderForAdapterPosition(position);
    }

    @Test
    public void statusesFillTabsAndTapsOpenViewers() throws Exception {
        // Five files: two count as videos (.mp4, .gif), two as images (.jpg, .png), and the .txt
        // appears in neither grid.
        for (String name : new String[]{"a.mp4", "b.gif", "c.jpg", "d.png", "e.txt"}) {
            file(name);
        }
        RecyclerView videos = tab(0), images = tab(1);
        // Tapping the button moves Home's pager to page 1.
        assertEquals(1, HomeActivity.viewPager.getCurrentItem());
        // Two rows in each grid, matching the split by extension.
        assertEquals(2, videos.getAdapter().getItemCount());
        assertEquals(2, images.getAdapter().getItemCount());

        row(images, 1).thumbnail.performClick();
        Intent photo = shadowOf(home).getNextStartedActivity();
        assertEquals(WhatsappPhotoView.class.getName(), photo.getComponent().getClassName());
        // The photo viewer gets the tapped position and that entry of statusImageFiles as a path
        // string.
        assertEquals(1, photo.getIntExtra("pos", -1));
        assertEquals(MediaFileLister.statusImageFiles.get(1).toString(), photo.getStringExtra("img"));

        row(videos, 1).thumbnail.performClick();
        Intent video = shadowOf(home).getNextStartedActivity();
        assertEquals(WhatsappVideoPlayer.class.getName(), video.getComponent().getClassName());
        assertEquals(1, video.getIntExtra("pos", -1));
        // The player gets down=1 and the tapped video's file name.
        assertEquals(1, video.getIntExtra("down", -1));
        assertEquals(MediaFileLister.statusVideoFiles.get(1).getName(), video.getStringExtra("NAME"));
        // The video list is saved as JSON in preferences. It holds both video names and no image
        // name.
        String json = home.getSharedPreferences("video_array", 0).getString("video_array", "");
        assertTrue(json, json.contains("a.mp4") && json.contains("b.gif") && !json.contains("c.jpg"));
    }

    @Test
    public void missingFolderIsCreatedAndEmptyTabsShowWarningRow() {
        RecyclerView videos = tab(0), images = tab(1);
        // Opening the tabs creates the missing folder.
        assertTrue(statuses.isDirectory());
        for (RecyclerView grid : new RecyclerView[]{videos, images}) {
            // An empty folder still yields one row: a warning row with no thumbnail.
            assertEquals(1, grid.getAdapter().getItemCount());
            assertNull(row(grid, 0).thumbnail);
        }
    }

    @Test
    public void unreadableFolderShowsWarningRows() throws Exception {
        // A plain file at the folder's path cannot be listed as a folder, so both grids fall back
        // to the single warning row.
        statuses.getParentFile().mkdirs();
        statuses.createNewFile();
        assertNull(row(tab(1), 0).thumbnail);
        assertNull(row(tab(0), 0).thumbnail);
    }

    @Test
    public void statusMenuSharesOpensAndDownloads() throws Exception {
        file("v.mp4");
        file("i.jpg");
        RecyclerView videos = tab(0), images = tab(1);

        // Share starts a chooser. The wrapped intent's stream is a content uri, not a file path.
        click(row(videos, 0), R.id.share);
        Intent chooser = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("content", ((android.net.Uri) chooser.<Intent>getParcelableExtra(Intent.EXTRA_INTENT)
                .getParcelableExtra(Intent.EXTRA_STREAM)).getScheme());

        click(row(images, 0), R.id.open);
        assertEquals(WhatsappPhotoView.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        click(row(videos, 0), R.id.open);
        assertEquals(WhatsappVideoPlayer.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        // Download copies into downloadPath, and the copy's bytes equal the text file wrote.
        click(row(videos, 0), R.id.download);
        File saved = new File(Environment.getExternalStorageDirectory(), SplashActivity.downloadPath + "/v.mp4");
        assertEquals("v.mp4", new String(Files.readAllBytes(saved.toPath())));
        assertEquals("Download Successfully!!", ShadowToast.getTextOfLatestToast());
        // Downloading the same name again is refused with a toast rather than copied a second
        // time.
        click(row(videos, 0), R.id.download);
        assertEquals("This File is Already Downloaded!!", ShadowToast.getTextOfLatestToast());

        // a copy that fails says so, with no scan of the missing file
        new File(statuses, "i.jpg").delete();
        // The row still lists i.jpg, but its source is gone, so the copy fails and nothing lands
        // next to v.mp4.
        click(row(images, 0), R.id.download);
        assertFalse(new File(saved.getParentFile(), "i.jpg").exists());
        assertEquals("Download Failed", ShadowToast.getTextOfLatestToast());
        assertTrue(shadowOf(home.getApplication()).getBroadcastIntents().stream().noneMatch(i -> i.getData().getPath().endsWith("i.jpg")));
    }

    /** Taps the row's (hidden) more button and picks the item from the popup it opens. */
    private void click(MediaListAdapter.MediaViewHolder row, int item) {
        // Clicking the more button opens a PopupMenu, which Robolectric records as the latest one.
        row.moreButton.performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        MenuItem menuItem = popup.getMenu().findItem(item);
        // Calls the popup's listener directly with the item. It must return true, meaning the item
        // was handled.
        assertTrue(shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(menuItem));
    }
}
