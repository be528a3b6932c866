/*
 * Shows a vertical, page-at-a-time feed of online videos in a RecyclerView and plays the page on
 * screen with one shared ExoPlayer. It also downloads videos to a folder under the public
 * Downloads directory, and can share them. onCreateView builds the list, starts the first load and
 * wires two scroll listeners: one swaps the player whenever the snapped page changes, the other
 * calls loadVideos for the next page when the end is reached. Paging state (current_page,
 * mIsLoading, totalpage) is shared with the load callbacks, which end a failed load through
 * endFailedLoad. The static exoPlayer and currentHolder are shared by the pause and resume
 * helpers, the player listener methods and both download tasks.
 */
package app.onlinevideo;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.recyclerview.widget.PagerSnapHelper;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;
import com.google.android.exoplayer2.util.Util;

import com.google.android.exoplayer2.ui.SimpleExoPlayerView;
import com.dorravia.fullscreenvideostatus.HomeActivity;
import com.dorravia.fullscreenvideostatus.R;
import com.dorravia.fullscreenvideostatus.SplashActivity;
import com.dorravia.fullscreenvideostatus.model.APIClient;
import com.dorravia.fullscreenvideostatus.model.APIInterface;
import com.dorravia.fullscreenvideostatus.model.Datum;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import app.rating.RateDialog;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;


@SuppressWarnings("deprecation")
@SuppressLint("ValidFragment")

public class OnlineVideoFragment extends Fragment implements Player.EventListener {

    /**
     * Number of the last page requested. loadVideos raises it by one before each request and
     * endFailedLoad lowers it again, so after a first request that fails it is back at 0.
     */
    public int current_page=0;
    /**
     * A one-column GridLayoutManager set in onCreateView; the load-more listener reads its child
     * count, item count and first visible position from it.
     */
    public LinearLayoutManager layoutManager;
    public APIInterface apiService;
    /**
     * Each entry supplies the title, used both for the label and for the downloaded file name, and
     * the video address used for streaming.
     */
    public List<Datum> onlineList=new ArrayList<>();
    public VideoAdapter onlineVideoAdapter;
    public RecyclerView recyclerView;
    /**
     * Only one player is meant to exist at a time. The scroll listener releases the current one
     * before building the next, and the static helpers, onPause, onResume and the download tasks
     * all act on whatever instance is stored here. It is null until the first page gets a player.
     */
    public static SimpleExoPlayer exoPlayer;
    /**
     * Holder of the page last chosen by the scroll listener. Player state changes and download
     * results update this holder's views, so it has to be set before a player reports a state.
     */
    public static VideoAdapter.VideoViewHolder currentHolder;
    /**
     * Set by loadVideos and cleared by endFailedLoad; while it is true the load-more listener
     * starts nothing, which keeps page requests one at a time.
     */
    public boolean mIsLoading = false;
    /**
     * Raw video address of the page being streamed, kept before its whitespace is encoded;
     * onResume only logs it.
     */
    public String newString;
    public Integer totalpage;
    /**
     * Title both download tasks turn into the file name by appending ".mp4".
     */
    public String currentTitle;
    public String videoUrl;
    /**
     * Created anew in each task's onPreExecute, moved forward in onProgressUpdate and dismissed in
     * onPostExecute.
     */
    public ProgressDialog progressDialog;
    /**
     * pos is the page last shown. It is kept across view rebuilds, so onCreateView can scroll back
     * to it and STATE_ENDED can move to pos+1. lastpos is the page the player was built for, with
     * -1 meaning none, so the first scroll callback always builds a player.
     */
    public int pos=0,lastpos=-1;
    /**
     * Set by loadVideos; the reload button starts a load only while it is still false.
     */
    public boolean is_first_data=false;
    public boolean isPlaying=false;


    /**
     * Stops playback without releasing the player, so a later setPlayWhenReady(true) continues
     * from the same position. Does nothing when no player exists yet.
     */
    public static void pausePlayer() {
        if(exoPlayer!=null) {
            exoPlayer.setPlayWhenReady(false);
        }
    }

    /**
     * Starts playback only while the pager's current item is 2 and pauses it otherwise; a null
     * player is left alone.
     */
    public static void resumePlayerIfVisible() {
        if(exoPlayer!=null) {
            if (HomeActivity.viewPager.getCurrentItem() == 2) {
                exoPlayer.setPlayWhenReady(true);
                Log.e("simpleExoPlayer", "simpleExoPlayer::::::7777777777");

            } else {
                exoPlayer.setPlayWhenReady(false);
            }
        }
    }

    /**
     * Starts one page load. It marks a load in progress and raises current_page before the token
     * request is queued, so the load-more listener cannot start a second load in the meantime. The
     * request is asynchronous: the method returns at once, and the result goes to a TokenCallback
     * holding this fragment and is_reload. Example: current_page 2 becomes 3 here, and
     * SongListCallback sets it back to 2 through endFailedLoad if its step fails.
     */
    public void loadVideos(final boolean is_reload) {
        is_first_data = true;
        mIsLoading = true;
        current_page += 1;
        Log.e("llll1.....","....###.....Load_data...................mCurrentPage :: " + String.valueOf(current_page));
        apiService.doGetTokan().enqueue(new TokenCallback(this, is_reload));
    }
    /**
     * Ends a load that brought no page: the flag is cleared and current_page goes back, so the
     * next scroll asks again.
     */
    public void endFailedLoad() {
        mIsLoading = false;
        current_page -= 1;
    }
    /**
     * Builds a new player for the given address, attaches it to the holder's view and starts it.
     * It does not release an existing player, so the caller must release the previous exoPlayer
     * first, as the scroll listener does. Errors show a toast and are logged rather than thrown.
     */
    public final void initializePlayer(final VideoAdapter.VideoViewHolder holder, String url ) {
        try {
            DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();
            AdaptiveTrackSelection.Factory videoTrackSelectionFactory = new AdaptiveTrackSelection.Factory(bandwidthMeter);
            DefaultTrackSelector trackSelector = new DefaultTrackSelector(videoTrackSelectionFactory);
            exoPlayer = ExoPlayerFactory.newSimpleInstance(HomeActivity.instance, trackSelector);
            DefaultExtractorsFactory extractorsFactory = new DefaultExtractorsFactory();
            String userAgent = Util.getUserAgent(HomeActivity.instance, getString(com.karumi.dexter.R.string.app_name));
            // DefaultDataSourceFactory opens local file paths as well as network addresses, which
            // is why the scroll listener sends downloaded copies through this method.
            DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(HomeActivity.instance, userAgent);
            ExtractorMediaSource mediaSource = new ExtractorMediaSource(Uri.parse(url), dataSourceFactory, extractorsFactory, null, null);
            Log.e("============", "aaaaaa0::::" + url);
            exoPlayer.prepare(mediaSource);
            Log.e("=====000===", "vvvvvaabbb");

            holder.playerView.setPlayer(exoPlayer);
            Log.e("=====000===", "ccccc");
            exoPlayer.setPlayWhenReady(true);
            // Registers this fragment, which implements Player.EventListener, with the player.
            exoPlayer.addListener(this);
        } catch (Exception e) {
            Toast.makeText(HomeActivity.instance, "Failed to Initialize!", Toast.LENGTH_LONG).show();
            Log.e("Demo Activity", " Exoplayer Error " + e.toString());
        }
    }
    /**
     * Returns true only when there is an active network that reports itself both connected and
     * available; no active network gives false.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager manager = (ConnectivityManager) HomeActivity.instance.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = manager.getActiveNetworkInfo();
        boolean isAvailable = false;
        if (networkInfo != null && networkInfo.isConnected() && networkInfo.isAvailable()) {
            // Network is present and connected
            isAvailable = true;
        }
        return isAvailable;
    }

    /**
     * Compares canonical paths, so ".." parts and symbolic links in the child are resolved first.
     * The separator is appended to the base so that a sibling such as "App2" does not count as
     * inside "App", and the folder itself does not count as inside itself. Example: with base
     * /x/App, the child /x/App/a.mp4 passes, while /x/App/../b.mp4 becomes /x/b.mp4 and fails.
     */
    private static boolean isInsideFolder(File folder, File child) throws IOException {
        String base = folder.getCanonicalPath();
        return child.getCanonicalPath().startsWith(base + File.separator);
    }
    /**
     * Builds the feed each time the view is created. It inflates the layout, resets paging,
     * attaches a one-column layout with page snapping and puts onlineList into a new adapter. It
     * then scrolls back to pos, wires the player and paging listeners, and starts a load only when
     * a network is present. Without a network the no-internet panel is shown, and the reload
     * button retries.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, final @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.video_player_fragment, container, false);
        recyclerView = (RecyclerView) view.findViewById(R.id.recycle_view11);
        // A new API interface is created for each view; loadVideos depends on it, so it must be
        // set before the load started further down.
        apiService = APIClient.getClient().create(APIInterface.class);
        Log.e("apiInterface:::::","apiInterface   "+APIClient.getClient());
        new Gson();
        new TypeToken<List<Datum>>(){};

        Log.e("===kkk===", "pos::::" + pos);
        Log.e("===kkk===", "position::::" + onlineList);
        Log.e("====================", "onCreateView");
        // Paging state is reset each time the view is built. The list itself is kept, so items
        // already loaded stay in it. lastpos is reset too, so the new views get a player.
        mIsLoading = false;
        is_first_data =false;
        current_page=0;
        lastpos=-1;
        layoutManager = new GridLayoutManager(HomeActivity.instance, 1);
        recyclerView.setLayoutManager(layoutManager);
        // PagerSnapHelper settles each scroll on a whole item. With full-height items, the offset
        // divided by the height in the first listener therefore gives whole page indexes.
        new PagerSnapHelper().attachToRecyclerView(recyclerView);
        onlineVideoAdapter = new VideoAdapter(onlineList, HomeActivity.instance);
        recyclerView.setAdapter(onlineVideoAdapter);

        // pos is a fragment field that survives view rebuilds, so coming back to this view returns
        // to the page last shown.
        recyclerView.scrollToPosition(pos);
        Log.e("===kkk===", "position::onlineVideoAdapter::" + onlineList);
        // setOnScrollListener replaces any listener it set before, while addOnScrollListener below
        // adds a further one, so both listeners run on every scroll.
        recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                Log.e("vvvv.....",".........onScrollStateChanged........");
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // index of the full-height page currently on screen
                int currentPosition = recyclerView.computeVerticalScrollOffset() / recyclerView.getHeight();
                // Acts only when the page index changes, so the many onScrolled calls during one
                // swipe build at most one player per page. Example: with height 1080, offset 2000
                // still gives page 1, and page 2 begins at offset 2160.
                if (currentPosition != lastpos) {
                    lastpos = currentPosition;
                    pos = lastpos;
                    if(exoPlayer!=null) {
                        // The old player is detached from this fragment and released before the
                        // next one is built; otherwise the previous video would keep playing next
                        // to the new one.
                        exoPlayer.removeListener(OnlineVideoFragment.this);
                        exoPlayer.release();
                    }
                    Log.e("vvvv.....",".........onScrolled........currentPage..."+lastpos);
                    // The holder for lastpos must already be laid out, because its player view,
                    // label and icons are used below.
                    VideoAdapter.VideoViewHolder holder = (VideoAdapter.VideoViewHolder) recyclerView.findViewHolderForAdapterPosition(lastpos);

                    currentHolder = holder;


                    // A copy in the app's Downloads folder is played in preference to the stream.
                    // The path must match the one the download tasks write: folder name plus title
                    // (with '/' and '\' as '_', as the click listeners map it) plus ".mp4".
                    String downloadFolderPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath();
                    File folder = new File(downloadFolderPath + "/" + SplashActivity.appName);
                    String title = onlineList.get(lastpos).getTitle().replace('/', '_').replace('\\', '_');
                    title = title + ".mp4";
                    File videoFile = new File(folder, "" + title);


                    Log.e("initializePlayer", "initializePlayer file2" + videoFile);
                    if(videoFile.exists()) {
                        Log.e("initializePlayer","initializePlayer111111");
                        initializePlayer(holder, String.valueOf(videoFile));
                        // A local copy needs no download button, so it is hidden for this page.
                        currentHolder.downloadLayout.setVisibility(View.GONE);
                    }else {
                        Log.e("initializePlayer","initializePlayer322222222");
                        newString = onlineList.get(lastpos).getVideo();
                        // Only whitespace is percent-encoded, each whitespace character becoming
                        // %20; all other characters reach Uri.parse unchanged. Example: "a b.mp4"
                        // becomes "a%20b.mp4".
                        String encodedUrl= newString.replaceAll("\\s", "%20");
                        Log.e("initializePlayer:::","initializePlayer::::::"+newString);

                        try {
                            DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();

                            AdaptiveTrackSelection.Factory videoTrackSelectionFactory = new AdaptiveTrackSelection.Factory(bandwidthMeter);

                            DefaultTrackSelector trackSelector = new DefaultTrackSelector(videoTrackSelectionFactory);
                            exoPlayer = ExoPlayerFactory.newSimpleInstance(HomeActivity.instance, trackSelector);
                            Uri videoUri = Uri.parse(encodedUrl);
                            Log.e("=====000===", "vvvvv" + encodedUrl);
                            // Streams go through an HTTP data source with a fixed user agent
                            // string, unlike initializePlayer, which uses the app's user agent and
                            // also accepts file paths.
                            DefaultHttpDataSourceFactory dataSourceFactory = new DefaultHttpDataSourceFactory("exoplayer_video");
                            DefaultExtractorsFactory extractorsFactory = new DefaultExtractorsFactory();
                            Log.e("=====000===", "vvvvvaa" );
                            ExtractorMediaSource mediaSource = new ExtractorMediaSource(videoUri, dataSourceFactory, extractorsFactory, null, null);
                            exoPlayer.prepare(mediaSource);
                            Log.e("=====000===", "vvvvvaabbb");

                            holder.playerView.setPlayer(exoPlayer);
                            Log.e("=====000===", "ccccc");
                            exoPlayer.setPlayWhenReady(true);
                            Log.e("simpleExoPlayer", "simpleExoPlayer::::::2222222222");
                            exoPlayer.addListener(OnlineVideoFragment.this);

                        } catch (Exception e) {
                            Toast.makeText(HomeActivity.instance, "Failed to Initialize!", Toast.LENGTH_LONG).show();
                            Log.e("Demo Activity", " Exoplayer Error " + e.toString());
                        }
                    }
                    // The label is set on every page change, from the same list entry as the
                    // video.
                    currentHolder.videoName.setText( onlineList.get(lastpos).getTitle());

                    // The play icon follows playWhenReady right after setup: it is hidden when the
                    // new player was told to play, and shown otherwise.
                    if (exoPlayer != null && exoPlayer.getPlayWhenReady()) {
                        Log.e("setVisibility", "setVisibility GONE");
                        currentHolder.playIcon.setVisibility(View.GONE);
                    } else {
                        Log.e("setVisibility", "setVisibility VISIBLE");

                        currentHolder.playIcon.setVisibility(View.VISIBLE);
                    }
                }
            }
        });

        // Requests the next page when the last item is on screen and no load is running. Example:
        // 1 visible child at first position 4 with 5 items gives 1 + 4 >= 5, so a load is due if
        // totalpage is above current_page.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {

                int visibleItemCount = layoutManager.getChildCount();
                int totalItemCount = layoutManager.getItemCount();
                int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
                boolean isNotLoadingAndNotLastPage = !mIsLoading;
                boolean isAtLastItem = visibleItemCount + firstVisibleItemPosition >= totalItemCount;
                boolean isValidFirstItem = firstVisibleItemPosition >= -1;
                boolean totalIsMoreThanVisible = totalItemCount >= 0;
                Log.e("llll.....", ".........2222....totalItemCount :: "+totalItemCount);
                Log.e("llll.....", ".........2222....pageSize :: 0");
                Log.e("llll.....", ".........2222....isValidFirstItem :: "+isValidFirstItem);
                Log.e("llll.....", ".........2222....isAtLastItem :: "+isAtLastItem);
                Log.e("llll.....", ".........2222....isNotLoadingAndNotLastPage :: "+isNotLoadingAndNotLastPage);
                Log.e("llll1.....", "...@@@@.....totalpage111 :: "+totalpage);
                Log.e("llll1.....", "...@@@@.....mCurrentPage :: "+current_page);
                Log.e("llll.....", ".........2222....totalIsMoreThanVisible :: "+totalIsMoreThanVisible);
                boolean shouldLoadMore = isValidFirstItem && isAtLastItem && totalIsMoreThanVisible && isNotLoadingAndNotLastPage;
                Log.e("llll1.....", "...@@@@.....shouldLoadMore :: "+shouldLoadMore);
                if(shouldLoadMore) {
                    // Loads only while totalpage is above current_page, the last page requested.
                    // totalpage must have been set by then, because it is an Integer and is
                    // unboxed here.
                    if(totalpage>current_page) {

                        loadVideos(false);
                    }
                }
            }
        });

        // The first page is requested only when a network is present; otherwise nothing loads
        // until the reload button is pressed.
        if(isNetworkAvailable()) {
            if(!is_first_data) {
                loadVideos(true);
            }else {
                Collections.shuffle(onlineVideoAdapter.videos);
                onlineVideoAdapter.notifyDataSetChanged();
            }
        }


        // The hint runs only while SplashActivity.nativeAdsEnabled is true, and that flag is
        // cleared right after the animation starts, so later rebuilds of this view skip it.
        ImageView hand = (ImageView) view.findViewById(R.id.hand);
        if (SplashActivity.nativeAdsEnabled) {
            hand.setVisibility(View.VISIBLE);
            Animation bounce_animation = AnimationUtils.loadAnimation(HomeActivity.instance, R.anim.slide_up);
            hand.startAnimation(bounce_animation);
            bounce_animation.setRepeatCount(Animation.INFINITE);
            bounce_animation.setAnimationListener(new HideOnAnimationEndListener(this, hand));
            SplashActivity.nativeAdsEnabled = false;
        }

        // The panel reflects the network check made at this moment; it does not change by itself
        // when connectivity changes later.
        final LinearLayout noInternetLayout = (LinearLayout) view.findViewById(R.id.no_internet);
        if (!isNetworkAvailable()) {

            noInternetLayout.setVisibility(View.VISIBLE);
        }else {
            noInternetLayout.setVisibility(View.GONE);
        }

        Button reload = view.findViewById(R.id.reload);
        // A retry starts a load only while is_first_data is false, so pressing it after a load has
        // begun does nothing. Without a network it only shows the panel again.
        reload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(isNetworkAvailable()) {
                    if(!is_first_data) {
                        loadVideos(true);
                        noInternetLayout.setVisibility(View.GONE);
                    }
                }else{
                    noInternetLayout.setVisibility(View.VISIBLE);
                }
            }
        });

        return view;
    }

    /**
     * Shares the list object with onlineList, so items added to either one are what getItemCount() counts.
     */
    public class VideoAdapter extends RecyclerView.Adapter<VideoAdapter.VideoViewHolder> {
        public List<Datum> videos;
        public final OnlineVideoFragment videosFragment = OnlineVideoFragment.this;

        public VideoAdapter(List<Datum> videos, Context activity) {
            this.videos = videos;
        }

        @Override
        public int getItemCount() {
            return videos.size();
        }

        /**
         * Hides the download button when the title's ".mp4" file already exists in the app's
         * download folder, using the same name mapping as the scroll listener. On every bind it
         * sets new share, play-toggle and download click listeners, each built with this position
         * or this holder.
         */
        @Override
        public void onBindViewHolder(@NonNull final VideoAdapter.VideoViewHolder holder, final int position) {
            final String title = videos.get(position).getTitle();
            videos.get(position).getVideo();
            String downloadFolderPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath();
            File folder = new File(downloadFolderPath + "/" + SplashActivity.appName);
            String fileName = (title.replace('/', '_').replace('\\', '_') + ".mp4");
            File videoFile = new File(folder, "" + fileName);

            if (videoFile.exists()) {

                holder.downloadLayout.setVisibility(View.GONE);
            }

            holder.shareLayout.setOnClickListener(new ShareVideoClickListener(this,position));
            holder.playerLayout.setOnClickListener(new PlayerToggleClickListener(this, holder));
            holder.downloadLayout.setOnClickListener(new DownloadVideoClickListener(this, position));
        }

        @NonNull
        @Override
        public VideoAdapter.VideoViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_online_video, parent, false);
            return new VideoAdapter.VideoViewHolder(v);
        }

        /**
         * Looks up each page's views once, when the holder is created. The player view, spinner,
         * play icon and label are then driven by the scroll listener and the player events through
         * currentHolder.
         */
        public  class VideoViewHolder extends RecyclerView.ViewHolder {
            public RelativeLayout downloadLayout, shareLayout;
            public SimpleExoPlayerView playerView;
            public TextView videoName;
            public ProgressBar progressBar;
            public RelativeLayout playerLayout;
            public ImageView playIcon;

            public VideoViewHolder(@NonNull View itemView) {
                super(itemView);
                playerView = (SimpleExoPlayerView) itemView.findViewById(R.id.exo_player_view);
                downloadLayout = (RelativeLayout) itemView.findViewById(R.id.download);
                shareLayout = (RelativeLayout) itemView.findViewById(R.id.share);
                progressBar = (ProgressBar) itemView.findViewById(R.id.progress);
                videoName = (TextView) itemView.findViewById(R.id.video_name);
                playerLayout = (RelativeLayout) itemView.findViewById(R.id.ln);
                playIcon = (ImageView) itemView.findViewById(R.id.ic_play);
            }
        }

    }



    @Override
    public void onRepeatModeChanged(int repeatMode) {
    }

    @Override
    public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {
    }

    /**
     * Reacts only to the ended, ready and buffering states and ignores the rest. On end it moves
     * to the next page unless pos is the last index; the snap scroll then fires the first scroll
     * listener, which builds that page's player. Example: with 5 items, pos 2 scrolls to 3, while
     * pos 4 stays.
     */
    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        Log.e("vvvv.....","......playbackState ::: "+playbackState);
        switch (playbackState) {
            case Player.STATE_ENDED:
                Log.e("vvvv.....",".................STATE_ENDED..");

                int last_pos=onlineVideoAdapter.getItemCount()-1;
                Log.e("vvvv.....","......nextplay..........last_pos :: "+last_pos);
                if(last_pos!=pos){
                    recyclerView.smoothScrollToPosition(pos+1);
                    Log.e("vvvv.....","......nextplay..........pos :: "+pos);
                }
                break;
            case Player.STATE_READY:
                Log.e("vvvv.....", "......STATE_READY");
                // Uses currentHolder, so it updates the page on screen when the state arrived.
                currentHolder.progressBar.setVisibility(View.GONE);
                break;
            case Player.STATE_BUFFERING:
                Log.e("vvvv.....", "......STATE_BUFFERING");

                // Shows the spinner on the current page while the player waits for data;
                // STATE_READY hides it again.
                currentHolder.progressBar.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    @Override
    public void onTimelineChanged(Timeline timeline, Object manifest, int reason) {
    }

    @Override
    public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {
    }

    @Override
    public void onLoadingChanged(boolean isLoading) {
    }

    @Override
    public void onPositionDiscontinuity(int reason) {
    }

    @Override
    public void onPlayerError(ExoPlaybackException error) {
    }

    @Override
    public void onSeekProcessed() {
    }
    @Override
    public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
    }



    /**
     * Only pauses, and keeps the player so that onResume can continue the same video.
     */
    @Override
    public void onPause() {
        super.onPause();
        if(exoPlayer!=null) {
            exoPlayer.setPlayWhenReady(false);
        }

    }
    /**
     * Restarts playback only when the pager's current item is 2; with no player yet, nothing
     * happens.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (HomeActivity.viewPager.getCurrentItem() == 2) {
            if (exoPlayer != null) {
                exoPlayer.setPlayWhenReady(true);
                exoPlayer.getPlaybackState();
            }
        }
        Log.e("======onResume========", "onResume" + exoPlayer);
        Log.e("======onResume========", "onResume  newString"+newString);
    }
    @Override
    public void onDestroy() {
        // Releases the shared player when the fragment is destroyed.
        super.onDestroy();
        if(exoPlayer!=null) {
            exoPlayer.release();
        }
    }


    /**
     * Downloads one video to currentTitle plus ".mp4" in the app folder under public Downloads,
     * with a horizontal progress dialog. The argument is the source address; the result is the
     * saved path, or null when any step fails. onPostExecute then resumes playback, may offer the
     * rating dialog, asks the media scanner to index the file and hides the download button of
     * currentHolder.
     */
    public class DownloadTask extends AsyncTask<String, String, String> {


        @Override
        public void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(HomeActivity.instance);
            progressDialog.setTitle("Downloading");
            progressDialog.setIndeterminate(false);
            // The bar runs from 0 to 100, matching the percentage computed in doInBackground.
            progressDialog.setMax(100);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            progressDialog.show();
        }

        @Override
        public String doInBackground(String... videoUrl) {
            // The path is built from currentTitle at run time, and onPostExecute builds it again
            // the same way. Both refer to the same file only if currentTitle has not changed in
            // between.
            String downloadFolderPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath();
            File folder = new File(downloadFolderPath + "/" + SplashActivity.appName);
            Log.e("======file===", "file::::" + folder);
            String title = currentTitle;
            title = title + ".mp4";
            File videoFile = new File(folder, "" + title);
            Log.e("======file===222", "file::::" + videoFile);
            if (videoFile.exists()) {
                try {
                    videoFile.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            String fileName = videoFile.getAbsolutePath();
            int count;
            try {
                // Checked before any network work. A title that resolves outside the folder aborts
                // with an IOException, which the catch below turns into a null result.
                if (!isInsideFolder(folder, videoFile)) {
                    throw new IOException("Invalid file name: " + title);
                }
                // The address is opened twice: connect() on one connection only to read the
                // content length, and openStream() for the data itself.
                URL url = new URL(videoUrl[0]);
                URLConnection connection = url.openConnection();
                connection.connect();
                // this will be useful so that you can show a tipical 0-100% progress bar
                int lenghtOfFile = connection.getContentLength();
                Log.e("ANDRO_ASYNC", "Lenght of file: " + lenghtOfFile);

                // download the file
                InputStream input = new BufferedInputStream(url.openStream(), 8192);

                // Output stream
                OutputStream output = new FileOutputStream(fileName);

                byte data[] = new byte[1024];

                long total = 0;

                // Copies in 1 KB chunks. Progress is published only when the server sent a length.
                // It is computed as total*100/length in long, so large files do not overflow
                // before the division. Example: 512,000 of 1,024,000 bytes gives 50.
                while ((count = input.read(data)) != -1) {
                    total += count;
                    // publishing the progress....
                    if (lenghtOfFile > 0) {
                        publishProgress("" + (int) ((total * 100) / lenghtOfFile));
                    }

                    // writing data to file
                    output.write(data, 0, count);
                }
                // flushing output
                output.flush();

                // closing streams
                output.close();
                input.close();
            } catch (Exception e) {
                // Any failure deletes the target file. The scroll listener plays a local copy
                // whenever one exists, so a partial file left here would be played instead of the
                // stream.
                videoFile.delete();
                return null;
            }
            return fileName;
        }


        @Override
        public void onProgressUpdate(String... progress) {
            // setting progress percentage
            Log.e("ANDRO_ASYNC", progress[0]);
            // Each update is a percentage string from doInBackground, parsed back into an int for
            // the bar.
            progressDialog.setProgress(Integer.parseInt(progress[0]));
        }


        /**
         * Passes true to the player's setPlayWhenReady, when there is one, before closing the
         * dialog. A null result means the download failed.
         */
        @Override
        public void onPostExecute(String result) {
            if (exoPlayer != null) {
                exoPlayer.setPlayWhenReady(true);
            }
            Log.e("simpleExoPlayer", "simpleExoPlayer::::::33333333333");
            progressDialog.dismiss();
            if (result == null) {
                Toast.makeText(HomeActivity.instance, "Download Failed", Toast.LENGTH_SHORT).show();
                return;
            }
            // After a success the rating dialog may appear: only while RateDialog.notNow is set
            // and the "firstrun" preference is true (its default), and then with a chance of 2 in
            // 3, since nextInt(3) gives 0, 1 or 2. Showing it clears notNow, so it does not appear
            // again until that flag is set once more.
            SharedPreferences appSharedPrefs = HomeActivity.instance.getSharedPreferences("PREFERENCE", Context.MODE_PRIVATE);
            SplashActivity.firstRun = appSharedPrefs.getBoolean("firstrun", true);
            Log.e("=====", "vvvv" + SplashActivity.firstRun);
            if (RateDialog.notNow && SplashActivity.firstRun) {
                int random = new Random().nextInt(3);
                Log.d("SSSEEE--->","---000---"+random);
                if (random == 0 || random == 1) {
                    RateDialog alert = new RateDialog(HomeActivity.instance,false);
                    alert.show();
                    RateDialog.notNow = false;
                }
            }
            String downloadFolderPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath();
            File folder = new File(downloadFolderPath + "/" + SplashActivity.appName);
            String title = currentTitle;
            title = title + ".mp4";
            File videoFile = new File(folder, "" + title);
            Uri uri = Uri.fromFile(videoFile);

            // The broadcast asks the system media scanner to index the new file, so that it
            // appears in media listings.
            HomeActivity.instance.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));

            Toast.makeText(HomeActivity.instance, "Download Successfully", Toast.LENGTH_SHORT).show();

            // Acts on currentHolder, the page on screen when the download ends, which is not the
            // starting page if the user scrolled during the download.
            currentHolder.downloadLayout.setVisibility(View.GONE);
        }

    }

    /**
     * Performs the same download as DownloadTask, with a themed dialog. On success it also hides
     * the download button, indexes the file and opens a share chooser for it. Unlike DownloadTask,
     * it leaves playback as it is.
     */
    public class DownloadAndShareTask extends AsyncTask<String, String, String> {
        @Override
        public void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(HomeActivity.instance, R.style.AppCompatAlertDialogStyle);
            progressDialog.setTitle("Downloading");
            progressDialog.setIndeterminate(false);
            progressDialog.setMax(100);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            progressDialog.show();
        }

        @Override
        public String doInBackground(String... videoUrl) {
            String downloadFolderPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath();
            File folder = new File(downloadFolderPath + "/" + SplashActivity.appName);
            String title = currentTitle;
            title = title + ".mp4";
            File videoFile = new File(folder, "" + title);
            if (videoFile.exists()) {
                try {
                    videoFile.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            String fileName = videoFile.getAbsolutePath();
            int count;
            try {
                if (!isInsideFolder(folder, videoFile)) {
                    throw new IOException("Invalid file name: " + title);
                }
                URL url = new URL(videoUrl[0]);
                URLConnection connection = url.openConnection();
                connection.connect();
                // this will be useful so that you can show a tipical 0-100% progress bar
                int lenghtOfFile = connection.getContentLength();
                Log.e("ANDRO_ASYNC", "Lenght of file: " + lenghtOfFile);

                // download the file
                InputStream input = new BufferedInputStream(url.openStream(), 8192);

                // Output stream
                OutputStream output = new FileOutputStream(fileName);

                byte data[] = new byte[1024];

                long total = 0;

                // Progress and copying work exactly as in DownloadTask, including deleting the
                // target file on any failure.
                while ((count = input.read(data)) != -1) {
                    total += count;
                    // publishing the progress....
                    if (lenghtOfFile > 0) {
                        publishProgress("" + (int) ((total * 100) / lenghtOfFile));
                    }

                    // writing data to file
                    output.write(data, 0, count);
                }
                // flushing output
                output.flush();

                // closing streams
                output.close();
                input.close();
            } catch (Exception e) {
                videoFile.delete();
                return null;
            }
            return fileName;
        }

        @Override
        public void onProgressUpdate(String... progress) {
            // setting progress percentage
            Log.e("ANDRO_ASYNC", progress[0]);
            progressDialog.setProgress(Integer.parseInt(progress[0]));

        }


        @Override
        public void onPostExecute(String result) {
            progressDialog.dismiss();
            if (result == null) {
                Toast.makeText(HomeActivity.instance, "Download Failed", Toast.LENGTH_SHORT).show();
                return;
            }
            SharedPreferences appSharedPrefs = HomeActivity.instance.getSharedPreferences("PREFERENCE", Context.MODE_PRIVATE);
            SplashActivity.firstRun = appSharedPrefs.getBoolean("firstrun", true);
            Log.e("=====", "vvvv" + SplashActivity.firstRun);
            if (RateDialog.notNow && SplashActivity.firstRun) {
                int random = new Random().nextInt(3);
                Log.d("SSSEEE--->","---000---"+random);
                if (random == 0 || random == 1) {
                    RateDialog alert = new RateDialog(HomeActivity.instance,false);
                    alert.show();
                    RateDialog.notNow = false;
                }
            }
            currentHolder.downloadLayout.setVisibility(View.GONE);
            String downloadFolderPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath();
            File folder = new File(downloadFolderPath + "/" + SplashActivity.appName);
            String title = currentTitle;
            title = title + ".mp4";
            File videoFile = new File(folder, "" + title);
            Uri uri = Uri.fromFile(videoFile);
            HomeActivity.instance.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));


            Uri fileUri = FileProvider.getUriForFile(HomeActivity.instance, HomeActivity.instance.getPackageName() + ".provider", videoFile);
            Intent shareBodyIntent = new Intent(Intent.ACTION_SEND);
            shareBodyIntent.setType("video/*");
            shareBodyIntent.putExtra(Intent.EXTRA_SUBJECT, getString(com.karumi.dexter.R.string.app_name));
            shareBodyIntent.putExtra(Intent.EXTRA_TEXT,
                    "\nTry this awesome application for Video Status Download Click the link to Download now :-" + "\n\n" + "\"https://play.google.com/store/apps/details?id=" + HomeActivity.instance.getPackageName());
            shareBodyIntent.putExtra(Intent.EXTRA_STREAM, fileUri);
            // The chooser is started from the fragment, and getString above also needs it, so the
            // fragment must still be attached when the download finishes.
            startActivity(Intent.createChooser(shareBodyIntent, "Share using"));
            Toast.makeText(HomeActivity.instance, "Download Successfully", Toast.LENGTH_SHORT).show();
        }
    }


}
