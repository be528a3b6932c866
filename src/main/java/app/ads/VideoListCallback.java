package app.ads;

import android.util.Log;

import com.dorravia.fullscreenvideostatus.OnlinePlayer;
import com.dorravia.fullscreenvideostatus.model.Datum;
import com.dorravia.fullscreenvideostatus.model.VideoList;

import java.util.Collections;
import java.util.List;

import j.b_2;
import j.d_2;
import j.n;

/**
 * Adds one fetched page of videos to player.videoList and updates player.adapter.
 */
public class VideoListCallback implements d_2<VideoList> {
    public final OnlinePlayer player;
    public final boolean firstPage;

    public VideoListCallback(OnlinePlayer player, boolean firstPage) {
        this.player = player;
        this.firstPage = firstPage;
    }

    @Override
    public void a(b_2 <VideoList> call, n <VideoList> response) {
        Log.e("llll.....", ".................2222...........response :: " + response);
        VideoList videoresponse = response.b;
        // A null body is ignored, and the list and adapter stay as they were.
        if (videoresponse != null) {
            List<Datum> cur_All_data = videoresponse.getData();
            Log.e("llll1aaaaaa.....", ".Load_data.......cur_All_data :: " + cur_All_data.size());
            Log.e("llll1aaaaaa.....", ".Load_data.......modelList :: " + player.videoList.size());
            Log.e("llll.....", ".Load_data.......isFirstPage :: " + firstPage);
            // New items go into the shared player list before either branch runs, so both branches
            // work on the full accumulated list.
            player.videoList.addAll(cur_All_data);
            Log.e("llll1aaaaaa.....", ".Load_data.......cur_All_data :: " + cur_All_data.size());
            // Both branches shuffle the whole accumulated list, so items loaded earlier can change
            // position too.
            if (!firstPage) {
                Collections.shuffle(player.videoList);
                OnlinePlayer.VideoAdapter videoAdapter = player.adapter;
                List<Datum> list = player.videoList;
                int previousDataSize = videoAdapter.videos.size();
                videoAdapter.videos.addAll(list);
                int newDataSize = list.size();
                videoAdapter.a.c(previousDataSize - 1, newDataSize);
            } else {
                Collections.shuffle(player.videoList);
                OnlinePlayer.VideoAdapter videoAdapter = player.adapter;
                // On the first page the adapter takes player.videoList itself rather than a copy,
                // so later additions to that list are shared with it.
                List<Datum> list = videoAdapter.videos = player.videoList;
                Log.e("llll....", "........." + "list :: " + list.size());
                videoAdapter.a.b();
            }
            int totalPages = player.totalPages;
            int currentPage = player.currentPage;
        }
    }

    @Override
    public void b(b_2 <VideoList> call, Throwable t) {
        // On failure the call is cancelled and logged. The list is left unchanged and nothing
        // retries.
        call.cancel();
        Log.e("llll.....", "...Load_data...................call :: " + call);
        Log.e("llll.....", ".......Load_data..................t :: " + t);
    }
}
