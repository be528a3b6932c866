/*
 * Opens WhatsappPhotoView for a tapped image row in a MediaListAdapter. It passes the row position
 * as pos and the file's path string as img, both fixed when the row was bound.
 */
package app.feed.files;

import android.content.Intent;
import android.view.View;

import com.dorravia.fullscreenvideostatus.WhatsappPhotoView;

// Photo Open Listener
public class WhatsappPhotoListener implements View.OnClickListener {
    public final MediaListAdapter adapter;
    public final int position;

    public WhatsappPhotoListener(MediaListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.context, WhatsappPhotoView.class);
        intent.putExtra("pos", position);
        intent.putExtra("img", adapter.files.get(position).toString());
        adapter.context.startActivity(intent);

    }
}
