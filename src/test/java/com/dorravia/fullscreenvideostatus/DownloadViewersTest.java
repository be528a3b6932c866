/*
 * Checks the viewers for saved downloads. open() writes two empty files into the app's download
 * folder, opens Home with no network, switches to the Downloads page and taps the older file, then
 * returns the intent that tap starts. Each test builds the matching viewer from that intent. It
 * then uses shared() to read the share chooser and deleteNoThenYes() to walk through the delete
 * confirmation, and it checks that the file is gone, the list adapter is down to one item and the
 * viewer is finishing.
 */
package com.dorravia.fullscreenvideostatus;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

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

import app.onlinevideo.DownloadFragment;
import app.rating.AdUnitIds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DownloadViewersTest {
    /**
     * Set by open(). The tests expect older at list position 1, after newer.
     */
    File older, newer;

    /** Two files of the given suffix in DL, the Downloads page open on the given tab, the older file tapped. */
    Intent open(String suffix, int tab) throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        SplashActivity.appName = app.getString(R.string.app_name);
        // Built the same way from the app name, so for an app name X the folder is /Download/X
        // under external storage.
        SplashActivity.downloadPath = "/" + Environment.DIRECTORY_DOWNLOADS + "/" + SplashActivity.appName;
        // With no active network Home stays offline, so these tests need no server.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        File dir = new File(Environment.getExternalStorageDirectory() + SplashActivity.downloadPath);
        // Cleared before the files are made, so roots kept from an earlier test are not reused.
        TestSupport.forgetFileProviderRoots();
        dir.mkdirs();
        older = new File(dir, "a" + suffix);
        newer = new File(dir, "b" + suffix);
        older.createNewFile();
        newer.createNewFile();
        // Five seconds older than newer, which gives the two files a definite order by
        // modification time.
        older.setLastModified(newer.lastModified() - 5000);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.download).performClick();
        // Tab 0 holds videos and tab 1 holds photos, matching the recycler chosen below.
        DownloadFragment.viewPager.setCurrentItem(tab);
        // The idle lets the recycler bind its rows before a row at position 1 is looked up.
        ShadowLooper.idleMainLooper();
        (tab == 0 ? AdUnitIds.thirdRecycler : AdUnitIds.secondRecycler).findViewHolderForAdapterPosition(1)
                .itemView.findViewById(R.id.item).performClick();
        return shadowOf(home).getNextStartedActivity();
    }

    /** Checks the share chooser and returns the shared stream. */
    static Uri shared(android.app.Activity activity) {
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals("Share using", chooser.getStringExtra(Intent.EXTRA_TITLE));
        // The chooser wraps the send intent, and the stream extra of the wrapped intent is the
        // shared file's Uri.
        return chooser.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getParcelableExtra(Intent.EXTRA_STREAM);
    }

    /** Taps delete, checks the question, answers No, then taps delete again and answers Yes. */
    static void deleteNoThenYes(View delete, String question, File file) {
        // No is answered first. The exists check on the second pass shows that No left the file
        // alone, and Yes then deletes it.
        for (int button : new int[] {DialogInterface.BUTTON_NEGATIVE, DialogInterface.BUTTON_POSITIVE}) {
            delete.performClick();
            AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            assertEquals(question, ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
            assertTrue(file.exists());
            dialog.getButton(button).performClick();
            // Runs the delete and its toast before the next dialog or assertion.
            ShadowLooper.idleMainLooper();
        }
        assertFalse(file.exists());
        assertEquals("Deleted Successfully", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void videoPlaysSharesAndDeletes() throws Exception {
        DownloadVideoPlayer player = Robolectric.buildActivity(DownloadVideoPlayer.class, open(".mp4", 0)).setup().get();
        // Polls for up to 100 x 50 ms, that is 5 s, until the progress bar leaves VISIBLE. Each
        // pass idles the looper so player callbacks can run.
        for (int i = 0; i < 100 && player.currentHolder.progressBar.getVisibility() == View.VISIBLE; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(older.getPath(), player.videoPath);
        assertEquals(View.GONE, player.currentHolder.progressBar.getVisibility());
        assertTrue(player.player.getPlayWhenReady());
        player.currentHolder.shareDe.performClick();
        // peek leaves the chooser queued so that shared() can still take it.
        assertEquals("video/*", shadowOf(player).peekNextStartedActivity().<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getType());
        assertEquals("content", shared(player).getScheme());
        // Starting the share pauses playback.
        assertFalse(player.player.getPlayWhenReady());
        deleteNoThenYes(player.currentHolder.delete, "Are you sure to delete this Video?", older);
        // One of the two videos is left.
        assertEquals(1, AdUnitIds.thirdAdapter.getItemCount());
        assertTrue(player.isFinishing());
    }

    @Test
    public void videoToggleAndBack() throws Exception {
        ActivityController<DownloadVideoPlayer> controller = Robolectric.buildActivity(DownloadVideoPlayer.class, open(".mp4", 0)).setup();
        DownloadVideoPlayer player = controller.get();
        ShadowLooper.idleMainLooper();
        View toggle = player.currentHolder.iconDownload;
        toggle.performClick();
        assertTrue(player.player.getPlayWhenReady());
        assertEquals(View.GONE, player.currentHolder.playIcon.getVisibility());
        toggle.performClick();
        assertFalse(player.player.getPlayWhenReady());
        assertEquals(View.VISIBLE, player.currentHolder.playIcon.getVisibility());
        player.findViewById(R.id.back).performClick();
        assertTrue(player.isFinishing());
        // Destroying the activity releases the player, which the test checks through its private
        // released field read by reflection.
        controller.pause().stop().destroy();
        assertTrue(ReflectionHelpers.<Boolean>getField(player.player, "released"));
    }

    @Test
    public void photoSharesAndDeletes() throws Exception {
        Intent intent = open(".jpg", 1);
        // The photo path travels in the "img" extra.
        assertEquals(older.getPath(), intent.getStringExtra("img"));
        DownloadPhotoView view = Robolectric.buildActivity(DownloadPhotoView.class, intent).setup().get();
        // The pager opens on page 1, which matches the tapped list position 1.
        assertEquals(1, view.viewPager.getCurrentItem());
        view.shareButtonLayout.performClick();
        // Photos are shared as a file Uri, while videos are shared as a content Uri.
        assertEquals(Uri.fromFile(older), shared(view));
        deleteNoThenYes(view.deleteButtonLayout, "Are you sure to delete this Image?", older);
        assertEquals(1, AdUnitIds.secondAdapter.getItemCount());
        assertTrue(view.isFinishing());
    }
}
