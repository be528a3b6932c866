/*
 * Last step of a page load: it takes the video list response, records the paging numbers on the
 * fragment and puts the page into the grid. A first page is shuffled and replaces the adapter's
 * list. A later page is shuffled and appended, with a notice covering only the new range. Then
 * isLoading is cleared and isLastPage is set, which reopens or closes the scroll listener's next
 * request. A failed call rolls back through endFailedLoad.
 */
package app.player;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.dorravia.fullscreenvideostatus.model.Datum;
import com.dorravia.fullscreenvideostatus.model.VideoList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.Collections;
import java.util.List;

public class VideoListCallback implements Callback<VideoList> {
    public final OnlineVideoFragment fragment;
    public final boolean isFirstPage;

    public VideoListCallback(OnlineVideoFragment fragment, boolean isFirstPage) {
        this.fragment = fragment;
        this.isFirstPage = isFirstPage;
    }

    @Override
    public void onResponse(Call<VideoList> call, Response<VideoList> response) {
        Log.e("llll.....", ".................2222...........response :: " + response);
        VideoList responses = response.body();
        if (responses != null) {
            this.fragment.totalRecords = responses.getTotalRecords();
            Log.e("llll.....", ".Load_data.......total111 :: " + this.fragment.totalRecords);

            Integer recordsPerPage = responses.getRecordsPage();
            Integer totalRecords = responses.getTotalRecords();
            Integer pageCount = responses.getTotalPages();
            this.fragment.totalPages = responses.getTotalPages();
            this.fragment.pageData = responses.getData();
            // pageSize comes from getRecordsPage(); the page count used below is pageCount.
            this.fragment.pageSize = recordsPerPage;
            Log.e("llll.....", "....data :: " + recordsPerPage + " Page  .....  " + totalRecords + " Total  .....  " + pageCount + " Total Pages");
            Log.e("llll.....", ".Load_data.......datumList :: " + this.fragment.pageData.size());
            Log.e("llll.....", ".Load_data.......isFirstPage :: " + this.isFirstPage);
            // This happens before the empty check, so accumulatedVideos gets every page that
            // arrives, the first included.
            this.fragment.accumulatedVideos.addAll(this.fragment.pageData);
            Log.e("datumList_new.....", ".Load_data.......datumList_new :: " + this.fragment.accumulatedVideos.size());
            // An empty page leaves the grid as it is; it only ends the loading state.
            if (this.fragment.pageData.isEmpty()) {
                Log.e("llll1.....", ".Load_data....... else if........................");
                this.fragment.isLoading = false;
                this.fragment.progressBar.setVisibility(View.GONE);
                this.fragment.loadingDialog.dismiss();
                return;
            }
            if (!this.isFirstPage) {
                Log.e("datumList_new::::::::", "datumList::1111111:::" + this.fragment.pageData.size());
                Log.e("datumList_new::::::::", "datumList_new:::11111111111::" + this.fragment.accumulatedVideos.size());
                // Only the new page is shuffled, so items already on screen keep their places.
                Collections.shuffle(this.fragment.pageData);
                OnlineVideoFragment.VideoAdapter videoAdapter = this.fragment.adapter;
                List<Datum> datumList = this.fragment.pageData;
                int oldListSize = videoAdapter.videos.size();
                videoAdapter.videos.addAll(datumList);
                // With 20 items shown and a page of 20, the new items are inserted at positions 20
                // to 39, and only those cells are bound.
                videoAdapter.notifyItemRangeInserted(oldListSize, datumList.size());
            } else {
                Log.e("datumList_new::::::::", "datumList::000000000:::" + this.fragment.pageData.size());
                Log.e("datumList_new::::::::", "datumList_new::0000000000:::" + this.fragment.accumulatedVideos.size());
                Collections.shuffle(this.fragment.pageData);
                OnlineVideoFragment.VideoAdapter videoAdapter2 = this.fragment.adapter;
                List<Datum> datumList2 = this.fragment.pageData;
                // The adapter now holds the very list stored in pageData. Later responses assign a
                // new list to pageData, so their appends go into this one.
                videoAdapter2.videos = datumList2;
                Log.e("llll....", ".........list :: " + datumList2.size());
                videoAdapter2.notifyDataSetChanged();
            }
            this.fragment.isLoading = false;
            // With currentPage 3 and a reported page count of 3, this becomes true and the scroll
            // listener stops asking. pageCount is unboxed here, so the response must carry a total
            // page count.
            this.fragment.isLastPage = this.fragment.currentPage == pageCount.intValue();
            this.fragment.progressBar.setVisibility(View.GONE);
            if (this.fragment.loadingDialog != null) {
                // The dialog is dismissed only if it is showing, since a first page never shows
                // it. The keyboard is then hidden the same way as in onPause.
                if (this.fragment.loadingDialog.isShowing()) {
                    this.fragment.loadingDialog.dismiss();
                }
                InputMethodManager imm = (InputMethodManager) this.fragment.requireContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                View currentFocus = this.fragment.requireActivity().getCurrentFocus();
                if (imm.isAcceptingText() && currentFocus != null) {
                    imm.hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
                }
            }
        }
    }

    @Override
    public void onFailure(Call<VideoList> call, Throwable t) {
        // A failed page request is cancelled and logged, and ends the loading state.
        call.cancel();
        Log.e("llll.....", "...Load_data...................call :: " + call);
        Log.e("llll.....", ".......Load_data..................t :: " + t);
        this.fragment.endFailedLoad();
    }
}
