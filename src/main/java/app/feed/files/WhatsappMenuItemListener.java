/*
 * Handles the popup menu items for a file in a MediaListAdapter. Share hands a FileProvider URI to
 * a chooser, and open starts WhatsappPhotoView or WhatsappVideoPlayer. Download copies the file
 * with DownloadFolder.saveCopy, unless a file of the same name is already in the download folder.
 * Each handled item returns true, and unknown ids return false.
 */
package app.feed.files;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;
import android.view.MenuItem;
import android.widget.PopupMenu;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.dorravia.fullscreenvideostatus.R;
import com.dorravia.fullscreenvideostatus.SplashActivity;
import com.dorravia.fullscreenvideostatus.WhatsappPhotoView;
import com.dorravia.fullscreenvideostatus.WhatsappVideoPlayer;
import com.google.gson.Gson;

import java.io.File;
import java.io.IOException;

// Recycle menu item listener
public class WhatsappMenuItemListener implements PopupMenu.OnMenuItemClickListener {
    public final MediaListAdapter adapter;
    public final int position;

    public WhatsappMenuItemListener(MediaListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case R.id.share:
                // getUriForFile needs the file to lie under a path that the ".provider"
                // FileProvider is set up to serve; otherwise it throws IllegalArgumentException.
                Uri uri = FileProvider.getUriForFile(adapter.context, adapter.context.getApplicationContext().getPackageName() + ".provider", adapter.files.get(position));
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType(adapter.mediaType == 'i' ? "image/*" : "video/*");
                intent.putExtra(Intent.EXTRA_SUBJECT, adapter.context.getString(com.karumi.dexter.R.string.app_name));
                intent.putExtra(android.content.Intent.EXTRA_TEXT, "\n" + "Try this awesome application for Video Status Download Click the link to Download now :-" + "\n\n" + "\"https://play.google.com/store/apps/details?id=" + adapter.context.getPackageName());
                intent.putExtra(Intent.EXTRA_STREAM, uri);
                adapter.context.startActivity(Intent.createChooser(intent, "Share using"));

                return true;
            case R.id.open:
                // Photos get pos and the path. Videos first have the full list stored as JSON
                // under video_array, then get pos, down set to 1 and the name, the same steps as
                // WhatsappPlayListener.
                if (adapter.mediaType == 'i') {
                    Intent photoIntent = new Intent(adapter.context, WhatsappPhotoView.class);
                    photoIntent.putExtra("pos", position);
                    photoIntent.putExtra("img", adapter.files.get(position).toString());
                    adapter.context.startActivity(photoIntent);
                } else {
                    int pos = position;
                    SplashActivity.pendingCount = pos;
                    String filename = adapter.files.get(pos).getPath();
                    String NAME = adapter.files.get(pos).getName();
                    String videoarray = new Gson().toJson(adapter.files);
                    SharedPreferences.Editor editor = adapter.context.getSharedPreferences("video_array", Context.MODE_PRIVATE).edit();
                    editor.putString("video_array", videoarray);
                    // apply puts the value in memory at once, so the player started next can read
                    // it while the disk write finishes in the background.
                    editor.apply();
                    Intent playerIntent = new Intent(adapter.context, WhatsappVideoPlayer.class);
                    playerIntent.putExtra("pos", pos);
                    playerIntent.putExtra("down", 1);
                    playerIntent.putExtra("NAME", NAME);
                    adapter.context.startActivity(playerIntent);
                    Log.e("===kkk===", "video_array:::" + videoarray);
                    Log.e("===kkk===", "pos:::" + pos);
                    Log.e("===kkk===", "NAME:::" + NAME);
                }
                return true;
            case R.id.download:
                File sourceFile = adapter.files.get(position);
                String filename = adapter.files.get(position).getName();
                Log.e("Filename", "Name:::" + filename);
                // The target path is the external storage root plus SplashActivity.downloadPath
                // plus the source's name. For example, a.mp4 with downloadPath "/Saved" gives
                // <root>/Saved/a.mp4. Only whether that file exists decides if a copy is made.
                File SaveFile = new File(Environment.getExternalStorageDirectory() + SplashActivity.downloadPath + "/" + filename);
                Log.e("Filename", "SaveFile:::" + SaveFile);
                // Matching is by name only, so a different file with the same name also counts as
                // already downloaded.
                if (SaveFile.exists()) {
                    Toast.makeText(adapter.context, "This File is Already Downloaded!!", Toast.LENGTH_SHORT).show();
                } else {

                    // An IOException from saveCopy removes any partial copy and ends with a failure
                    // toast, without the scan broadcast or the success toast.
                    try {
                        app.util.DownloadFolder.saveCopy(sourceFile);
                        Log.e("Filename", "Location:" + sourceFile);
                    } catch (IOException e) {
                        e.printStackTrace();
                        SaveFile.delete();
                        Toast.makeText(adapter.context, "Download Failed", Toast.LENGTH_SHORT).show();
                        return true;
                    }
                    // The scan broadcast asks the media scanner to index the saved file, so media
                    // apps can list it without a full rescan.
                    Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                    Uri contentUri = Uri.fromFile(SaveFile);
                    mediaScanIntent.setData(contentUri);
                    adapter.context.sendBroadcast(mediaScanIntent);
                    Toast.makeText(adapter.context, "Download Successfully!!", Toast.LENGTH_SHORT).show();
                }
                return true;
        }
        return false;
    }
}
