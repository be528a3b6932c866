/*
 * Starts DownloadVideoPlayer for a tapped video row. First it records the position in
 * SplashActivity.pendingCount and stores the adapter's whole file list as JSON in the video_array
 * preferences. The pos extra is therefore an index into that stored list.
 */
package app.feed.files;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.View;

import com.dorravia.fullscreenvideostatus.DownloadVideoPlayer;
import com.dorravia.fullscreenvideostatus.SplashActivity;
import com.google.gson.Gson;

// Video player listener
public class VideoPlayListener implements View.OnClickListener {
    public final FileListAdapter adapter;
    public final int position;

    public VideoPlayListener(FileListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {

        int pos = position;
        SplashActivity.pendingCount = pos;
        Log.e("===kkk===", ".................pos:::" + pos);
        String filename = adapter.files.get(pos).getPath();
        String NAME = adapter.files.get(pos).getName();
        String videoarray = new Gson().toJson(adapter.files);
        SharedPreferences.Editor editor = adapter.context.getSharedPreferences("video_array", Context.MODE_PRIVATE).edit();
        editor.putString("video_array", videoarray);
        // apply updates the in-memory preferences immediately, so the JSON can be read before the
        // activity below starts; the disk write happens in the background.
        editor.apply();
        Intent intent = new Intent(adapter.context, DownloadVideoPlayer.class);
        intent.putExtra("pos", pos);
        intent.putExtra("down", 1);
        intent.putExtra("NAME", NAME);
        adapter.context.startActivity(intent);


    }
}
