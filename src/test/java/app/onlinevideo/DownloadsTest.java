/*
 * Robolectric tests of the Downloads screen. home() sets the download path the way the splash
 * screen does and opens HomeActivity offline, file() plants files with chosen ages, and
 * showDownloads() switches to the tab. The video and image adapters and recyclers are read from
 * static fields in AdUnitIds, so every check follows whatever the latest Downloads build stored
 * there.
 */
package app.onlinevideo;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorravia.fullscreenvideostatus.HomeActivity;
import com.dorravia.fullscreenvideostatus.R;
import com.dorravia.fullscreenvideostatus.SplashActivity;
import com.dorravia.fullscreenvideostatus.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import app.rating.AdUnitIds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DownloadsTest {
    /**
     * The folder the Downloads screen reads, resolved in home().
     */
    File dir;
    HomeActivity home;

    /** Sets DL as Splash does, goes offline and opens Home (Downloads is built, not shown). */
    void home() {
        Context app = RuntimeEnvironment.getApplication();
        SplashActivity.appName = app.getString(R.string.app_name);
        SplashActivity.downloadPath = "/" + Environment.DIRECTORY_DOWNLOADS + "/" + SplashActivity.appName;
        // A null active network keeps the app seeing no connection for the whole test.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        dir = new File(Environment.getExternalStorageDirectory() + SplashActivity.downloadPath);
        TestSupport.forgetFileProviderRoots();
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
    }

    File file(String name, long age) throws Exception {
        File f = new File(dir, name);
        f.createNewFile();
        // Dates count back from one fixed instant, so a smaller age means a newer file: age 1000
        // is newer than age 2000.
        f.setLastModified(1700000000000L - age);
        return f;
    }

    void showDownloads() {
        // Clicking the download button and then idling lets the tab's fragment and lists build.
        home.findViewById(R.id.download).performClick();
        ShadowLooper.idleMainLooper();
    }

    static View row(RecyclerView list) {
        // Throws NullPointerException when row 0 is not laid out, which fails the test at once.
        return list.findViewHolderForAdapterPosition(0).itemView;
    }

    @Test
    public void listsNewestFirstInTitledTabsAndOpensPlayer() throws Exception {
        home();
        // Newest first, the video tab should read new.gif then old.mp4 and the image tab b.png
        // then a.jpg.
        file("old.mp4", 9000);
        file("new.gif", 1000);
        file("a.jpg", 5000);
        file("b.png", 2000);
        file("c.txt", 0);
        showDownloads();
        assertEquals("Video", DownloadFragment.viewPager.getAdapter().getPageTitle(0));
        assertEquals("Image", DownloadFragment.viewPager.getAdapter().getPageTitle(1));
        // The gif counts as a video, so each tab holds two files, and c.txt appears in neither.
        assertEquals(2, AdUnitIds.thirdAdapter.getItemCount());
        assertEquals(2, AdUnitIds.secondAdapter.getItemCount());
        assertEquals("new.gif", ((TextView) row(AdUnitIds.thirdRecycler).findViewById(R.id.name)).getText().toString());
        // A row click starts DownloadVideoPlayer with the row's position and file name.
        row(AdUnitIds.thirdRecycler).findViewById(R.id.item).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals("com.dorravia.fullscreenvideostatus.DownloadVideoPlayer", intent.getComponent().getClassName());
        assertEquals(0, intent.getIntExtra("pos", -1));
        assertEquals("new.gif", intent.getStringExtra("NAME"));
    }

    @Test
    public void missingOrUnreadableFolderShowsEmptyRows() throws Exception {
        home();
        showDownloads();
        // Opening the tab creates the missing folder, and the empty list still shows one
        // placeholder row that has no item view.
        assertTrue(dir.isDirectory());
        assertEquals(1, AdUnitIds.thirdAdapter.getItemCount());
        assertNull(row(AdUnitIds.thirdRecycler).findViewById(R.id.item));
        // Replacing the folder with a plain file makes it unreadable as a directory. Switching to
        // settings and back rebuilds Downloads, and the image list falls back to the placeholder
        // row again.
        dir.delete();
        dir.createNewFile();
        home.findViewById(R.id.setting).performClick();
        showDownloads();
        assertEquals(1, AdUnitIds.secondAdapter.getItemCount());
    }

    /** The hidden row menu, clicked as its listener would be, then the item chosen as PopupMenu dispatches it. */
    static void menu(RecyclerView list, int item) {
        // Opens the row's popup, then runs the chosen item through the menu so its click handler
        // fires; performIdentifierAction returns false when no item has that id.
        row(list).findViewById(R.id.more).performClick();
        assertTrue(ShadowPopupMenu.getLatestPopupMenu().getMenu().performIdentifierAction(item, 0));
    }

    @Test
    public void rowMenuSharesOpensAndDeletes() throws Exception {
        home();
        // One video and one image, both age 0, so each list has a single row.
        File video = file("v.mp4", 0);
        File image = file("i.jpg", 0);
        showDownloads();
        menu(AdUnitIds.thirdRecycler, R.id.share);
        // Sharing wraps a send intent in a chooser whose stream is a content URI rather than a
        // file path.
        Intent chooser = shadowOf(home).getNextStartedActivity();
        assertEquals("Share using", chooser.getStringExtra(Intent.EXTRA_TITLE));
        assertEquals("content", chooser.<Intent>getParcelableExtra(Intent.EXTRA_INTENT)
                .<android.net.Uri>getParcelableExtra(Intent.EXTRA_STREAM).getScheme());
        menu(AdUnitIds.thirdRecycler, R.id.open);
        assertEquals("v.mp4", shadowOf(home).getNextStartedActivity().getStringExtra("NAME"));
        // The image list is only used after the pager has shown its page.
        DownloadFragment.viewPager.setCurrentItem(1);
        ShadowLooper.idleMainLooper();
        menu(AdUnitIds.secondRecycler, R.id.open);
        // Images open with their full path in the img extra, while videos pass only their name.
        assertEquals(image.toString(), shadowOf(home).getNextStartedActivity().getStringExtra("img"));
        for (RecyclerView list : new RecyclerView[] {AdUnitIds.thirdRecycler, AdUnitIds.secondRecycler}) {
            // Delete asks for confirmation. The positive button removes the file, shows a toast
            // and leaves the list with its placeholder row.
            menu(list, R.id.delete);
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals("Do you want to delete this file??", shadowOf(dialog).getMessage().toString());
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            ShadowLooper.idleMainLooper();
            assertEquals("Deleted Successfully", ShadowToast.getTextOfLatestToast());
            assertNull(row(list).findViewById(R.id.item));
        }
        // Both files are gone from disk, not just from the lists.
        assertFalse(video.exists() || image.exists());
    }
}
