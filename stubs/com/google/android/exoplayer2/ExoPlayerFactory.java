/*
 * Stand-in for ExoPlayer's player factory.
 */
package com.google.android.exoplayer2;

import android.content.Context;

import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;

public class ExoPlayerFactory {
    public static SimpleExoPlayer z(Context context, DefaultTrackSelector trackSelector) {
        return new SimpleExoPlayer();
    }
}
