/*
 * Stand-in for ExoPlayer's bandwidth meter.
 */
package com.google.android.exoplayer2.upstream;

public class DefaultBandwidthMeter {
}
