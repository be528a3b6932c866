/*
 * Shares one list item's video. A click pauses the shared player and ensures the app's folder
 * under the public Downloads directory exists. It then records the item's URL and cleaned title on
 * the fragment and looks for <title>.mp4 in that folder. If the file exists, it is sent through a
 * FileProvider content URI in an ACTION_SEND chooser, with the app name as subject and a store
 * link as text.
 */
package app.onlinevideo;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;
import android.view.View;

import androidx.core.content.FileProvider;

import com.karumi.dexter.R;
import com.dorravia.fullscreenvideostatus.HomeActivity;
import com.dorravia.fullscreenvideostatus.SplashActivity;

import java.io.File;

import com.google.android.exoplayer2.SimpleExoPlayer;
import app.util.AdHelper;

public class ShareVideoClickListener implements View.OnClickListener {
    public final OnlineVideoFragment.VideoAdapter adapter;
    public final int position;

    public ShareVideoClickListener(OnlineVideoFragment.VideoAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        SimpleExoPlayer sharedPlayer = OnlineVideoFragment.exoPlayer;
        // The shared player is static and may be null, so it is paused only when present.
        if (sharedPlayer != null) {
            sharedPlayer.setPlayWhenReady(false);
        }
        OnlineVideoFragment videosFragment = adapter.videosFragment;
        int position = this.position;
        StringBuilder builder = new StringBuilder();
        AdHelper.appendExternalStorage(builder, "/");
        String path = builder.append(Environment.DIRECTORY_DOWNLOADS).append("/").append(SplashActivity.appName).toString();
        File file = new File(path);
        // When the check returns false, mkdirs creates the folder and any missing parents.
        if (!AdHelper.logAndCheckExists("Filesssss ", file, ">>>>>>>>>>")) {
            file.mkdirs();
        }
        videosFragment.videoUrl = videosFragment.onlineList.get(position).getVideo();
        videosFragment.currentTitle = toFileName(videosFragment.onlineList.get(position).getTitle());

        //Create VideoFileName Here
        String video = videosFragment.videoUrl;
        Log.e(">>>>>>>>>>", "video " + video);


        String s = videosFragment.currentTitle + ".mp4";
        String fileName = "" + s;
        // A title such as "x/y" is cleaned to "x_y", so the file checked is "x_y.mp4" in that
        // folder.
        File videoFile = new File(file, fileName);

        Log.e(">>>>>>>>>>", AdHelper.builderOf("..............................file :: ").append(videoFile.exists()).toString());
        Log.e(">>>>>>>>>>", "..............................file :: " + videoFile);


        if (!videoFile.exists()) {
            Log.e(">>>>>>>>>>", "video if");
            // Without a local copy, only DownloadAndShareTask is started with the URL; no chooser
            // opens on this click.
            videosFragment.new DownloadAndShareTask().execute(video);
        } else {
            // The authority must match a FileProvider declared as "<package>.provider".
            // getUriForFile throws IllegalArgumentException for a file outside that provider's
            // configured paths.
            Uri contentUri = FileProvider.getUriForFile(HomeActivity.instance, HomeActivity.instance.getPackageName() + ".provider", videoFile);
            Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
            sharingIntent.setType("video/*");
            sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, videosFragment.getString(R.string.app_name));
            String shareBody = "\n" + "Try this awesome application for Video Status Download Click the link to Download now :-" + "\n\n" +
                    "\"" + "https://play.google.com/store/apps/details?id=" + HomeActivity.instance.getPackageName() +
                    "";
            sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);
            // EXTRA_STREAM carries the content URI, so receivers read the file through the
            // provider rather than by its path.
            sharingIntent.putExtra(Intent.EXTRA_STREAM, contentUri);
            videosFragment.startActivity(Intent.createChooser(sharingIntent, "Share using"));

        }

    }

    /**
     * Swaps '/' and '\' for '_' so the title stays a single file name; null is returned as is.
     */
    private static String toFileName(String title) {
        if (title == null) {
            return null;
        }
        return title.replace('/', '_').replace('\\', '_');
    }
}
