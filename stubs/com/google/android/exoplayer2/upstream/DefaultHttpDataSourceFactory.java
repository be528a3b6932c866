/*
 * Stand-in for ExoPlayer's DefaultHttpDataSourceFactory: opens a source over HTTP.
 */
package com.google.android.exoplayer2.upstream;

import android.net.Uri;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

public class DefaultHttpDataSourceFactory {
    final String userAgent;

    public DefaultHttpDataSourceFactory(String userAgent) {
        this.userAgent = userAgent;
    }

    /**
     * Opens the source and returns the clip's duration in ms, or -1 when it cannot be read (over
     * HTTP it never can here). Throws when the source cannot be opened. Not for the main thread.
     */
    public long open(Uri uri) throws IOException {
        // ExoPlayer's DefaultHttpDataSourceFactory has no open method; it builds DataSource
        // objects through createDataSource() instead.
        HttpURLConnection connection = (HttpURLConnection) new URL(uri.toString()).openConnection();
        connection.setRequestProperty("User-Agent", userAgent);
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(10000);
        try {
            int code = connection.getResponseCode();
            if (code >= 400) {
                throw new IOException("HTTP " + code + " for " + uri);
            }
            return -1;
        } finally {
            connection.disconnect();
        }
    }
}
