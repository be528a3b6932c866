/*
 * Asks the user to confirm before deleting the video shown by the player activity, then removes
 * its file, refreshes the downloads list and closes the player. onClick builds a Yes/No dialog on
 * the player activity, which it reaches through the adapter. Only the Yes listener touches the
 * file, the shared static adapter and the player state. No only dismisses the dialog.
 */
package app.ads;

import android.content.DialogInterface;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import app.onlinevideo.OnlineVideoFragment;
import app.rating.AdUnitIds;
import app.rating.MediaFileLister;

import com.dorravia.fullscreenvideostatus.DownloadVideoPlayer;

import java.io.File;

public class DeleteVideoClickListener implements View.OnClickListener {
    public final DownloadVideoPlayer.VideoListAdapter videoHolder;
    
    public DeleteVideoClickListener(DownloadVideoPlayer.VideoListAdapter videoHolder) {
        this.videoHolder = videoHolder;
    }
    
    @Override
    public void onClick(View v) {
        AlertDialog.Builder builder = new AlertDialog.Builder(videoHolder.downloadVideoPlayer);
        builder.setMessage("Are you sure to delete this Video?");
        DialogInterface.OnClickListener deleteListener = new DialogInterface.OnClickListener() {
            
            @Override
            public void onClick(DialogInterface dialog, int id) {
                // Playback is stopped first, before the file the player is showing is deleted.
                videoHolder.downloadVideoPlayer.player.stop();
                File video = new File(videoHolder.downloadVideoPlayer.videoPath);
                video.delete();
                // MediaFileLister.loadDownloadedFiles runs between the two delete calls. The
                // shared thirdAdapter is notified and reattached to thirdRecycler only after that.
                MediaFileLister.loadDownloadedFiles();
                video.delete();
                // Refresh the downloads list
                AdUnitIds.thirdAdapter.notifyDataSetChanged();
                AdUnitIds.thirdRecycler.setAdapter(AdUnitIds.thirdAdapter);
                // The message comes from whether the file still exists after both delete calls,
                // not from the boolean that delete returns.
                Toast.makeText(videoHolder.downloadVideoPlayer, video.exists() ? "Delete Failed" : "Deleted Successfully", Toast.LENGTH_SHORT).show();
                // The player activity is finished after the toast is queued, and
                // OnlineVideoFragment.pausePlayer is then called as well.
                videoHolder.downloadVideoPlayer.finish();
                OnlineVideoFragment.pausePlayer();
            }
        };
        builder.setPositiveButton("Yes", deleteListener);
        DialogInterface.OnClickListener cancelListener = new DialogInterface.OnClickListener() {
            
            @Override
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
            }
        };
        builder.setNegativeButton("No", cancelListener);
        builder.create().show();
    }
}
