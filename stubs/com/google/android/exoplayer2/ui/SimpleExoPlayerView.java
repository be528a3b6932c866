/*
 * Stand-in for ExoPlayer's player view: a plain frame that holds its player and draws no video.
 */
package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import c.d.b.b.d0;

public class SimpleExoPlayerView extends FrameLayout {
    d0 player;

    public SimpleExoPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPlayer(d0 player) {
        this.player = player;
    }
}
