/*
 * Stand-in for ExoPlayer's ExtractorMediaSource: a URI and the factory that opens it.
 */
package com.google.android.exoplayer2.source;

import android.net.Uri;

import java.io.IOException;

import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;

public class ExtractorMediaSource {
    private final Uri uri;
    private final DefaultHttpDataSourceFactory dataSourceFactory;

    public ExtractorMediaSource(Uri uri, DefaultHttpDataSourceFactory dataSourceFactory, DefaultExtractorsFactory extractorsFactory, Object eventHandler, Object eventListener) {
        // extractorsFactory, eventHandler and eventListener are ignored, so no events reach the
        // listener.
        this.uri = uri;
        this.dataSourceFactory = dataSourceFactory;
    }

    /**
     * Opens the source; returns the clip's duration in ms, or -1 when unknown.
     */
    public long open() throws IOException {
        return dataSourceFactory.open(uri);
    }
}
