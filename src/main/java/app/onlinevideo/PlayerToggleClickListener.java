package app.onlinevideo;

import android.util.Log;
import android.view.View;

import c.d.b.b.d0;

/**
 * Toggles the shared player from a list item. A true isRefreshPending goes with the play icon
 * hidden; false goes with it shown.
 */
public class PlayerToggleClickListener implements View.OnClickListener {
    public final VideosFragment.VideoAdapter adapter;
    public final VideosFragment.VideoAdapter.VideoViewHolder holder;

    public PlayerToggleClickListener(VideosFragment.VideoAdapter adapter, VideosFragment.VideoAdapter.VideoViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        if (adapter.videosFragment.isRefreshPending) {

            final d0 sharedPlayer = VideosFragment.sharedPlayer;
            // With no shared player, the flag and the icon stay unchanged.
            if (sharedPlayer != null) {
                sharedPlayer.b.N(false);
                holder.playIcon.setVisibility(View.VISIBLE);
                adapter.videosFragment.isRefreshPending = false;
            } else {
                return;
            }
        } else {

            final d0 sharedPlayer1 = VideosFragment.sharedPlayer;
            if (sharedPlayer1 != null) {
                sharedPlayer1.b.N(true);
                Log.e("simpleExoPlayer", "simpleExoPlayer::::::555555555");
                holder.playIcon.setVisibility(View.GONE);
                adapter.videosFragment.isRefreshPending = true;
            } else {
                return;
            }
        }
    }
}
