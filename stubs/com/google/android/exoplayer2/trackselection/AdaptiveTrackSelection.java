/*
 * Stand-in for ExoPlayer's adaptive track selection; only its factory is used.
 */
package com.google.android.exoplayer2.trackselection;

import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;

public class AdaptiveTrackSelection {
    /**
     * Stand-in for the track selection factory.
     */
    public static class Factory {
        public Factory(DefaultBandwidthMeter bandwidthMeter) {
        }
    }
}
