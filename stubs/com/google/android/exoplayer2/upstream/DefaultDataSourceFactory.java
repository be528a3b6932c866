/*
 * Stand-in for ExoPlayer's DefaultDataSourceFactory: opens local files, and http(s) URLs as its
 * HTTP parent does.
 */
package com.google.android.exoplayer2.upstream;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.net.Uri;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

public class DefaultDataSourceFactory extends DefaultHttpDataSourceFactory {
    public DefaultDataSourceFactory(Context context, String userAgent) {
        super(userAgent);
    }

    @Override
    public long open(Uri uri) throws IOException {
        if ("http".equals(uri.getScheme()) || "https".equals(uri.getScheme())) {
            return super.open(uri);
        }
        // Any other scheme, content and asset included, is taken as a file path, unlike
        // ExoPlayer's data source.
        File file = new File(uri.getPath());
        if (!file.isFile() || !file.canRead()) {
            throw new FileNotFoundException(file.getPath());
        }
        try {
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            retriever.setDataSource(file.getPath());
            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            retriever.release();
            return duration == null ? -1 : Long.parseLong(duration);
        } catch (RuntimeException | IOException e) {
            // the duration cannot be read here: the player uses its fixed playing time
            return -1;
        }
    }
}
