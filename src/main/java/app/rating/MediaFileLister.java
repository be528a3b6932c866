/*
 * Scans two folders on external storage and sorts their files into shared static lists by
 * extension: one loader covers the app's download folder, the other the WhatsApp status folder.
 * Each loader clears its own pair of lists first, so after a call they hold only that scan's
 * results, and other code reads them from the static fields. .jpg and .png go to the image list,
 * .gif and .mp4 to the video list, and any other file is ignored. A missing folder is created
 * before it is listed.
 */
package app.rating;

import android.os.Environment;
import android.util.Log;

import com.dorravia.fullscreenvideostatus.SplashActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;

import app.util.AdHelper;

public class MediaFileLister {
    public static ArrayList<File> imageFiles = new ArrayList<>();
    public static ArrayList<File> videoFiles = new ArrayList<>();
    public static ArrayList<File> statusImageFiles = new ArrayList<>();
    public static ArrayList<File> statusVideoFiles = new ArrayList<>();

    public static void loadDownloadedFiles() {
        imageFiles.clear();
        videoFiles.clear();
        StringBuilder sb = new StringBuilder();
        sb.append(Environment.getExternalStorageDirectory().toString());
        sb.append(SplashActivity.downloadPath);
        // SplashActivity.downloadPath is appended straight to the storage root with no separator
        // added, so it needs its own leading slash.
        File file = new File(sb.toString());
        if (!file.exists()) {
            file.mkdirs();
        }
        File[] listFiles = file.listFiles();
        // listFiles returns null when the folder can't be read, and then both lists stay empty
        // after the clear.
        if (listFiles != null) {
            // Newest files first
            Arrays.sort(listFiles, new Comparator() {
                @Override
                public int compare(Object file1, Object file2) {
                    // The arguments are swapped so the larger lastModified sorts first; times 200
                    // and 100 give the file at 200 before the one at 100.
                    return Long.compare(((File) file2).lastModified(), ((File) file1).lastModified());
                }
            });
            for (File mediaFile : listFiles) {
                // The extension checks are case-sensitive, so photo.JPG matches neither branch and
                // is skipped.
                if (mediaFile.getName().endsWith(".jpg") || mediaFile.getName().endsWith(".png")) {
                    if (!imageFiles.contains(mediaFile)) {
                        imageFiles.add(mediaFile);
                    }
                } else if ((mediaFile.getName().endsWith(".gif") || mediaFile.getName().endsWith(".mp4")) && !videoFiles.contains(mediaFile)) {
                    videoFiles.add(mediaFile);
                }
            }
        }
    }

    public static void loadWhatsAppStatuses() {
        statusImageFiles.clear();
        statusVideoFiles.clear();
        File file = new File(Environment.getExternalStorageDirectory().toString() + "/WhatsApp/Media/.Statuses");
        if (!file.exists()) {
            file.mkdirs();
        }
        File[] listFiles = file.listFiles();
        if (listFiles != null) {
            // Unlike the download scan, no sort is applied here, so the lists keep whatever order
            // listFiles returns.
            for (File mediaFile : listFiles) {
                if (mediaFile.getName().endsWith(".jpg") || mediaFile.getName().endsWith(".png")) {
                    if (!statusImageFiles.contains(mediaFile)) {
                        statusImageFiles.add(mediaFile);
                    }
                } else if ((mediaFile.getName().endsWith(".gif") || mediaFile.getName().endsWith(".mp4")) && !statusVideoFiles.contains(mediaFile)) {
                    statusVideoFiles.add(mediaFile);
                }
            }
        }
        Log.e("======File", AdHelper.builderOf("image:::::::::::").append(listFiles).toString());
    }
}
