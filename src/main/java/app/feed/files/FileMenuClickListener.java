/*
 * Opens a popup menu of the creation_menu items, anchored at the tapped view. Choices go to a
 * FileMenuItemListener bound to the same adapter and position. Before that, the position is stored
 * in SplashActivity.pendingCount.
 */
package app.feed.files;

import android.view.MenuInflater;
import android.view.View;
import android.widget.PopupMenu;

import com.dorravia.fullscreenvideostatus.R;
import com.dorravia.fullscreenvideostatus.SplashActivity;

// File creation menu
public class FileMenuClickListener implements View.OnClickListener {
    public final FileListAdapter adapter;
    public final int position;

    public FileMenuClickListener(FileListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        SplashActivity.pendingCount = position;
        PopupMenu popupMenu = new PopupMenu(adapter.context, v);
        popupMenu.setOnMenuItemClickListener(new FileMenuItemListener(adapter, position));
        MenuInflater inflater = popupMenu.getMenuInflater();
        inflater.inflate(R.menu.creation_menu, popupMenu.getMenu());
        popupMenu.show();
    }
}
