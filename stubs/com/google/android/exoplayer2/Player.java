/*
 * Stand-in for ExoPlayer's player interface; only its event listener is used.
 */
package com.google.android.exoplayer2;

import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;

public interface Player {
    /**
     * Stand-in for the player event listener.
     */
    interface EventListener {
        void h(Timeline timeline, Object manifest, int reason);

        void n(TrackGroupArray trackGroups, TrackSelectionArray trackSelections);

        void c(boolean isLoading);

        void b(boolean playWhenReady, int playbackState);

        void f(int repeatMode);

        void o(boolean shuffleModeEnabled);

        void i(int reason);

        void k();

        void p(ExoPlaybackException error);

        void j(PlaybackParameters playbackParameters);
    }
}
