/*
 * Shares one video from the player's list. It pauses playback, records the video's path on the
 * player, and wraps the file in a FileProvider content URI. It then opens a share chooser with a
 * promotional text and the video attached.
 */
package app.ads;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.core.content.FileProvider;

import com.karumi.dexter.R;
import com.dorravia.fullscreenvideostatus.WhatsappVideoPlayer;

import java.io.File;

public class ShareVideoClickListener implements View.OnClickListener {
    public final WhatsappVideoPlayer.VideoListAdapter holder;
    public final int index;

    public ShareVideoClickListener(WhatsappVideoPlayer.VideoListAdapter holder, int index) {
        this.holder = holder;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        holder.player.player.setPlayWhenReady(false);
        // Stored on the player as the path of the video last shared.
        holder.player.videoPath = holder.player.videoFiles.get(index).getPath();
        // The authority is the package name plus .provider. It must match a FileProvider declared
        // in the manifest, or getUriForFile throws.
        Uri shareUri = FileProvider.getUriForFile(holder.player, holder.player.getApplicationContext().getPackageName() + ".provider", new File(holder.player.videoPath));
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("video/*");

        // app_name is read through the imported com.karumi.dexter.R class.
        intent.putExtra(Intent.EXTRA_SUBJECT, holder.player.getString(R.string.app_name));
        String shareBody = "\nTry this awesome application for Video Status Download Click the link to Download now :-\n\n"+'"' + "https://play.google.com/store/apps/details?id=" + holder.player.getPackageName();
        intent.putExtra(Intent.EXTRA_TEXT, shareBody);
        intent.putExtra(Intent.EXTRA_STREAM, shareUri);

        holder.player.startActivity(Intent.createChooser(intent, "Share using"));
    }
}
