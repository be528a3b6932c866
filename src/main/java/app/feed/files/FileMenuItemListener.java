/*
 * Handles the items of a saved file's popup menu. Share sends the file through a chooser using a
 * FileProvider content URI. Delete asks for confirmation, then removes the file and reloads the
 * lists. Open starts the photo or video viewer. Any other item id returns false, so the menu
 * treats that click as unhandled. position is fixed when the listener is built, so it names the
 * row that was tapped.
 */
package app.feed.files;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.util.Log;
import android.view.MenuItem;
import android.widget.PopupMenu;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import app.rating.AdUnitIds;
import app.rating.MediaFileLister;

import com.dorravia.fullscreenvideostatus.DownloadPhotoView;
import com.dorravia.fullscreenvideostatus.DownloadVideoPlayer;
import com.dorravia.fullscreenvideostatus.R;
import com.dorravia.fullscreenvideostatus.SplashActivity;
import com.google.gson.Gson;

// File creation menu item listener
public class FileMenuItemListener implements PopupMenu.OnMenuItemClickListener {
    public final FileListAdapter adapter;
    public final int position;

    public FileMenuItemListener(FileListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case R.id.share:
                // The authority is the package name plus ".provider" and must match a FileProvider
                // declared for the app; a file outside that provider's configured paths makes
                // getUriForFile throw IllegalArgumentException.
                Uri uri = FileProvider.getUriForFile(adapter.context, adapter.context.getApplicationContext().getPackageName() + ".provider", adapter.files.get(position));
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType(adapter.mediaType == 'i' ? "image/*" : "video/*");
                intent.putExtra(Intent.EXTRA_SUBJECT, adapter.context.getString(com.karumi.dexter.R.string.app_name));
                intent.putExtra(android.content.Intent.EXTRA_TEXT, "\n" + "Try this awesome application for Video Status Download Click the link to Download now :-" + "\n\n" + "\"https://play.google.com/store/apps/details?id=" + adapter.context.getPackageName());
                intent.putExtra(Intent.EXTRA_STREAM, uri);
                adapter.context.startActivity(Intent.createChooser(intent, "Share using"));
                return true;
            case R.id.delete:
                AlertDialog.Builder builder = new AlertDialog.Builder(adapter.context);
                builder.setMessage("Do you want to delete this file??");
                builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // Deletion indexes the static lists in MediaFileLister and reloads them.
                        // It then points this adapter at the fresh list and refreshes the shared
                        // second or third recycler. The toast reports whether File.delete returned
                        // true.
                        if (adapter.mediaType == 'i') {
                            boolean deleted = MediaFileLister.imageFiles.get(position).delete();
                            MediaFileLister.loadDownloadedFiles();
                            adapter.files = MediaFileLister.imageFiles;
                            AdUnitIds.secondAdapter.notifyDataSetChanged();
                            // Setting the adapter again makes the recycler rebuild every row from
                            // the reloaded list.
                            AdUnitIds.secondRecycler.setAdapter(AdUnitIds.secondAdapter);
                            Toast.makeText(adapter.context, deleted ? "Deleted Successfully" : "Delete Failed", Toast.LENGTH_SHORT).show();

                        } else {
                            boolean deleted = MediaFileLister.videoFiles.get(position).delete();
                            MediaFileLister.loadDownloadedFiles();
                            adapter.files = MediaFileLister.videoFiles;
                            AdUnitIds.thirdAdapter.notifyDataSetChanged();
                            AdUnitIds.thirdRecycler.setAdapter(AdUnitIds.thirdAdapter);
                            Toast.makeText(adapter.context, deleted ? "Deleted Successfully" : "Delete Failed", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
                builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                AlertDialog dialog = builder.create();
                dialog.show();
                return true;

            case R.id.open:
                // Images open DownloadPhotoView with the position as pos and the file path as img.
                if (adapter.mediaType == 'i') {
                    Intent photoIntent = new Intent(adapter.context, DownloadPhotoView.class);
                    photoIntent.putExtra("pos", position);
                    photoIntent.putExtra("img", adapter.files.get(position).toString());
                    Log.e("position", "adapter" + position);
                    adapter.context.startActivity(photoIntent);
                } else {
                    // Videos take the same steps as VideoPlayListener. The whole list is written
                    // as JSON to the video_array preferences, then DownloadVideoPlayer starts with
                    // pos, down set to 1 and the file name.
                    int pos = position;
                    SplashActivity.pendingCount = pos;
                    Log.e("===kkk===", ".................pos:::" + pos);
                    String filename = adapter.files.get(pos).getPath();
                    String NAME = adapter.files.get(pos).getName();
                    String videoarray = new Gson().toJson(adapter.files);
                    SharedPreferences.Editor editor = adapter.context.getSharedPreferences("video_array", Context.MODE_PRIVATE).edit();
                    editor.putString("video_array", videoarray);
                    // apply updates the in-memory preferences at once and writes to disk in the
                    // background, so the activity started below can read the new value right away.
                    editor.apply();
                    Intent playerIntent = new Intent(adapter.context, DownloadVideoPlayer.class);
                    playerIntent.putExtra("pos", pos);
                    playerIntent.putExtra("down", 1);
                    playerIntent.putExtra("NAME", NAME);
                    adapter.context.startActivity(playerIntent);
                }
                return true;
        }
        return false;
    }
}
