/*
 * Stand-in for ExoPlayer's track groups (a listener parameter type only).
 */
package com.google.android.exoplayer2.source;

public class TrackGroupArray {
}
