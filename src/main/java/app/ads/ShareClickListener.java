/*
 * Shares one already-downloaded video from the DownloadVideoPlayer list. A click pauses the shared
 * player, records the file path of the item at this position in videoPath, wraps that file in a
 * FileProvider content URI, and opens a share chooser with a subject, a message text and the video
 * stream.
 */
package app.ads;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.core.content.FileProvider;

import com.karumi.dexter.R;
import com.dorravia.fullscreenvideostatus.DownloadVideoPlayer;

import java.io.File;

public class ShareClickListener implements View.OnClickListener {
    public final DownloadVideoPlayer.VideoListAdapter outer;
    public final int position;

    public ShareClickListener(DownloadVideoPlayer.VideoListAdapter adapter, int position) {
        this.outer = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        this.outer.downloadVideoPlayer.player.setPlayWhenReady(false);
        DownloadVideoPlayer downloadVideoPlayer = this.outer.downloadVideoPlayer;
        // videoPath on the activity is overwritten on each click, so it holds the path of the last
        // shared item. The position must still be a valid index into videoFiles.
        downloadVideoPlayer.videoPath = downloadVideoPlayer.videoFiles.get(this.position).getPath();
        Uri uri = FileProvider.getUriForFile(this.outer.downloadVideoPlayer,
                this.outer.downloadVideoPlayer.getApplicationContext().getPackageName() + ".provider",
                new File(this.outer.downloadVideoPlayer.videoPath));
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("video/*");
        intent.putExtra(Intent.EXTRA_SUBJECT, this.outer.downloadVideoPlayer.getString(R.string.app_name));
        intent.putExtra(Intent.EXTRA_TEXT,
                "\nTry this awesome application for Video Status Download Click the link to Download now :-\n\n\"https://play.google.com/store/apps/details?id="
                + this.outer.downloadVideoPlayer.getPackageName());
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        this.outer.downloadVideoPlayer.startActivity(Intent.createChooser(intent, "Share using"));
    }
}
