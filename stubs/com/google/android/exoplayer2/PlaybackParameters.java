/*
 * Stand-in for ExoPlayer's playback parameters (a listener parameter type only).
 */
package com.google.android.exoplayer2;

public class PlaybackParameters {
}
