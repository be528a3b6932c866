/*
 * Starts a download of one list item's video unless that video is already saved. A click pauses
 * the shared player and makes sure the app's folder under the public Downloads directory exists.
 * It then records the item's URL and cleaned title on the fragment and checks that folder for
 * <title>.mp4. If the file is missing, the fragment's DownloadTask starts with the URL; if it
 * exists, only a toast is shown.
 */
package app.onlinevideo;

import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.dorravia.fullscreenvideostatus.HomeActivity;
import com.dorravia.fullscreenvideostatus.SplashActivity;

import java.io.File;

import com.google.android.exoplayer2.SimpleExoPlayer;
import app.util.AdHelper;

public class DownloadVideoClickListener implements View.OnClickListener {
    public final OnlineVideoFragment.VideoAdapter adapter;
    public final int position;

    public DownloadVideoClickListener(OnlineVideoFragment.VideoAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The player is a static field shared by the list and can be null, so pausing is skipped
        // in that case.
        SimpleExoPlayer sharedPlayer = OnlineVideoFragment.exoPlayer;
        if (sharedPlayer != null) {
            sharedPlayer.setPlayWhenReady(false);
        }
        OnlineVideoFragment videosFragment = adapter.videosFragment;
        int position = this.position;
        StringBuilder builder = new StringBuilder();
        AdHelper.appendExternalStorage(builder, "/");
        String path = builder.append(Environment.DIRECTORY_DOWNLOADS).append("/").append(SplashActivity.appName).toString();
        File file = new File(path);
        // When the check returns false, mkdirs creates the folder together with any missing parent
        // directories.
        if (!AdHelper.logAndCheckExists("Filesssss ", file, "-------->>>>>>>>>>")) {
            file.mkdirs();
        }
        videosFragment.videoUrl = videosFragment.onlineList.get(position).getVideo();
        videosFragment.currentTitle = toFileName(videosFragment.onlineList.get(position).getTitle());
        Log.e("====llll===", AdHelper.builderOf(">>>>>>> ").append(videosFragment.videoUrl).toString());
        Log.e("====llll===", ">>>>>>> " + videosFragment.currentTitle);
        String video = videosFragment.videoUrl;
        Log.e("====llll===", "video " + video);
        String s = videosFragment.currentTitle + ".mp4";
        String fileName = "" + s;
        // For a title "a/b\c", toFileName gives "a_b_c", so the file looked up is "a_b_c.mp4" in
        // the app folder. A null title becomes "null.mp4" through string concatenation.
        File videoFile = new File(file, fileName);
        Log.e("====llll===", AdHelper.builderOf("..............................file :: ").append(videoFile.exists()).toString());
        if (!videoFile.exists()) {
            Log.e("====llll===", "video if");
            videosFragment.new DownloadTask().execute(video);

        } else {
            Toast.makeText(HomeActivity.instance, "This Video Already Downloaded", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Replaces both kinds of slash, so a title cannot add directory levels to the path; null
     * passes through unchanged.
     */
    private static String toFileName(String title) {
        if (title == null) {
            return null;
        }
        return title.replace('/', '_').replace('\\', '_');
    }
}
