/*
 * Pauses or resumes the static shared ExoPlayer when a list item is tapped. The choice depends on
 * the fragment's isPlaying flag, and the click then updates that flag and the holder's play icon.
 */
package app.onlinevideo;

import android.util.Log;
import android.view.View;

import com.google.android.exoplayer2.SimpleExoPlayer;

/**
 * Toggles the shared player from a list item. A true isPlaying goes with the play icon
 * hidden; false goes with it shown.
 */
public class PlayerToggleClickListener implements View.OnClickListener {
    public final OnlineVideoFragment.VideoAdapter adapter;
    public final OnlineVideoFragment.VideoAdapter.VideoViewHolder holder;

    public PlayerToggleClickListener(OnlineVideoFragment.VideoAdapter adapter, OnlineVideoFragment.VideoAdapter.VideoViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // The branch follows the fragment's flag rather than asking the player. setPlayWhenReady
        // only records whether to play, and playback starts once the player is ready.
        if (adapter.videosFragment.isPlaying) {

            final SimpleExoPlayer sharedPlayer = OnlineVideoFragment.exoPlayer;
            if (sharedPlayer != null) {
                sharedPlayer.setPlayWhenReady(false);
                holder.playIcon.setVisibility(View.VISIBLE);
                adapter.videosFragment.isPlaying = false;
            } else {
                return;
            }
        } else {

            final SimpleExoPlayer sharedPlayer = OnlineVideoFragment.exoPlayer;
            if (sharedPlayer != null) {
                sharedPlayer.setPlayWhenReady(true);
                Log.e("simpleExoPlayer", "simpleExoPlayer::::::555555555");
                holder.playIcon.setVisibility(View.GONE);
                adapter.videosFragment.isPlaying = true;
            } else {
                return;
            }
        }
    }
}
