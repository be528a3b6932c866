/*
 * Starts the download of one online video into a folder under the external Downloads directory. A
 * click pauses the shared player, makes sure the folder exists, copies the item's URL and title
 * into OnlinePlayer's videoUrl and videoName, and names the target file as the title plus .mp4.
 * The download task starts only when that file is absent; otherwise a toast says the video is
 * already downloaded.
 */
package app.ads;

import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import app.util.AdHelper;
import com.dorravia.fullscreenvideostatus.OnlinePlayer;
import com.dorravia.fullscreenvideostatus.SplashActivity;

import java.io.File;
import java.io.IOException;
import java.util.Objects;

public class DownloadClickListener implements View.OnClickListener {
    public final OnlinePlayer.VideoAdapter outer;
    public final int position;

    public DownloadClickListener(OnlinePlayer.VideoAdapter adapter, int position) {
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
        // Builds <external storage>/Download/<appName>, the same folder the share listener uses.
        AdHelper.appendExternalStorage(sb, "/");
        sb.append(Environment.DIRECTORY_DOWNLOADS);
        sb.append("/");
        sb.append(SplashActivity.appName);
        String folderPath = sb.toString();
        File file = new File(folderPath);
        if (!AdHelper.logAndCheckExists("Filesssss ", file, "-------->>>>>>>>>>")) {
            file.mkdirs();
        }
        // These are shared fields on OnlinePlayer, overwritten on each click, so they describe the
        // last clicked item.
        onlinePlayer.videoUrl = onlinePlayer.videoList.get(position).getVideo();
        onlinePlayer.videoName = onlinePlayer.videoList.get(position).getTitle();
        StringBuilder builder = AdHelper.builderOf(">>>>>>> ");
        builder.append(onlinePlayer.videoUrl);
        Log.e("====llll===", builder.toString());
        Log.e("====llll===", ">>>>>>> " + onlinePlayer.videoName);
        String videoUrl = onlinePlayer.videoUrl;
        Log.e("====llll===", "video " + videoUrl);
        String fileName = onlinePlayer.videoName + ".mp4";
        File videoFile = new File(file, "" + fileName);
        // Returns without any message when the title makes the file resolve outside the folder.
        // For example, a title of ../x gives the path <folder>/../x.mp4.
        if (!isInsideFolder(file, videoFile)) {
            return;
        }
        Log.e("====llll===", AdHelper.builderOf("..............................file :: ").append(videoFile.exists()).toString());
        if (!videoFile.exists()) {
            Log.e("====llll===", "video if");
            onlinePlayer.new VideoDownloadTask().execute(new String[]{videoUrl});
        } else {
            Toast.makeText(onlinePlayer, "This Video Already Downloaded", Toast.LENGTH_SHORT).show();
        }
        Log.e("setProgressValue", AdHelper.builderOf("startDownload       ").append(this.position).toString());
    }

    /**
     * The trailing separator keeps a sibling such as <folder>2 from matching. An IOException while
     * resolving either path counts as outside.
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
