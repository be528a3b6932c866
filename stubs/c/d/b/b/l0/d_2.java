/*
 * Stand-in for ExoPlayer's extractor media source: a URI and the factory that opens it.
 */
package c.d.b.b.l0;

import android.net.Uri;

import java.io.IOException;

import c.d.b.b.p0.o;

public class d_2 {
    private final Uri uri;
    private final o dataSourceFactory;

    public d_2(Uri uri, o dataSourceFactory, c.d.b.b.i0.c_2 extractorsFactory, Object eventHandler, Object eventListener) {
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
