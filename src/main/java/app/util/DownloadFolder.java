/*
 * Streams a file's bytes into the download folder, resolving that folder from
 * SplashActivity.downloadPath on every call so later changes to the path take effect.
 */
package app.util;

import android.app.Activity;
import android.os.Environment;

import com.dorravia.fullscreenvideostatus.SplashActivity;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * The app's download folder (SplashActivity.downloadPath under external storage). saveCopy saves a
 * copy of a status file there, creating the folder when missing.
 */
public class DownloadFolder {

    public static void saveCopy(File src) throws IOException {
        File folder = new File(Environment.getExternalStorageDirectory(), SplashActivity.downloadPath);
        if (!folder.exists()) {
            // mkdirs also creates any missing parent folders.
            folder.mkdirs();
        }
        // Both streams close when the block ends, even if a read or write throws; a file with the
        // same name in the folder is truncated and overwritten.
        try (InputStream input = new FileInputStream(src);
             OutputStream output = new FileOutputStream(new File(folder, src.getName()))) {
            byte[] data = new byte[8192];
            int count;
            // read returns -1 only at the end and can fill the buffer partly, so only count bytes
            // are written: a 20000-byte file goes out as 8192, 8192 and 3616.
            while ((count = input.read(data)) != -1) {
                output.write(data, 0, count);
            }
        }
    }

    /**
     * Called when DownloadVideoPlayer is created; it has nothing to do.
     */
    public static void onPlayerCreated(Activity activity) {
    }
}
