/*
 * Starts WhatsappVideoPlayer for a tapped video row in a MediaListAdapter. It records the position
 * in SplashActivity.pendingCount and writes the adapter's whole file list as Gson JSON to the
 * video_array preferences. It then passes pos, down set to 1 and the file's name as extras, so pos
 * indexes the stored list.
 */
package app.feed.files;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.View;

import com.dorravia.fullscreenvideostatus.SplashActivity;
import com.dorravia.fullscreenvideostatus.WhatsappVideoPlayer;
import com.google.gson.Gson;

// Video PLayer Listener
public class WhatsappPlayListener implements View.OnClickListener {
    public final MediaListAdapter adapter;
    public final int position;

    public WhatsappPlayListener(MediaListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        int pos = position;
        SplashActivity.pendingCount = pos;
        String filename = adapter.files.get(pos).getPath();
        String NAME = adapter.files.get(pos).getName();
        String videoarray = new Gson().toJson(adapter.files);
        SharedPreferences.Editor editor = adapter.context.getSharedPreferences
                ("video_array", Context.MODE_PRIVATE).edit();
        editor.putString("video_array", videoarray);
        // apply makes the JSON visible to readers of these preferences at once and defers only the
        // disk write, so the activity started next can read it.
        editor.apply();
        Intent intent = new Intent(adapter.context, WhatsappVideoPlayer.class);
        intent.putExtra("pos", pos);
        intent.putExtra("down", 1);
        intent.putExtra("NAME", NAME);
        adapter.context.startActivity(intent);

        Log.e("===kkk===", "video_array:::" + videoarray);
        Log.e("===kkk===", "pos:::" + pos);
        Log.e("===kkk===", "NAME:::" + NAME);
    }
}
