/*
 * Shows a two-column grid of videos for one category, filled page by page from a remote service,
 * with ad slots above it. loadData raises currentPage and starts a chain of three requests.
 * TokenCallback fetches a token, SongUrlCallback fetches the list address, and VideoListCallback
 * puts the page into the adapter and clears isLoading. The scroll listener starts the next page
 * only while isLoading and isLastPage are both false, so one page request runs at a time. The
 * callbacks and ad listeners read and write this fragment's public fields directly, and a failure
 * at either network step rolls the page back through endFailedLoad.
 */
package app.player;

import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeBannerAd;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.dorravia.fullscreenvideostatus.R;
import com.dorravia.fullscreenvideostatus.model.APIClient;
import com.dorravia.fullscreenvideostatus.model.APIInterface;
import com.dorravia.fullscreenvideostatus.model.Datum;

import app.rating.AdUnitIds;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class OnlineVideoFragment extends Fragment {

    /**
     * Blocks a second page request while one is in flight. It is cleared when the page arrives,
     * is empty, or any step of the request fails.
     */
    public boolean isLoading = false;
    /**
     * Set by VideoListCallback when currentPage equals the page count in the response. Once it is
     * true, the scroll listener requests nothing more.
     */
    public boolean isLastPage = false;
    /**
     * Holds the last page requested. loadData increments it before the request, so the first
     * request asks for page 1; a failed request takes it back.
     */
    public int currentPage = initialPage;
    /**
     * onCreateView resets currentPage to this value every time the view is built.
     */
    public static final int initialPage = 0;

    /**
     * Holds the latest page from VideoListCallback and is replaced, not merged, on each response.
     * After a first-page response, the adapter holds this same list object.
     */
    public List<Datum> pageData = new ArrayList<>();
    public Integer totalRecords;
    /**
     * Page count from the last response. The scroll listener compares it with currentPage before
     * requesting more.
     */
    public Integer totalPages;
    /**
     * Handed to the adapter in onCreateView. Whether it is empty decides if the progress bar
     * starts visible.
     */
    public List<Datum> videos = new ArrayList<>();
    /**
     * Every page that arrives is appended here, the first included.
     */
    public List<Datum> accumulatedVideos = new ArrayList<>();

    public String categoryId;
    /**
     * Records per page from the last response. The scroll listener loads more only once the grid
     * holds at least this many items. While it is still 0, that test always passes.
     */
    public int pageSize = 0;

    public VideoAdapter adapter;
    public LinearLayoutManager layoutManager;
    public RecyclerView videoList;

    public Dialog loadingDialog;
    public APIInterface apiService;
    public ProgressBar progressBar;
    /**
     * Set by loadData and cleared by onCreateView just before its own check.
     */
    public boolean isFirstLoad = false;

    //************    Ads Variable *********************//
    public FrameLayout adViewContainer;
    public AdView adView;
    public NativeAdLayout nativeAdLayout;
    public LinearLayout nativeBannerLayout;
    /**
     * BannerAdListener builds banner views only when the loaded ad is this same object.
     */
    public NativeBannerAd bannerAd;
    /**
     * The Google native ad on screen. NativeAdLoadedListener destroys it before storing a newer
     * one.
     */
    public UnifiedNativeAd unifiedAd;
    public LinearLayout adsText;

    //****************** Loading********************************//


    public void loadData(boolean isFirstPage) {
        isFirstLoad = true;
        isLoading = true;
        currentPage++;

        Log.e("llll1.....", ".....###....Load_data.......mCurrentPage............cat_ID :: " + categoryId);
        Log.e("llll1.....", "....###.....Load_data...................mCurrentPage :: " + String.valueOf(currentPage));

        // Only the first request is started here. Each callback starts the next one and carries
        // isFirstPage forward, so the last step knows whether to replace the grid or append to it.
        apiService.doGetTokan().enqueue(new TokenCallback(OnlineVideoFragment.this, isFirstPage));
    }

    /**
     * Ends a load whose request failed: the flag is cleared, the progress views go and
     * currentPage goes back, so the next scroll asks for the same page.
     */
    public void endFailedLoad() {
        isLoading = false;
        currentPage--;
        progressBar.setVisibility(View.GONE);
        loadingDialog.dismiss();
    }

     public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) requireActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // Counts as online only if there is an active network and it reports itself both connected
        // and available.
        return activeNetworkInfo != null && activeNetworkInfo.isConnected() && activeNetworkInfo.isAvailable();
    }

    @Override
    public void onPause() {
        super.onPause();

        // Hides the soft keyboard on pause, but only when an input method is taking text and some
        // view has focus to supply a window token.
        InputMethodManager imm = (InputMethodManager) requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        View currentFocus = requireActivity().getCurrentFocus();
        if (imm.isAcceptingText() && currentFocus != null) {
            imm.hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fregment_list_online, container, false);

        Bundle arguments = getArguments();
        // The fragment must be created with arguments holding the category id under "key".
        // SongUrlCallback treats the id "1" differently from the others.
        categoryId = arguments.getString("key");

        apiService = APIClient.getClient().create(APIInterface.class);


        loadingDialog = new Dialog(requireActivity());
        loadingDialog.setContentView(R.layout.load_data_progress);
        // Not cancelable, so it stays up until endFailedLoad or VideoListCallback dismisses it.
        loadingDialog.setCancelable(false);

        progressBar = view.findViewById(R.id.progress);
        // An empty list prints as [], so the progress bar is shown only while no videos are held.
        if (String.valueOf(videos).equals("[]")) {
            progressBar.setVisibility(View.VISIBLE);
        } else {
            progressBar.setVisibility(View.GONE);
        }
        ///////////////////////    Recycler View Ini /////////////////////////////////

        videoList = view.findViewById(R.id.recycle_view1);
        // GridLayoutManager extends LinearLayoutManager, which is what lets the scroll listener
        // call findFirstVisibleItemPosition on it.
        layoutManager = new GridLayoutManager(requireContext(), 2);
        videoList.setLayoutManager(layoutManager);

        // The adapter gets this same list object, until a first-page response swaps in the page
        // list.
        adapter = new VideoAdapter(requireActivity(), videos);
        videoList.setAdapter(adapter);

        Log.e("List", String.valueOf(videos));

        //////////////    bydefault  setting for scroll ///////////////////
        isLoading = false;
        isLastPage = false;
        isFirstLoad = false;
        currentPage = initialPage;
        Log.e("llll1.....", ".........Load_data........FIRSTtttttttt...........mCurrentPage :: " + String.valueOf(currentPage));
        Log.e("llll1.....", ".........Load_data........FIRSTtttttttt...........First_Token :: " + isFirstLoad);

        videoList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                int visibleItemCount = layoutManager.getChildCount();
                int totalItemCount = layoutManager.getItemCount();
                int firstVisibleItem = layoutManager.findFirstVisibleItemPosition();

                boolean isNotLoadingAndNotLastPage = !isLoading && !isLastPage;
                // For example, with 6 children visible, the first at position 14, and 20 items in
                // all, 6 + 14 = 20 reaches the end.
                boolean isAtLastItem = visibleItemCount + firstVisibleItem >= totalItemCount;
                boolean isValidFirstItem = firstVisibleItem >= -1;
                boolean totalIsMoreThanVisible = totalItemCount >= pageSize;

                Log.e("llll.....", ".........2222....totalItemCount :: " + totalItemCount);
                Log.e("llll.....", ".........2222....pageSize :: " + pageSize);
                Log.e("llll.....", ".........2222....isValidFirstItem :: " + isValidFirstItem);
                Log.e("llll.....", ".........2222....isAtLastItem :: " + isAtLastItem);
                Log.e("llll.....", ".........2222....isNotLoadingAndNotLastPage :: " + isNotLoadingAndNotLastPage);
                Log.e("llll1.....", "...@@@@.....totalpage111 :: " + totalPages);
                Log.e("llll1.....", "...@@@@.....mCurrentPage :: " + currentPage);
                Log.e("llll.....", ".........2222....totalIsMoreThanVisible :: " + totalIsMoreThanVisible);

                // All four conditions must hold, so a scroll during a request or after the last
                // page does nothing.
                boolean shouldLoadMore = isValidFirstItem && isAtLastItem && totalIsMoreThanVisible && isNotLoadingAndNotLastPage;
                Log.e("llll1.....", "...@@@@.....shouldLoadMore :: " + shouldLoadMore);

                if (shouldLoadMore) {

                    // currentPage holds the last page asked for. With totalPages 5 and currentPage
                    // 3, this goes on to request page 4.
                    if (totalPages >= currentPage) {
                        // The dialog is shown only for later pages. The first page relies on
                        // progressBar.
                        loadingDialog.show();
                        loadData(false);
                    }
                }

            }

        });

        InputMethodManager imm = (InputMethodManager) requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        View currentFocus = requireActivity().getCurrentFocus();
        if (imm.isAcceptingText() && currentFocus != null) {
            imm.hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
        }

        // isFirstLoad was cleared above, so with a connection this starts page 1. The else branch
        // reshuffles what the adapter already holds, and only if a second network check succeeds.
        if ((isNetworkAvailable()) && (!isFirstLoad)) {

            loadData(true);
        } else {

            if ((isNetworkAvailable())) {
                progressBar.setVisibility(View.GONE);
                Collections.shuffle(adapter.videos);
                adapter.notifyDataSetChanged();
            }
        }


        final SearchView searchView = view.findViewById(R.id.searchView);

        // Closing the search clears focus, empties the query without submitting it, and hides the
        // keyboard if some view still has focus.
        ImageView searchClose = (ImageView) searchView.findViewById(com.karumi.dexter.R.id.search_close_btn);
        searchClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
// handling the click event

                searchView.clearFocus();
                searchView.setQuery("", false);
                InputMethodManager inputManager = (InputMethodManager) requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                View currentFocus = requireActivity().getCurrentFocus();
                if (currentFocus != null) {
                    inputManager.hideSoftInputFromWindow(currentFocus.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }

            }
        });

        searchView.setOnSearchClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                searchView.onActionViewExpanded();

                Log.e("searchView:::", "searchView::::");
            }
        });

        // Both handlers return false, so typing or submitting leaves the grid unchanged and the
        // SearchView keeps its default handling.
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String query) {
                return false;
            }
        });

        ////////////////  Ads Initialization ////////////////////////////

        nativeAdLayout = view.findViewById(R.id.native_banner_ad_container);
        adsText = view.findViewById(R.id.ads_text);
        adViewContainer = view.findViewById(R.id.ad_view_container);

        // This AdView sits in adViewContainer until NativeAdLoadedListener clears the container to
        // show a native ad.
        adView = new AdView(requireContext());
        adView.setAdUnitId(AdUnitIds.adUnitIdAlternate);
        adViewContainer.addView(adView);

        bannerAd = new NativeBannerAd(requireContext(), AdUnitIds.carouselIdTertiary);
        RelativeLayout ad_header = view.findViewById(R.id.ads_space);
        // The native banner is requested only with a connection, and its listener shows it or
        // falls back to a Google native ad. Offline, the whole ad header is hidden instead.
        if (isNetworkAvailable()) {

            bannerAd.setAdListener(new BannerAdListener(this));
            bannerAd.loadAd();
        } else {

            ad_header.setVisibility(View.GONE);
        }

        return view;
    }


    /**
     * Binds Datum items to grid cells. VideoListCallback appends to videos or replaces it
     * directly, then sends the matching notification itself.
     */
    public class VideoAdapter extends RecyclerView.Adapter<VideoAdapter.VideoViewHolder> {

        public List<Datum> videos;
        public final Context context;
        public final OnlineVideoFragment fragment = OnlineVideoFragment.this;

        public VideoAdapter(Context context, List<Datum> videos) {
            this.context = context;
            this.videos = videos;
            Log.e(">>>>>>>>>>>>", ">>>>>>>>>>>>>" + videos);
        }

        @Override
        public VideoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.video_list, parent, false);
            return new VideoViewHolder(view);
        }

        @Override
        public void onBindViewHolder(VideoViewHolder holder, final int position) {
            // load_data video thumbnail and other data into views
            Glide.with(context)
                    .load(videos.get(position).getThumb()).centerCrop()
                    .into(holder.thumbnail);
            Log.e(".........>>>", videos.get(position).getVideo());

            Log.e(">>>>>>....", "Name" + videos.get(position).getTitle());
            Log.e(">>>>>>....", "path" + videos.get(position).getVideo());

            // A new listener with the current position is set on each bind, so a recycled cell is
            // tied to the item it now shows.
            holder.itemLayout.setOnClickListener(new PlayVideoListener(this, position));

            String vName= videos.get(position).getTitle();
            holder.titleView.setText(vName);


        }

        @Override
        public int getItemCount() {
            return videos.size();
        }

        /**
         * Copies the given items into a fresh list, so later changes to the caller's list do not
         * reach the grid, then redraws every cell.
         */
        public void replaceData(List<Datum> videos) {

            this.videos = new ArrayList<>();
            this.videos.addAll(videos);
            notifyDataSetChanged();
            Log.e("SearchList", "old ::" + this.videos);
            Log.e("SearchList", "new ::" + videos.size());
        }


        /**
         * Looks up its three views once per inflated cell, so binding does not search the view
         * tree again.
         */
        public class VideoViewHolder extends RecyclerView.ViewHolder {

            public ImageView thumbnail;
            public RelativeLayout itemLayout;
            public TextView titleView;


            public VideoViewHolder(View itemView) {
                super(itemView);
                itemLayout = itemView.findViewById(R.id.item);
                thumbnail = itemView.findViewById(R.id.vvr);
                titleView = itemView.findViewById(R.id.name);
            }


        }
    }


}
