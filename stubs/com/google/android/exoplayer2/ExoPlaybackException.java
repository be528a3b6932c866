/*
 * Stand-in for ExoPlayer's ExoPlaybackException: why a source could not be opened.
 */
package com.google.android.exoplayer2;

public class ExoPlaybackException extends Exception {
    public ExoPlaybackException(Throwable cause) {
        super(cause);
    }
}
