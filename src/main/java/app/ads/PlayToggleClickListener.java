package app.ads;

import android.view.View;

import com.dorravia.fullscreenvideostatus.WhatsappVideoPlayer;

/**
 * Toggles playback for one list item, with isPlaying holding the current state.
 */
public class PlayToggleClickListener implements View.OnClickListener {
    public final WhatsappVideoPlayer.VideoListAdapter holder;
    public final WhatsappVideoPlayer.VideoListAdapter.VideoViewHolder item;

    public PlayToggleClickListener(WhatsappVideoPlayer.VideoListAdapter holder, WhatsappVideoPlayer.VideoListAdapter.VideoViewHolder item) {
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // When isPlaying is set, the click shows playIcon and clears the flag; otherwise it hides
        // playIcon and sets the flag. With a null player nothing changes, including the flag.
        if (holder.player.isPlaying) {
            if (holder.player.player != null) {
                holder.player.player.setPlayWhenReady(false);
                item.playIcon.setVisibility(View.VISIBLE);
                holder.player.isPlaying = false;
            }
        } else {
            if (holder.player.player != null) {
                holder.player.player.setPlayWhenReady(true);
                item.playIcon.setVisibility(View.GONE);
                holder.player.isPlaying = true;
            }
        }
    }
}
