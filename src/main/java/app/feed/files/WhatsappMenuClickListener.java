/*
 * Shows a popup of the recycle_menu items anchored on the tapped view. The choice goes to a
 * WhatsappMenuItemListener bound to the same MediaListAdapter and position. The position is first
 * written to SplashActivity.pendingCount, as the open actions also do.
 */
package app.feed.files;

import android.view.MenuInflater;
import android.view.View;
import android.widget.PopupMenu;

import com.dorravia.fullscreenvideostatus.R;
import com.dorravia.fullscreenvideostatus.SplashActivity;

// Opens the item menu
public class WhatsappMenuClickListener implements View.OnClickListener {
    public final MediaListAdapter adapter;
    public final int position;

    public WhatsappMenuClickListener(MediaListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        SplashActivity.pendingCount = position;
        PopupMenu popupMenu = new PopupMenu(adapter.context, v);
        popupMenu.setOnMenuItemClickListener(new WhatsappMenuItemListener(adapter, position));
        MenuInflater inflater = popupMenu.getMenuInflater();
        inflater.inflate(R.menu.recycle_menu, popupMenu.getMenu());
        popupMenu.show();
    }
}
