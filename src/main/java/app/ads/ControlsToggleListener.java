/*
 * Click handler for one video item of the online list. Every item shares the single ExoPlayer and
 * the isPlaying flag held by OnlinePlayer, so a click on any item pauses or resumes that shared
 * player.
 */
package app.ads;

import android.view.View;

import com.google.android.exoplayer2.SimpleExoPlayer;
import com.dorravia.fullscreenvideostatus.OnlinePlayer;

/**
 * Flips playback for one list item on each click. onlinePlayer.isPlaying is the toggle, and the
 * item's play icon shows which way it last went.
 */
public class ControlsToggleListener implements View.OnClickListener {
    public final OnlinePlayer.VideoAdapter outer;
    public final OnlinePlayer.VideoAdapter.VideoViewHolder item;

    public ControlsToggleListener(OnlinePlayer.VideoAdapter adapter, OnlinePlayer.VideoAdapter.VideoViewHolder holder) {
        this.outer = adapter;
        this.item = holder;
    }

    @Override
    public void onClick(View view) {
        OnlinePlayer onlinePlayer = this.outer.onlinePlayer;
        if (onlinePlayer.isPlaying) {
            SimpleExoPlayer playerController = onlinePlayer.player;
            // With no player created yet the click does nothing: neither the icon nor isPlaying
            // changes, so the flag keeps matching the real player state.
            if (playerController != null) {
                playerController.setPlayWhenReady(false);
                this.item.playIcon.setVisibility(View.VISIBLE);
                this.outer.onlinePlayer.isPlaying = false;
            }
        } else {
            SimpleExoPlayer playerController = onlinePlayer.player;
            if (playerController != null) {
                playerController.setPlayWhenReady(true);
                this.item.playIcon.setVisibility(View.GONE);
                this.outer.onlinePlayer.isPlaying = true;
            }
        }
    }
}
