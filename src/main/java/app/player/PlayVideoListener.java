/*
 * Handles a tap on one video row by passing the adapter's whole video list and its paging state to
 * the player activity. The list travels as JSON through shared preferences, while the row index,
 * category and paging counters from the adapter's fragment travel as intent extras. The player can
 * then read the list back and keep paging from the same page.
 */
package app.player;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.View;

import com.dorravia.fullscreenvideostatus.OnlinePlayer;
import com.google.gson.Gson;

public class PlayVideoListener implements View.OnClickListener {
    public final OnlineVideoFragment.VideoAdapter adapter;
    public final int position;

    /**
     * One listener is bound per row, and position indexes adapter.videos only when the row is
     * tapped, so the list must still hold that index then.
     */
    public PlayVideoListener(OnlineVideoFragment.VideoAdapter videoAdapter, int position) {
        this.adapter = videoAdapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        this.adapter.videos.get(this.position).getVideo();
        String name = this.adapter.videos.get(this.position).getTitle();
        // Serialize the whole list so the player can page through it
        String videos = new Gson().toJson(this.adapter.videos);
        // The file and the key are both named video_array, and apply writes in the background, so
        // each click replaces the list stored by the one before.
        SharedPreferences.Editor edit = this.adapter.context.getSharedPreferences("video_array", Context.MODE_PRIVATE).edit();
        edit.putString("video_array", videos);
        edit.apply();
        Log.e("===kkk===", "pos:::" + this.position);
        Log.e("===kkk===", "NAME:::" + name);
        Log.e("===kkk===", "cat_ID+++++" + this.adapter.fragment.categoryId);
        Log.e("===kkk===", "mCurrentPage:::" + this.adapter.fragment.currentPage);
        // totalItemCount and totalpage111 both carry fragment.totalPages, while pos is the row
        // index within the current adapter list.
        Intent intent = new Intent(this.adapter.context, OnlinePlayer.class);
        intent.putExtra("totalItemCount", this.adapter.fragment.totalPages);
        intent.putExtra("pageSize", this.adapter.fragment.pageSize);
        intent.putExtra("totalpage111", this.adapter.fragment.totalPages);
        intent.putExtra("currentPage", this.adapter.fragment.currentPage);
        intent.putExtra("cat_id", this.adapter.fragment.categoryId);
        intent.putExtra("pos", this.position);
        intent.putExtra("down", 1);
        intent.putExtra("NAME", name);
        this.adapter.context.startActivity(intent);
    }
}
