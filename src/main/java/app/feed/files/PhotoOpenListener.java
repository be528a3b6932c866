/*
 * Opens DownloadPhotoView for a tapped image row. It passes the row position as pos and the file's
 * path string as img; the position is the one captured when the row was bound.
 */
package app.feed.files;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.dorravia.fullscreenvideostatus.DownloadPhotoView;

// Photo open click
public class PhotoOpenListener implements View.OnClickListener {
    public final FileListAdapter adapter;
    public final int position;

    public PhotoOpenListener(FileListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.context, DownloadPhotoView.class);
        intent.putExtra("pos", position);
        // File.toString returns the path the File was built with.
        intent.putExtra("img", adapter.files.get(position).toString());
        Log.e("position", "adapter" + position);
        adapter.context.startActivity(intent);

    }
}
