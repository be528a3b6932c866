/*
 * Stand-in for ExoPlayer's AdaptiveTrackSelection; only its Factory is used.
 */
package com.google.android.exoplayer2.trackselection;

import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;

public class AdaptiveTrackSelection {
    /**
     * Stand-in for AdaptiveTrackSelection.Factory.
     */
    public static class Factory {
        /**
         * Empty: the bandwidth meter is ignored.
         */
        public Factory(DefaultBandwidthMeter bandwidthMeter) {
        }
    }
}
