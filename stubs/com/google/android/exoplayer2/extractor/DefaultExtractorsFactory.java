/*
 * Stand-in for ExoPlayer's extractors factory.
 */
package com.google.android.exoplayer2.extractor;

public class DefaultExtractorsFactory {
}
