package app.onlinevideo;

import android.util.Log;

import com.dorravia.fullscreenvideostatus.model.Datum;
import com.dorravia.fullscreenvideostatus.model.VideoList;

import java.util.Collections;
import java.util.List;

import j.b_2;
import j.d_2;
import j.n;
import util.AdHelper;

/**
 * Handles one page of the video list. isFirstPage chooses between replacing the adapter's list and
 * adding to it.
 */
public class VideoListCallback implements d_2<VideoList> {
    public final VideosFragment videosFragment;
    public final boolean isFirstPage;

    public VideoListCallback(VideosFragment videosFragment, boolean isFirstPage) {
        this.videosFragment = videosFragment;
        this.isFirstPage = isFirstPage;
    }

    @Override
    public void a(b_2<VideoList> call, n<VideoList> response) {
        Log.e("llll.....", ".................2222...........response :: " + response);
        // When videolist is null nothing changes, isLoading included.
        VideoList videolist = response.b;


        if (videolist != null) {
            videolist.getRecordsPage();
            videolist.getTotalRecords();
            videolist.getTotalPages();
            // totalPages is overwritten on every response, so the latest page received sets the
            // limit.
            videosFragment.totalPages = videolist.getTotalPages();
            List<Datum> cur_All_data = videolist.getData();

            Log.e("llll1aaaaaa.....", AdHelper.t(".Load_data.......cur_All_data :: ")
                    .append(cur_All_data.size()).toString());
            Log.e("llll1aaaaaa.....", ".Load_data.......modelList :: " + videosFragment.videoList.size());

            Log.e("llll.....", ".Load_data.......isFirstPage :: " + isFirstPage);
            // New items always go into videoList before either branch below runs.
            videosFragment.videoList.addAll(cur_All_data);
            Log.e("llll1aaaaaa.....", ".Load_data.......cur_All_data :: " + cur_All_data.size());

            if (!isFirstPage) {
                Collections.shuffle(videosFragment.videoList);
                VideosFragment.VideoAdapter adapter = videosFragment.adapter;
                List<Datum> videos = videosFragment.videoList;
                int previousSize = adapter.videos.size() - 1;
                adapter.videos.addAll(videos);
                int cur_All_dataSize = videos.size();
                adapter.a.c(previousSize, cur_All_dataSize);

            } else {
                // On the first page the adapter takes the same list object as the fragment, so
                // later changes to videoList show up in the adapter.
                Collections.shuffle(videosFragment.videoList);
                VideosFragment.VideoAdapter videoAdapter = videosFragment.adapter;
                videoAdapter.videos = videosFragment.videoList;
                List<Datum> list = videosFragment.videoList;
                Log.e("llll....", AdHelper.t(".........list :: ").append(list.size()).toString());
                videoAdapter.a.b();
            }
            // isLoading is reset only on this path. Neither a null body nor the failure callback
            // clears it.
            videosFragment.isLoading = false;
        }

    }

    @Override
    public void b(b_2<VideoList> call, Throwable throwable) {
        // On failure the call is cancelled and logged; the lists and flags stay as they were.
        call.cancel();
        Log.e("llll.....", "...Load_data...................call :: " + call);
        Log.e("llll.....", ".......Load_data..................t :: " + throwable);
    }
}
