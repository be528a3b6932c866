package app.onlinevideo;

import android.util.Log;

import com.dorravia.fullscreenvideostatus.model.Datum;
import com.dorravia.fullscreenvideostatus.model.VideoList;

import java.util.Collections;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import app.util.AdHelper;

/**
 * Handles one page of the video list. isFirstPage chooses between replacing the adapter's list and
 * adding to it.
 */
public class VideoListCallback implements Callback<VideoList> {
    public final OnlineVideoFragment videosFragment;
    public final boolean isFirstPage;

    public VideoListCallback(OnlineVideoFragment videosFragment, boolean isFirstPage) {
        this.videosFragment = videosFragment;
        this.isFirstPage = isFirstPage;
    }

    @Override
    public void onResponse(Call<VideoList> call, Response<VideoList> response) {
        Log.e("llll.....", ".................2222...........response :: " + response);
        // When videolist is null the lists stay as they were and the load ends.
        VideoList videolist = response.body();


        if (videolist != null) {
            videolist.getRecordsPage();
            videolist.getTotalRecords();
            videolist.getTotalPages();
            // totalpage is overwritten on every response, so the latest page received sets the
            // limit.
            videosFragment.totalpage = videolist.getTotalPages();
            List<Datum> cur_All_data = videolist.getData();

            Log.e("llll1aaaaaa.....", AdHelper.builderOf(".Load_data.......cur_All_data :: ")
                    .append(cur_All_data.size()).toString());
            Log.e("llll1aaaaaa.....", ".Load_data.......modelList :: " + videosFragment.onlineList.size());

            Log.e("llll.....", ".Load_data.......isFirstPage :: " + isFirstPage);
            // New items always go into onlineList (the adapter's list) before either branch below
            // runs; a later page is shuffled on its own, so earlier items keep their positions.
            int previousSize = videosFragment.onlineList.size();
            if (!isFirstPage) {
                Collections.shuffle(cur_All_data);
            }
            videosFragment.onlineList.addAll(cur_All_data);
            Log.e("llll1aaaaaa.....", ".Load_data.......cur_All_data :: " + cur_All_data.size());

            if (!isFirstPage) {
                OnlineVideoFragment.VideoAdapter adapter = videosFragment.onlineVideoAdapter;
                adapter.notifyItemRangeInserted(previousSize, cur_All_data.size());

            } else {
                // On the first page the adapter takes the same list object as the fragment, so
                // later changes to onlineList show up in the adapter.
                Collections.shuffle(videosFragment.onlineList);
                OnlineVideoFragment.VideoAdapter videoAdapter = videosFragment.onlineVideoAdapter;
                videoAdapter.videos = videosFragment.onlineList;
                List<Datum> list = videosFragment.onlineList;
                Log.e("llll....", AdHelper.builderOf(".........list :: ").append(list.size()).toString());
                videoAdapter.notifyDataSetChanged();
            }
            videosFragment.mIsLoading = false;
        } else {
            videosFragment.endFailedLoad();
        }

    }

    @Override
    public void onFailure(Call<VideoList> call, Throwable throwable) {
        // On failure the call is cancelled and logged; the lists stay as they were and the load ends.
        call.cancel();
        videosFragment.endFailedLoad();
        Log.e("llll.....", "...Load_data...................call :: " + call);
        Log.e("llll.....", ".......Load_data..................t :: " + throwable);
    }
}
