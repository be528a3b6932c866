/*
 * Shows a vertical list that snaps one video per screen and plays the video on whichever page is
 * scrolled into view, using ExoPlayer. onCreate reads the video list from shared preferences and
 * the paging numbers from the intent. Its scroll listener moves the one shared player to the new
 * page's holder, preferring a saved local copy over the streamed URL, and asks for the next page
 * near the end of the list. Player state callbacks drive the current holder's progress bar and
 * advance to the next page when a clip ends. Two AsyncTasks download the file named by videoName
 * into the app's Downloads folder, and one of them then opens a share chooser; both read
 * currentHolder and progressDialog, and VideoDownloadTask also reads player.
 */
package com.dorravia.fullscreenvideostatus;

import android.app.Activity;
import android.app.Dialog;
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
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;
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
import app.ads.OnlinePlayerAdListener;
import app.ads.ControlsToggleListener;
import app.ads.DownloadShareListener;
import app.ads.DownloadClickListener;
import app.ads.TokenCallback;
import app.rating.AdUnitIds;
import app.rating.RateDialog;

import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeBannerAd;
import com.google.android.exoplayer2.ui.SimpleExoPlayerView;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.dorravia.fullscreenvideostatus.model.APIClient;
import com.dorravia.fullscreenvideostatus.model.APIInterface;
import com.dorravia.fullscreenvideostatus.model.Datum;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.List;
import java.util.Random;

/**
 * The activity is the listener of each player it builds, so every player's state changes reach
 * onPlayerStateChanged here. The scroll listener, the adapter and the download tasks all share
 * these public fields; position, currentHolder and player are reassigned together in onScrolled.
 */
public class OnlinePlayer extends Activity implements Player.EventListener {

    /**
     * Used as the default for the int intent extras and as the starting byte count of both
     * downloads.
     */
    public static final int ZERO = 0;
    /**
     * Each download task's onPreExecute puts a new dialog here, and onCreateDialog(0) does too. A
     * task's later progress and dismiss calls go to whichever dialog the field holds at that
     * moment.
     */
    public ProgressDialog progressDialog;
    public VideoAdapter adapter;
    public RecyclerView recyclerView;
    public LinearLayoutManager layoutManager;
    /**
     * onCreate fills this by deserializing JSON, and the adapter gets the same list object, so
     * onBindViewHolder (which reads videoList) and getItemCount (which reads videos) count the
     * same items.
     */
    public List<Datum> videoList;
    /**
     * Only one player exists at a time: onScrolled removes the listener from the old player and
     * releases it before a new one is assigned, either here or through initializePlayer.
     */
    public SimpleExoPlayer player;
    /**
     * Comes from the "NAME" extra and stays fixed while the user scrolls; both download tasks
     * build their file name from it, not from the title of the page on screen.
     */
    public String videoName;
    public APIInterface apiInterface;
    public boolean isPlaying = false;
    public NativeAdLayout nativeAdLayout;
    public NativeBannerAd nativeBannerAd;
    public UnifiedNativeAd unifiedNativeAd;
    public FrameLayout adViewContainer;
    public AdView adView;
    public LinearLayout adsLayout, adsText;
    public int totalPages;
    /**
     * position starts at the "pos" extra and follows the page index computed in onScrolled;
     * onPlayerStateChanged uses it to pick the next page. currentPage and totalPages bound the
     * load-more check.
     */
    public int position, currentPage;
    /**
     * Set when a load-more is posted and cleared when its page or a failure comes back, so the
     * several scroll state changes of one swipe ask for one page only.
     */
    public boolean isLoading = false;
    /**
     * videoUrl is set to the remote URL of a page that is streamed. VideoDownloadTask calls
     * length() on it outside its try block, so it has to be non-null when that task runs.
     */
    public String videoUrl, categoryId;
    /**
     * -1 matches no page index, so the first index computed in onScrolled, including 0, counts as
     * a page change and sets up a player.
     */
    public int lastPosition = -1;
    public VideoAdapter.VideoViewHolder currentHolder; // Declare currentHolder as a member variable

    /**
     * Resolves both paths canonically, which removes ".." parts and follows links, then checks for
     * a prefix. The added separator keeps a sibling such as ".../App2/x.mp4" from passing as
     * inside ".../App". Example: a title of "../Other/a" gives ".../Other/a.mp4", which does not
     * start with ".../App/" and returns false. An IOException also returns false, so callers treat
     * a path that cannot be resolved as outside the folder.
     */
    private static boolean isInside(File folder, File file) {
        try {
            String base = folder.getCanonicalPath() + File.separator;
            return file.getCanonicalPath().startsWith(base);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Builds a fresh player for one holder from a URL or a local path and registers this activity
     * so onPlayerStateChanged() gets state changes. Failures show a toast and are logged; nothing is
     * rethrown.
     */
    public final void initializePlayer(VideoAdapter.VideoViewHolder videoViewHolder, String url) {

        try {
            // Tracks are chosen by AdaptiveTrackSelection, fed by the measured bandwidth.
            DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();
            AdaptiveTrackSelection.Factory trackSelectionFactory =
                    new AdaptiveTrackSelection.Factory(bandwidthMeter);
            player = ExoPlayerFactory.newSimpleInstance(
                    this,
                    new DefaultTrackSelector(trackSelectionFactory));

            DefaultExtractorsFactory extractorFactory = new DefaultExtractorsFactory();
            // DefaultDataSourceFactory reads local files as well as network URIs. That is why
            // onScrolled can pass a plain file path here: Uri.parse gives it no scheme, and such a
            // URI is read as a file.
            DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(this, Util.getUserAgent(this, getString(R.string.app_name)));
            Uri uri = Uri.parse(url);
            ExtractorMediaSource videoSource = new ExtractorMediaSource(uri, dataSourceFactory, extractorFactory, null, null);
            Log.e("============", "aaaaaa0::::" + url);
            // prepare starts loading; the view is attached and playWhenReady is set after it, so
            // playback begins once enough is buffered.
            player.prepare(videoSource);
            Log.e("=====000===", "vvvvvaabbb");
            videoViewHolder.playerView.setPlayer(player);
            Log.e("=====000===", "ccccc");
            player.setPlayWhenReady(true);
            player.addListener(this);

        } catch (Exception e) {
            Toast.makeText(this, "Failed to Initialize!", Toast.LENGTH_LONG).show();
            Log.e("Demo Activity", " Exoplayer Error " + e.toString());
        }
    }

    @Override
    public void onLoadingChanged(boolean isLoading) {

    }

    @Override
    public void onPositionDiscontinuity(int reason) {

    }

    @Override
    public void onRepeatModeChanged(int repeatMode) {

    }

    @Override
    public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {

    }

    @Override
    public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {

    }

    @Override
    public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {

    }

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        Log.e("vvvv.....", "......playbackState ::: " + playbackState);
        // Only buffering, ready and ended are handled; other states leave the UI unchanged.
        // currentHolder must be non-null, since each branch that uses it dereferences it.
        switch (playbackState) {
            case Player.STATE_BUFFERING:
                Log.e("vvvv.....", "......STATE_BUFFERING");
                currentHolder.progressBar.setVisibility(View.VISIBLE); // Show progress bar when buffering
                break;
            case Player.STATE_READY:
                Log.e("vvvv.....", "......STATE_READY");
                currentHolder.progressBar.setVisibility(View.GONE); // Hide progress bar when ready
                break;
            case Player.STATE_ENDED:
                Log.e("vvvv.....", ".................STATE_ENDED..");
                // At the end of a clip the list scrolls one page down unless the current page is
                // the last. Example: with 20 items last_pos is 19, so ending page 18 scrolls to 19
                // and ending page 19 does nothing. The scroll then fires onScrolled, which swaps
                // the player.
                int last_pos = adapter.getItemCount() - 1;
                Log.e("vvvv.....", "......nextplay..........last_pos :: " + last_pos);
                if (last_pos != position) {
                    recyclerView.smoothScrollToPosition(position + 1);
                    Log.e("vvvv.....", "......nextplay..........pos :: " + position);
                }
                break;
        }
    }

    @Override
    public void onSeekProcessed() {
    }

    @Override
    public void onPlayerError(ExoPlaybackException error) {

    }

    @Override
    public void onTimelineChanged(Timeline timeline, Object manifest, int reason) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_online_player);
        // The list comes from shared preferences, not from the intent, so the previous screen must
        // have stored it under "video_array". With the "" default, Gson returns null and the
        // size() call below throws.
        SharedPreferences sharedPreferences = getSharedPreferences("video_array", MODE_PRIVATE);

        String jsonResponse = sharedPreferences.getString("video_array", "");

        videoName = getIntent().getStringExtra("NAME");
        position = getIntent().getIntExtra("pos", 0);
        videoList = (List<Datum>) new Gson().fromJson(jsonResponse, new TypeToken<List<Datum>>() {}.getType());
        Log.e("kkkkkkkkkkkk", "......modelList...." + videoList.size());

        int totalItemCount = getIntent().getIntExtra("totalItemCount", ZERO);
        int pageSize = getIntent().getIntExtra("pageSize", ZERO);
        // Each extra falls back to ZERO when missing, so with no "totalpage111" extra currentPage
        // < totalPages is false and no page is ever loaded.
        totalPages = getIntent().getIntExtra("totalpage111", ZERO);
        currentPage = getIntent().getIntExtra("currentPage", ZERO);
        categoryId = getIntent().getStringExtra("cat_id");
        Log.e("currentPage>>>>>>", "currentPage" + currentPage);

        Log.e("currentPage>>>>>>", "cate_id" + categoryId);
        Log.e("===kkk===", "pos::::" + position);
        Log.e("===kkk===", "position::::" + videoList);
        recyclerView = findViewById(R.id.recycle_view);
        // A GridLayoutManager with one column lays items out as a vertical list. It is a
        // LinearLayoutManager subclass, which is what the cast in onScrollStateChanged depends on.
        layoutManager = new GridLayoutManager(this, 1);
        // The snap helper settles each fling on exactly one item. That keeps the scroll offset a
        // whole multiple of the page height, which the index formula below relies on.
        PagerSnapHelper snapHelper = new PagerSnapHelper();
        recyclerView.setLayoutManager(layoutManager);
        snapHelper.attachToRecyclerView(recyclerView);
        adapter = new VideoAdapter(videoList, this);
        recyclerView.setAdapter(adapter);
        // Opens at the video that was tapped rather than at index 0.
        recyclerView.scrollToPosition(position);
        // setOnScrollListener replaces any earlier listener instead of adding one, so this is the
        // only scroll listener.
        recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // When each item is exactly as tall as the list, offset divided by height is the
                // page index. Example: with a height of 1200, an offset of 2400 gives 2, and
                // mid-swipe at 3000 it is still 2. The index only becomes 3 at 3600, so the player
                // changes only when the next page is reached.
                int currentPosition = recyclerView.computeVerticalScrollOffset() / recyclerView.getHeight();
                if (currentPosition != lastPosition) {
                    lastPosition = currentPosition;
                    position = currentPosition;
                    // The old player's listener is removed first so the released instance sends
                    // nothing more to onPlayerStateChanged, and it is released before the next one
                    // is built so two players never run at once.
                    if (player != null) {
                        player.removeListener(OnlinePlayer.this);
                        player.release();
                    }
                    Log.e("vvvv.....", ".........onScrolled........currentPage..." + lastPosition);
                    // The state callback and both downloads update currentHolder, so it is reassigned on
                    // every page change before any new player reports state.
                    currentHolder = (VideoAdapter.VideoViewHolder) recyclerView.findViewHolderForAdapterPosition(lastPosition);
                    // Store the RecyclerView.ViewHolder as a member variable
                    File folder = new File(
                            Environment.getExternalStorageDirectory()
                                    + "/" + Environment.DIRECTORY_DOWNLOADS + "/" + SplashActivity.appName);
                    // The saved copy is looked up as <title>.mp4 in Downloads/<appName>, the same
                    // folder the download tasks write to. A title that would point outside the
                    // folder fails isInside and falls back to streaming.
                    File videoFile = new File(folder, "" + videoList.get(lastPosition).getTitle() + ".mp4");
                    Log.e("initializePlayer", "initializePlayer file2" + videoFile);
                    if (isInside(folder, videoFile) && videoFile.exists()) {
                        Log.e("initializePlayer", "initializePlayer111111");
                        initializePlayer(currentHolder, String.valueOf(videoFile));
                    } else {
                        Log.e("initializePlayer", "initializePlayer322222222");
                        videoUrl = videoList.get(lastPosition).getVideo();
                        String originalUrl = videoUrl;
                        String urlWithSpaces = originalUrl.replaceAll("\\s", "%20");
                        try {
                            DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();
                            AdaptiveTrackSelection.Factory trackSelectionFactory =
                                    new AdaptiveTrackSelection.Factory(bandwidthMeter);
                            // Builds the player like initializePlayer does, but with an HTTP-only
                            // data source that sends "exoplayer_video" as the user agent, since
                            // this branch always streams.
                            player = ExoPlayerFactory.newSimpleInstance(
                                    OnlinePlayer.this,
                                    new DefaultTrackSelector(trackSelectionFactory));

                            Uri uri = Uri.parse(urlWithSpaces);
                            Log.e("=====000===", "vvvvv" + urlWithSpaces);
                            DefaultHttpDataSourceFactory dataSourceFactory = new DefaultHttpDataSourceFactory("exoplayer_video");
                            DefaultExtractorsFactory extractorFactory = new DefaultExtractorsFactory();
                            Log.e("=====000===", "vvvvvaa");
                            ExtractorMediaSource videoSource = new ExtractorMediaSource(uri, dataSourceFactory, extractorFactory, null, null);
                            player.prepare(videoSource);
                            Log.e("=====000===", "vvvvvaabbb");
                            currentHolder.playerView.setPlayer(player);
                            Log.e("=====000===", "ccccc");
                            player.setPlayWhenReady(true);
                            player.addListener(OnlinePlayer.this);

                        } catch (Exception e) {
                            Toast.makeText(OnlinePlayer.this, "Failed to Initialize!", Toast.LENGTH_LONG).show();
                            Log.e("Demo Activity", " Exoplayer Error " + e.toString());
                        }
                    }
                    // Reads whichever player the field now holds; after a successful setup above,
                    // playWhenReady is true.
                    if (player != null && player.getPlayWhenReady()) {
                        Log.e("setVisibility", "setVisibility GONE");
                        currentHolder.playIcon.setVisibility(View.VISIBLE);
                    } else {
                        Log.e("setVisibility", "setVisibility VISIBLE");
                        currentHolder.playIcon.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int state) {
                Log.e("vvvv.....", ".........onScrollStateChanged........");
                // The cast holds because the layout manager set in onCreate is a
                // GridLayoutManager.
                LinearLayoutManager layoutManager = ((LinearLayoutManager) recyclerView.getLayoutManager());

                layoutManager.findLastCompletelyVisibleItemPosition();
                // Same page-index formula as onScrolled.
                int currentPosition = recyclerView.computeVerticalScrollOffset() / recyclerView.getHeight();
                Log.e("kkkkkkkkkkkk", "..........computeVerticalScrollOffset....." + currentPosition);
                Log.e("kkkkkkkkkkkk", "..........arrayList.size() - 4....." + (videoList.size() - 4));

                // Requests the next page once the index passes size - 4, unless a page is still
                // loading or the last page is in. With 20 videos, this happens from index 17 on,
                // because 16 < 17.
                if (!isLoading && currentPage < totalPages && (videoList.size() - 4) < currentPosition) {
                    isLoading = true;
                    // The Handler is created on the main thread, so the runnable runs there one
                    // second later. currentPage is raised before the request so the callback
                    // fetches the following page; endFailedLoad lowers it again when no page comes
                    // back.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            Log.e("kkkkkkkkkkkk", ".........getVideo....");
                            currentPage++;
                            // The next page's fetch starts with this asynchronous call, and its
                            // result goes to a TokenCallback built with this activity.
                            apiInterface.doGetTokan().enqueue(new TokenCallback(OnlinePlayer.this, false));
                        }
                    }, 1000);
                }
            }
        });

        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // stop halts playback at once, before finish tears the screen down.
                if (player != null) {
                    player.stop();
                }
                finish();
            }
        });

        // Scroll callbacks can only run after onCreate returns, so this assignment still comes
        // before the delayed load that uses apiInterface.
        apiInterface = APIClient.getClient().create(APIInterface.class);
        nativeAdLayout = findViewById(R.id.native_banner_ad_container);
        adsText = findViewById(R.id.ads_text);
        adViewContainer = findViewById(R.id.ad_view_container);
        adView = new AdView(this);
        adView.setAdUnitId(AdUnitIds.adUnitIdAlternate);
        adViewContainer.addView(adView);
        nativeBannerAd = new NativeBannerAd(this, AdUnitIds.carouselIdTertiary);
        RelativeLayout ads = findViewById(R.id.ads_space);
        boolean isOnline = false;
        ConnectivityManager connMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();

        // The device counts as online only when there is an active network that reports both
        // connected and available. When offline, the ads area is hidden and no native banner is
        // requested.
        isOnline = networkInfo != null
                && networkInfo.isConnected()
                && networkInfo.isAvailable();
        if (isOnline) {
            nativeBannerAd.setAdListener(new OnlinePlayerAdListener(OnlinePlayer.this));

            nativeBannerAd.loadAd();
        } else {
            ads.setVisibility(View.GONE);
        }

        ImageView hand = findViewById(R.id.hand);

        // The swipe hint plays only while the static flag is set, and clearing it makes later
        // openings in the same process skip the hint.
        if (SplashActivity.faceAdsEnabled) {
            hand.setVisibility(View.VISIBLE);
            swipHandAnimation(hand);
            SplashActivity.faceAdsEnabled = false;
        }

    }

    public void swipHandAnimation(View view) {
        // Starts slide_up on the hint view and sets the infinite repeat count on that same running
        // Animation object; the listener hides the view when the animation ends.
        Animation anim = AnimationUtils.loadAnimation(
                this,
                R.anim.slide_up);
        view.startAnimation(anim);
        anim.setRepeatCount(Animation.INFINITE);
        anim.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation
                                                  animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                view.setVisibility(View.GONE);

            }
        });
    }

    /**
     * An inner class, so it reads the outer videoList, isInside and other activity fields
     * directly. The listeners bound to each holder receive the adapter itself.
     */
    public class VideoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        public List<Datum> videos;
        /**
         * Exposes the enclosing activity to code that holds only the adapter.
         */
        public final OnlinePlayer onlinePlayer = OnlinePlayer.this;

        public VideoAdapter(List<Datum> videos, Context context) {
            this.videos = videos;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // attachToRoot is false because the RecyclerView adds the view itself.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_online_video, parent, false);
            return new VideoViewHolder(view);
        }

        /**
         * Holds the views of one page; currentHolder points at the instance for the page on
         * screen.
         */
        public class VideoViewHolder extends RecyclerView.ViewHolder {
            public SimpleExoPlayerView playerView;
            public RelativeLayout downloadButton, shareButton, container;
            public TextView videoNameText;
            public ImageView playIcon;
            public ProgressBar progressBar;

            public VideoViewHolder(View view) {
                super(view);
                playerView = view.findViewById(R.id.exo_player_view);
                downloadButton = view.findViewById(R.id.download);
                shareButton = view.findViewById(R.id.share);
                container = view.findViewById(R.id.ln);
                progressBar = view.findViewById(R.id.progress);

                videoNameText = view.findViewById(R.id.video_name);
                playIcon = view.findViewById(R.id.ic_play);
            }
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

            // Every holder comes from onCreateViewHolder, which only builds VideoViewHolder, so
            // the cast holds.
            VideoViewHolder videoHolder = (VideoViewHolder) holder;
            String fileName = videoList.get(position).getTitle();
            String mVideoUrl = videoList.get(position).getVideo();

            videoHolder.videoNameText.setText(fileName);
            Log.e("=====000==", ">>>>>> " + fileName);
            Log.e("=====000==", ">>>>>> " + mVideoUrl);
            // Same folder and <title>.mp4 name that onScrolled checks before streaming.
            File folder = new File(
                    Environment.getExternalStorageDirectory()
                            + "/" + Environment.DIRECTORY_DOWNLOADS + "/" + SplashActivity.appName);
            File videoFile = new File(folder, "" + fileName + ".mp4");

            // The download button is hidden when a saved copy already exists for this title and
            // shown otherwise, since a recycled holder may have hidden it.
            if (isInside(folder, videoFile) && videoFile.exists()) {
                videoHolder.downloadButton.setVisibility(View.GONE);
            } else {
                videoHolder.downloadButton.setVisibility(View.VISIBLE);
            }

            // The listeners are rebuilt on every bind so that a recycled holder acts on the
            // position it now shows.
            videoHolder.container.setOnClickListener(new ControlsToggleListener(this, videoHolder));
            videoHolder.shareButton.setOnClickListener(new DownloadShareListener(this, position));
            videoHolder.downloadButton.setOnClickListener(new DownloadClickListener(this, position));
        }

        @Override
        public int getItemCount() {
            return videos.size();
        }
    }


    @Override
    public Dialog onCreateDialog(int id) {
        // Id 0 builds a horizontal progress dialog that can't be cancelled, shows it here, and
        // stores it in progressDialog; any other id returns null.
        switch (id) {

            case 0: // we set this to 0
                progressDialog = new ProgressDialog(this);
                progressDialog.setMessage("waiting 5 minutes..");
                progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                progressDialog.setCancelable(false);
                progressDialog.show();
                return progressDialog;


            default:
                return null;
        }
    }

    /**
     * Downloads urls[0] to Downloads/<appName>/<videoName>.mp4 and shows percent progress. It then
     * scans the file and hides the download button on the current page; a failed download leaves
     * no file and only says so.
     */
    public class VideoDownloadTask extends AsyncTask {

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(OnlinePlayer.this);
            progressDialog.setTitle("Downloading");
            progressDialog.setIndeterminate(false);
            progressDialog.setMax(100);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            progressDialog.show();
        }

        @Override
        public Object doInBackground(Object[] arg0) {
            // The cast needs the argument array itself to be a String[], with the URL at index 0.
            String[] urls = (String[]) arg0;
            File folder = new File(
                    Environment.getExternalStorageDirectory()
                            + "/" + Environment.DIRECTORY_DOWNLOADS + "/" + SplashActivity.appName);

            Log.e("======file===", "file::::" + folder);
            File file = new File(folder, "" + videoName + ".mp4");
            Log.e("======file===222", "file::::" + file);
            if (file.exists()) {
                try {
                    Log.e("======file===222", "======file===222  try");

                    file.createNewFile();
                } catch (IOException e) {
                    Log.e("======file===222", "======file===222  catch");
                    e.printStackTrace();
                }
            }
            // The path written below and returned on success.
            String videoPath = file.getAbsolutePath();
            videoUrl.length();


            int count;
            try {
                // The check runs before any connection opens, so an escaping name fetches nothing
                // and the task fails.
                if (!isInside(folder, file)) {
                    throw new IOException("Invalid file name: " + videoName);
                }
                URL url = new URL(urls[0]);
                URLConnection conexion = url.openConnection();
                conexion.connect();

                // getContentLength returns -1 when the server sends no length, and then no
                // progress is published.
                int lenghtOfFile = conexion.getContentLength();
                Log.e("ANDRO_ASYNC", "Lenght of file: " + lenghtOfFile);

                // The connection above is used only for the length; openStream opens a second
                // request for the body.
                InputStream input = url.openStream();
                InputStream in = new BufferedInputStream(input, 8192);

                // Output stream
                OutputStream output = new FileOutputStream(videoPath);

                // Copies 1 KB at a time through an 8 KB buffered stream. FileOutputStream
                // truncates any existing file of that name, so a new download overwrites the old
                // copy.
                byte data[] = new byte[1024];

                // total is a long so total * 100 can't overflow. As an int it would overflow past
                // 21,474,836 bytes. Example: a length of 5,000,000 after 1,250,000 bytes gives
                // 125,000,000 / 5,000,000 = 25%.
                long total = ZERO;

                // read returns -1 at the end of the stream, which ends the loop.
                while ((count = in.read(data)) != -1) {
                    total += count;
                    // writing data to file
                    output.write(data, 0, count);

                    // publishing the progress....
                    // After this onProgressUpdate will be called; an unknown length shows none
                    if (lenghtOfFile > 0) {
                        publishProgress(new String[]{"" + (int) ((total * 100) / lenghtOfFile)});
                    }
                    Log.e("total::::::", "total:::::::::  " + total);
                }

                // flushing output
                output.flush();

                // closing streams
                output.close();
                in.close();

            } catch (Exception e) {
                // a failed download drops its partial file (never one outside the folder) and
                // returns null
                if (isInside(folder, file)) {
                    file.delete();
                }
                return null;
            }

            // Returned only when the transfer completed.
            return videoPath;
        }

        @Override
        public void onProgressUpdate(Object[] values) {
            // Each call gets the String[] passed to publishProgress, holding one percent value.
            String[] progress = (String[]) values;
            // Set progress percentage
            Log.e("ANDRO_ASYNC", progress[0]);
            // The string was built from an int in doInBackground, so parseInt gets a value from 0
            // to 100.
            progressDialog.setProgress(Integer.parseInt(progress[0]));
        }

        @Override
        public void onPostExecute(Object result) {
            // dismiss the dialog after the file was downloaded
            String filePath = (String) result;
            // Runs on the UI thread and resumes playback first, on failure as well as success, so
            // player must be non-null by now.
            player.setPlayWhenReady(true);
            progressDialog.dismiss();
            if (filePath == null) {
                Toast.makeText(OnlinePlayer.this, "Download Failed", Toast.LENGTH_SHORT).show();
                return;
            }
            // firstRun is read again from the "PREFERENCE" file, key "firstrun", defaulting to
            // true when it was never written.
            SplashActivity.firstRun = getApplicationContext().getSharedPreferences("PREFERENCE", MODE_PRIVATE).getBoolean("firstrun", true);
            Log.e("=====", "vvvv" + SplashActivity.firstRun);


            if (RateDialog.notNow && SplashActivity.firstRun) {
                Random r = new Random();
                // nextInt(3) returns 0, 1 or 2, so the rating dialog shows in two cases out of
                // three. After it shows, notNow is false and this path won't offer it again unless
                // something sets notNow back to true.
                int j = r.nextInt(3);
                Log.d("SSSEEE--->", "---000---" + j);
                if (j == 0 || j == 1) {
                    new RateDialog(OnlinePlayer.this, false).show();
                    RateDialog.notNow = false;
                }
            }

            File folder = new File(
                    Environment.getExternalStorageDirectory()
                            + "/" + Environment.DIRECTORY_DOWNLOADS + "/" + SplashActivity.appName);

            // The path is rebuilt from videoName, so it matches what doInBackground wrote only
            // while videoName is unchanged.
            File file = new File(folder, "" + videoName + ".mp4");
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri
                    .fromFile(file));

            // Asks the media scanner to add the new file to the media store so media apps can list
            // it.
            sendBroadcast(intent);

            Toast.makeText(OnlinePlayer.this, "Download Successfully", Toast.LENGTH_SHORT).show();
            // Hides the button on the page shown when the download finishes, which is the page
            // where it began only if the user has not scrolled since.
            currentHolder.downloadButton.setVisibility(View.GONE);
        }
    }


    /**
     * Runs the same download as VideoDownloadTask, then shares the file. Unlike that task, it
     * publishes progress before writing each chunk, leaves the player alone and hides the download
     * button before scanning.
     */
    public class ShareDownloadTask extends AsyncTask {

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(OnlinePlayer.this);
            progressDialog.setTitle("Downloading");
            progressDialog.setIndeterminate(false);
            progressDialog.setMax(100);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            progressDialog.show();
        }

        @Override
        public Object doInBackground(Object[] arg0) {
            // Same precondition as VideoDownloadTask: a String[] argument array with the URL at
            // index 0.
            String[] urls = (String[]) arg0;
            File folder = new File(
                    Environment.getExternalStorageDirectory()
                            + "/" + Environment.DIRECTORY_DOWNLOADS + "/" + SplashActivity.appName);
            File file = new File(folder, "" + videoName + ".mp4");
            if (file.exists()) {
                try {
                    file.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            String videoPath = file.getAbsolutePath();


            int count;
            try {
                if (!isInside(folder, file)) {
                    throw new IOException("Invalid file name: " + videoName);
                }
                URL url = new URL(urls[0]);
                URLConnection conexion = url.openConnection();
                conexion.connect();

                // -1 when the length is unknown, and then no progress is published.
                int lenghtOfFile = conexion.getContentLength();
                Log.e("ANDRO_ASYNC", "Lenght of file: " + lenghtOfFile);

                InputStream input = url.openStream();
                InputStream in = new BufferedInputStream(input, 8192);

                // Output stream
                OutputStream output = new FileOutputStream(videoPath);

                byte data[] = new byte[1024];

                // A long, for the same overflow reason as in VideoDownloadTask.
                long total = ZERO;

                while ((count = in.read(data)) != -1) {
                    total += count;
                    // publishing the progress....
                    // After this onProgressUpdate will be called; an unknown length shows none
                    if (lenghtOfFile > 0) {
                        publishProgress(new String[]{"" + (int) ((total * 100) / lenghtOfFile)});
                    }

                    // writing data to file
                    output.write(data, 0, count);
                }

                // flushing output
                output.flush();

                // closing streams
                output.close();
                in.close();

            } catch (Exception e) {
                // a failed download drops its partial file (never one outside the folder) and
                // returns null, so nothing is shared
                if (isInside(folder, file)) {
                    file.delete();
                }
                return null;
            }

            return videoPath;
        }

        @Override
        public void onProgressUpdate(Object[] values) {
            String[] progress = (String[]) values;
            // Set progress percentage
            Log.e("ANDRO_ASYNC", progress[0]);
            progressDialog.setProgress(Integer.parseInt(progress[0]));
        }

        @Override
        public void onPostExecute(Object result) {
            // dismiss the dialog after the file was downloaded
            String filePath = (String) result;
            // A null result means the transfer threw; the toast is shown and nothing is scanned or
            // shared.
            progressDialog.dismiss();
            if (filePath == null) {
                Toast.makeText(OnlinePlayer.this, "Download Failed", Toast.LENGTH_SHORT).show();
                return;
            }
            SplashActivity.firstRun = getApplicationContext().getSharedPreferences("PREFERENCE", MODE_PRIVATE).getBoolean("firstrun", true);
            Log.e("=====", "vvvv" + SplashActivity.firstRun);


            if (RateDialog.notNow && SplashActivity.firstRun) {
                Random r = new Random();
                int j = r.nextInt(3);
                Log.d("SSSEEE--->", "---000---" + j);
                if (j == 0 || j == 1) {
                    new RateDialog(OnlinePlayer.this, false).show();
                    RateDialog.notNow = false;
                }
            }
            // As in VideoDownloadTask, this is the holder of the page on screen when the task
            // finishes.
            currentHolder.downloadButton.setVisibility(View.GONE);
            File folder = new File(
                    Environment.getExternalStorageDirectory()
                            + "/" + Environment.DIRECTORY_DOWNLOADS + "/" + SplashActivity.appName);

            File file = new File(folder, "" + videoName + ".mp4");
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri
                    .fromFile(file));

            sendBroadcast(intent);

            // getUriForFile needs a provider declared with the authority <package>.provider whose
            // paths include this folder; otherwise it throws. A content URI is used because a file
            // URI can't be passed to other apps.
            Uri uri = FileProvider.getUriForFile(OnlinePlayer.this, OnlinePlayer.this.getApplicationContext().getPackageName() + ".provider", file);
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            // Sends the video as EXTRA_STREAM with a text message that includes a store link built
            // from this app's package name, and always shows the chooser.
            shareIntent.setType("video/*");
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
            String shareMessage = "\nTry this awesome application for Video Status Download Click the link to Download now :-" + "\n\n" + "\"" + "https://play.google.com/store/apps/details?id=" + OnlinePlayer.this.getPackageName();
            shareIntent.putExtra(Intent.EXTRA_TEXT, shareMessage);
            shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
            startActivity(Intent.createChooser(shareIntent, "Share using"));

            Toast.makeText(OnlinePlayer.this, "Download Successfully", Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Ends a load-more that brought no page: the flag is cleared and currentPage goes back, so the
     * next swipe near the end asks for the same page.
     */
    public void endFailedLoad() {
        isLoading = false;
        // Example: with currentPage at 2 before the swipe, the delayed runnable raised it to 3; a
        // failed fetch puts it back to 2 so the next swipe near the end asks for page 3 again.
        currentPage--;
    }

    @Override
    public void onPause() {
        if (player != null) {
            // Pauses without releasing, so onResume continues from the same position on the same
            // player.
            player.setPlayWhenReady(false);
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resumes whatever player the field holds, which is the one for the last page reached.
        if (player != null) {
            player.setPlayWhenReady(true);
        }
    }

    /**
     * Back only stops the player; leaving the screen by any way releases it here.
     */
    @Override
    public void onDestroy() {
        if (player != null) {
            player.release();
        }
        super.onDestroy();
    }
}
