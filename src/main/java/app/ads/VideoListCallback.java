package app.ads;

import android.util.Log;

import com.dorravia.fullscreenvideostatus.OnlinePlayer;
import com.dorravia.fullscreenvideostatus.model.Datum;
import com.dorravia.fullscreenvideostatus.model.VideoList;

import java.util.Collections;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Adds one fetched page of videos to player.videoList and updates player.adapter.
 */
public class VideoListCallback implements Callback<VideoList> {
    public final OnlinePlayer player;
    public final boolean firstPage;

    public VideoListCallback(OnlinePlayer player, boolean firstPage) {
        this.player = player;
        this.firstPage = firstPage;
    }

    @Override
    public void onResponse(Call <VideoList> call, Response <VideoList> response) {
        Log.e("llll.....", ".................2222...........response :: " + response);
        // The load ends with any answer, so the next swipe near the end can ask again.
        player.isLoading = false;
        VideoList videoresponse = response.body();
        // A null body is ignored, and the list and adapter stay as they were.
        if (videoresponse != null) {
            List<Datum> cur_All_data = videoresponse.getData();
            Log.e("llll1aaaaaa.....", ".Load_data.......cur_All_data :: " + cur_All_data.size());
            Log.e("llll1aaaaaa.....", ".Load_data.......modelList :: " + player.videoList.size());
            Log.e("llll.....", ".Load_data.......isFirstPage :: " + firstPage);
            // New items go into the shared player list (the adapter's list) before either branch
            // runs; a later page is shuffled on its own, so items loaded earlier keep their positions.
            int previousDataSize = player.videoList.size();
            if (!firstPage) {
                Collections.shuffle(cur_All_data);
            }
            player.videoList.addAll(cur_All_data);
            Log.e("llll1aaaaaa.....", ".Load_data.......cur_All_data :: " + cur_All_data.size());
            if (!firstPage) {
                OnlinePlayer.VideoAdapter videoAdapter = player.adapter;
                videoAdapter.notifyItemRangeInserted(previousDataSize, cur_All_data.size());
            } else {
                Collections.shuffle(player.videoList);
                OnlinePlayer.VideoAdapter videoAdapter = player.adapter;
                // On the first page the adapter takes player.videoList itself rather than a copy,
                // so later additions to that list are shared with it.
                List<Datum> list = videoAdapter.videos = player.videoList;
                Log.e("llll....", "........." + "list :: " + list.size());
                videoAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onFailure(Call <VideoList> call, Throwable t) {
        // On failure the call is cancelled and logged, and the load ends. The list is left
        // unchanged and nothing retries until the next swipe near the end.
        player.endFailedLoad();
        call.cancel();
        Log.e("llll.....", "...Load_data...................call :: " + call);
        Log.e("llll.....", ".......Load_data..................t :: " + t);
    }
}
