/*
 * Handles a video list item's download button. If the target file already exists, it only reports
 * that. Otherwise it saves the tapped item's video through DownloadFolder.saveCopy, asks the media
 * scanner to index the target, and hides the button.
 */
package app.ads;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.dorravia.fullscreenvideostatus.WhatsappVideoPlayer;

import java.io.File;
import java.io.IOException;

public class DownloadClickListener2 implements View.OnClickListener {
    public final WhatsappVideoPlayer.VideoListAdapter holder;
    /**
     * Target path that is checked for an earlier download, passed to the media scanner, and
     * deleted on failure.
     */
    public final File file;
    public final WhatsappVideoPlayer.VideoListAdapter.VideoViewHolder item;

    public DownloadClickListener2(WhatsappVideoPlayer.VideoListAdapter holder, File file, WhatsappVideoPlayer.VideoListAdapter.VideoViewHolder item) {
        this.holder = holder;
        this.file = file;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // file is used only for this existence check. The copy source is the video of the item
        // whose button was tapped.
        if (file.exists()) {
            Toast.makeText(holder.context, "This Video Already Downloaded", Toast.LENGTH_SHORT).show();
        } else {
            try {
                // The item's current adapter position picks the source from the player's
                // videoFiles list.
                File sourceFile = holder.player.videoFiles.get(item.getAdapterPosition());
                app.util.DownloadFolder.saveCopy(sourceFile);
                holder.player.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
                Toast.makeText(holder.context, "Download Successfully", Toast.LENGTH_SHORT).show();
                item.downloadButton.setVisibility(View.GONE);
            } catch (IOException e) {
                e.printStackTrace();
                // Removes any partial output at the target path, so a later tap does not report
                // the video as already downloaded.
                file.delete();
                Toast.makeText(holder.context, "Download Failed", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
