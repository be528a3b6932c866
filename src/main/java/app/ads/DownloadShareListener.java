/*
 * Shares one online video from the list, downloading it first if needed. A click pauses the shared
 * player and builds the same Downloads/appName folder and title.mp4 file as the download listener.
 * When the file is missing, it starts OnlinePlayer's share download task and returns. When the
 * file is already present, it wraps the file in a FileProvider URI and sends it through a share
 * chooser.
 */
package app.ads;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;
import android.view.View;

import androidx.core.content.FileProvider;

import app.util.AdHelper;
import com.karumi.dexter.R;
import com.dorravia.fullscreenvideostatus.OnlinePlayer;
import com.dorravia.fullscreenvideostatus.SplashActivity;

import java.io.File;
import java.io.IOException;
import java.util.Objects;

public class DownloadShareListener implements View.OnClickListener {
    public final OnlinePlayer.VideoAdapter outer;
    public final int position;

    public DownloadShareListener(OnlinePlayer.VideoAdapter adapter, int position) {
        this.outer = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        this.outer.onlinePlayer.player.setPlayWhenReady(false);
        OnlinePlayer onlinePlayer = this.outer.onlinePlayer;
        int position = this.position;
        Objects.requireNonNull(onlinePlayer);
        StringBuilder sb = new StringBuilder();
        AdHelper.appendExternalStorage(sb, "/");
        sb.append(Environment.DIRECTORY_DOWNLOADS);
        sb.append("/");
        sb.append(SplashActivity.appName);
        String folderPath = sb.toString();
        File file = new File(folderPath);
        if (!AdHelper.logAndCheckExists("Filesssss ", file, ">>>>>>>>>>")) {
            file.mkdirs();
        }
        onlinePlayer.videoUrl = onlinePlayer.videoList.get(position).getVideo();
        onlinePlayer.videoName = onlinePlayer.videoList.get(position).getTitle();
        String videoUrl = onlinePlayer.videoUrl;
        Log.e(">>>>>>>>>>", "video " + videoUrl);
        String fileName = onlinePlayer.videoName + ".mp4";
        File videoFile = new File(file, "" + fileName);
        // If the title resolves outside the folder, the click ends and nothing is downloaded or
        // shared.
        if (!isInsideFolder(file, videoFile)) {
            return;
        }
        Log.e(">>>>>>>>>>", AdHelper.builderOf("..............................file :: ").append(videoFile.exists()).toString());
        Log.e(">>>>>>>>>>", "..............................file :: " + videoFile);
        if (!videoFile.exists()) {
            Log.e(">>>>>>>>>>", "video if");
            // The share intent is not built here for a new download; this click ends once the task
            // has started.
            onlinePlayer.new ShareDownloadTask().execute(new String[]{videoUrl});
            return;
        }
        // The authority is the application package name plus .provider. It must match a
        // FileProvider declared in the manifest, or getUriForFile throws IllegalArgumentException.
        Uri uri = FileProvider.getUriForFile(onlinePlayer, onlinePlayer.getApplicationContext().getPackageName() + ".provider", videoFile);
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("video/*");
        intent.putExtra(Intent.EXTRA_SUBJECT, onlinePlayer.getString(R.string.app_name));
        intent.putExtra(Intent.EXTRA_TEXT,
                "\nTry this awesome application for Video Status Download Click the link to Download now :-\n\n\"https://play.google.com/store/apps/details?id="
                + onlinePlayer.getPackageName());
        // EXTRA_STREAM carries the content URI so the chosen app can read the video. The text
        // extra adds a message with a store link built from this package name.
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        onlinePlayer.startActivity(Intent.createChooser(intent, "Share using"));
    }

    /**
     * A trailing separator keeps a sibling folder with a longer name from matching. An IOException
     * while resolving either path counts as outside.
     */
    private static boolean isInsideFolder(File folder, File target) {
        try {
            String folderPath = folder.getCanonicalPath() + File.separator;
            return target.getCanonicalPath().startsWith(folderPath);
        } catch (IOException e) {
            return false;
        }
    }
}
