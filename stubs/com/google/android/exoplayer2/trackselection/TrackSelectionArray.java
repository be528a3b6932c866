/*
 * Stand-in for ExoPlayer's track selections (a listener parameter type only).
 */
package com.google.android.exoplayer2.trackselection;

public class TrackSelectionArray {
}
