/*
 * Click handler for an item of the downloaded-video list on DownloadVideoPlayer. All items share
 * that screen's single ExoPlayer and its isPlaying flag, so the click pauses or resumes the shared
 * player and shows or hides this item's play icon.
 */
package app.ads;

import android.view.View;

import com.google.android.exoplayer2.SimpleExoPlayer;
import com.dorravia.fullscreenvideostatus.DownloadVideoPlayer;

/**
 * Toggles playback and the play icon on click
 */
public class FullscreenToggleListener implements View.OnClickListener {
    public final DownloadVideoPlayer.VideoListAdapter outer;
    public final DownloadVideoPlayer.VideoListAdapter.VideoViewHolder holder;

    public FullscreenToggleListener(DownloadVideoPlayer.VideoListAdapter adapter, DownloadVideoPlayer.VideoListAdapter.VideoViewHolder holder) {
        this.outer = adapter;
        this.holder = holder;
    }

    /**
     * isPlaying picks the branch. When true, the player pauses, the play icon shows and isPlaying
     * becomes false; otherwise the reverse happens.
     */
    @Override
    public void onClick(View view) {
        DownloadVideoPlayer downloadVideoPlayer = this.outer.downloadVideoPlayer;
        if (downloadVideoPlayer.isPlaying) {
            SimpleExoPlayer playerController = downloadVideoPlayer.player;
            // When no player exists the click changes nothing, so isPlaying and the icon stay in
            // step with the actual player.
            if (playerController != null) {
                playerController.setPlayWhenReady(false);
                this.holder.playIcon.setVisibility(View.VISIBLE);
                this.outer.downloadVideoPlayer.isPlaying = false;
            }
        } else {
            SimpleExoPlayer playerController = downloadVideoPlayer.player;
            if (playerController != null) {
                playerController.setPlayWhenReady(true);
                this.holder.playIcon.setVisibility(View.GONE);
                this.outer.downloadVideoPlayer.isPlaying = true;
            }
        }
    }
}
