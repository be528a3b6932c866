package app.ads;

import android.content.DialogInterface;
import android.view.View;
import android.widget.Toast;

import app.onlinevideo.OnlineVideoFragment;
import app.rating.AdUnitIds;
import app.rating.MediaFileLister;

import com.dorravia.fullscreenvideostatus.DownloadVideoPlayer;

import java.io.File;

/**
 * Asks for confirmation, then deletes the video played by the enclosing DownloadVideoPlayer,
 * refreshes the downloads list and closes the player.
 */
public class DeleteVideoClickListener implements View.OnClickListener {
    public final DownloadVideoPlayer.VideoListAdapter videoHolder;
    
    public DeleteVideoClickListener(DownloadVideoPlayer.VideoListAdapter videoHolder) {
        this.videoHolder = videoHolder;
    }
    
    @Override
    public void onClick(View v) {
        b.b.c.g_2.a_2 builder = new b.b.c.g_2.a_2(videoHolder.this$0);
        builder.a.f = "Are you sure to delete this Video?";
        DialogInterface.OnClickListener deleteListener = new DialogInterface.OnClickListener() {
            
            @Override
            public void onClick(DialogInterface dialog, int id) {
                // Playback is stopped before the file is removed.
                videoHolder.this$0.player.mediaPlayer.stop();
                File video = new File(videoHolder.this$0.videoPath);
                video.delete();
                // The file list is reloaded from storage before the adapter is reattached, so the
                // deleted video drops out of the list.
                MediaFileLister.loadDownloadedFiles();
                video.delete();
                // Refresh the downloads list
                AdUnitIds.thirdAdapter.a.b();
                AdUnitIds.thirdRecycler.setAdapter(AdUnitIds.thirdAdapter);
                Toast.makeText(videoHolder.this$0, "Deleted Successfully", Toast.LENGTH_SHORT).show();
                // The player screen closes because its video no longer exists.
                videoHolder.this$0.finish();
                OnlineVideoFragment.pausePlayer();
            }
        };
        builder.a.g = "Yes";
        builder.a.h = deleteListener;
        DialogInterface.OnClickListener cancelListener = new DialogInterface.OnClickListener() {
            
            @Override
            public void onClick(DialogInterface dialog, int id) {
                // Choosing "No" only closes the dialog; nothing is deleted.
                dialog.dismiss();
            }
        };
        builder.a.i = "No";
        builder.a.j = cancelListener;
        builder.a().show();
    }
}
