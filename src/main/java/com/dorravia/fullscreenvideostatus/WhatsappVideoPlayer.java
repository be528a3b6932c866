/*
 * Plays a list of video files as a vertical feed that shows one item per screen, starting at the
 * "pos" index. The list is read back from JSON in the "video_array" preferences and shown in a
 * RecyclerView with pager-style snapping. Scrolling works out the page from the scroll offset, and
 * each new page releases the previous ExoPlayer and binds a fresh one to that page's holder, which
 * becomes currentHolder. The activity is the player's event listener: buffering and ready states
 * toggle the holder's spinner, and the end of a clip smooth-scrolls to the next item, which starts
 * it through the same scroll path. Pause, resume and destroy are forwarded to the current player.
 */
package com.dorravia.fullscreenvideostatus;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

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
import com.google.android.exoplayer2.util.Util;

import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeBannerAd;
import com.google.android.exoplayer2.ui.SimpleExoPlayerView;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import app.ads.DownloadClickListener2;
import app.ads.PlayToggleClickListener;
import app.ads.ShareVideoClickListener;
import app.ads.VideoPlayerFbAdListener;
import app.rating.AdUnitIds;

import java.io.File;
import java.util.ArrayList;

public class WhatsappVideoPlayer extends Activity implements Player.EventListener {


    public SimpleExoPlayer player;
    public RecyclerView recyclerView;
    public ArrayList<File> videoFiles;



    /**
     * -1 matches no page, so the first onScrolled call starts playback whichever page it computes.
     */
    public int currentPage = -1;

    public String videoPath;

    public NativeAdLayout nativeAdContainer;
    public LinearLayout adsTextLayout, adsBannerLayout;
    public NativeBannerAd nativeBannerAd;

    public static final int defaultPosition = 0;
    /**
     * Index of the playing page; set from "pos" at creation, overwritten on every page change, and
     * read when a clip ends to pick the next one.
     */
    public int position;
    public FrameLayout adViewContainer;
    public com.google.android.gms.ads.AdView adView;
    public UnifiedNativeAd unifiedNativeAd;
    public VideoListAdapter adapter;
    public boolean isPlaying = false;

    /**
     * Only onPlayerStateChanged reacts to the player; this and the other empty overrides satisfy
     * Player.EventListener and ignore their events.
     */
    @Override
    public void onSeekProcessed() {

    }

    @Override
    public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {

    }

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {

        Log.e("vvvv.....", "......playbackState ::: " + playbackState);

        // 2 = buffering, 3 = ready, 4 = ended
        switch (playbackState) {

            case Player.STATE_BUFFERING:
                Log.e("vvvv.....", "......STATE_BUFFERING");
                // currentHolder is assigned in onScrolled before this activity is added as
                // listener, so these callbacks refer to the page that owns the player.
                currentHolder.progressBar.setVisibility(View.VISIBLE);
                break;
            case Player.STATE_READY:
                Log.e("vvvv.....", "......STATE_READY");
                currentHolder.progressBar.setVisibility(View.GONE);
                break;
            case Player.STATE_ENDED:
                Log.e("vvvv.....", ".................STATE_ENDED..");

                // Auto-advance: with 5 items last_pos is 4, so a clip ending at position 2 scrolls
                // to 3, while one ending at 4 stays put and the feed stops on the last video.
                int last_pos = adapter.getItemCount() - 1;
                Log.e("vvvv.....", "......nextplay..........last_pos :: " + last_pos);

                if (last_pos != position) {

                    // The smooth scroll moves the offset, which makes onScrolled release this
                    // player and start the next one; nothing here plays it directly.
                    recyclerView.smoothScrollToPosition(position + 1);
                    Log.e("vvvv.....", "......nextplay..........pos :: " + position);

                }
                break;
        }


    }


    @SuppressLint("WrongViewCast")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_whatsapp_video_player);

        // The list must already be stored as JSON under this key before launch; the intent carries
        // only the index, which falls back to 0 when "pos" is missing.
        SharedPreferences mPrefs = getSharedPreferences("video_array", MODE_PRIVATE);
        String video_array = mPrefs.getString("video_array", "");

        String Name = getIntent().getStringExtra("NAME");
        position = getIntent().getIntExtra("pos", defaultPosition);

        videoFiles = new Gson().fromJson(video_array, new TypeToken<ArrayList<File>>() {
        }.getType());
        Log.e("===kkk===", "pos::::" + position);


        Log.e("===kkk===","position::::"+videoFiles);

        recyclerView = findViewById(R.id.recycle_view);
        // A one-column grid lays items out as a single vertical list, and PagerSnapHelper makes
        // each fling settle on exactly one item.
        GridLayoutManager layoutManager = new GridLayoutManager(WhatsappVideoPlayer.this, 1);
        SnapHelper linearSnapHelper = new PagerSnapHelper();

        recyclerView.setLayoutManager(layoutManager);
        linearSnapHelper.attachToRecyclerView(recyclerView);

        adapter = new VideoListAdapter(videoFiles, WhatsappVideoPlayer.this);

        recyclerView.setAdapter(adapter);


        // Layout runs after onCreate returns, once the listener below is attached, and
        // RecyclerView reports a changed visible range through onScrolled(0, 0), which starts the
        // start item's video.
        recyclerView.scrollToPosition(position);
        recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                Log.e("vvvv.....", ".........onScrollStateChanged........");
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

                // Each item is treated as one RecyclerView height tall: with a height of 2000 px,
                // offsets 4000 to 5999 give page 2, so the page changes as soon as the offset
                // crosses a multiple of the height, which can be mid-drag.
                int page = recyclerView.computeVerticalScrollOffset() / recyclerView.getHeight();
                if (page != currentPage) {

                    currentPage = page;
                    position = currentPage;

                    // The old player is detached and released before a new one is made, so only
                    // one player is alive and it no longer reports states to a holder about to be
                    // replaced.
                    if(player != null ) {
                        player.removeListener(WhatsappVideoPlayer.this);
                        player.release();
                    }

                    Log.e("vvvv.....", ".........onScrolled........currentPage..." + currentPage);

                    // The holder is looked up by adapter position, so it is the one currently laid
                    // out for this page.
                    currentHolder = (VideoListAdapter.VideoViewHolder) recyclerView.findViewHolderForAdapterPosition(currentPage);
                    // The path is used as the media Uri; with no scheme, ExoPlayer's default data
                    // source reads it as a local file.
                    videoPath = videoFiles.get(currentPage).getPath();
                    videoPath.replaceAll("\\s","%20");

                    try {

                        DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();
                        AdaptiveTrackSelection.Factory trackSelectionFactory = new AdaptiveTrackSelection.Factory(bandwidthMeter);


                        player = ExoPlayerFactory.newSimpleInstance(WhatsappVideoPlayer.this, new DefaultTrackSelector(trackSelectionFactory));

                        DefaultExtractorsFactory extractorsFactory = new DefaultExtractorsFactory();
                        DefaultDataSourceFactory factory =
                                new DefaultDataSourceFactory(WhatsappVideoPlayer.this,
                                        Util.getUserAgent(WhatsappVideoPlayer.this, getString(R.string.app_name)));
                        // DefaultExtractorsFactory lets the source probe the container format
                        // itself; the two nulls leave out the event handler and listener.
                        ExtractorMediaSource mediaSource =
                                new ExtractorMediaSource(Uri.parse(videoPath),
                                        factory, extractorsFactory, null, null);

                        player.prepare(mediaSource);
                        Log.e("=====000===","vvvvvaabbb");

                        // Binding the player to the holder's view shows the video in the page just
                        // reached, and playback starts once the source is ready.
                        currentHolder.playerView.setPlayer(player);

                        Log.e("=====000===","ccccc");
                        player.setPlayWhenReady(true);
                        player.addListener(WhatsappVideoPlayer.this);

                    } catch (Exception exception) {
                        // Any failure while building or preparing the player is only reported by
                        // toast and log, and the page is left without playback.
                        Toast.makeText(WhatsappVideoPlayer.this, "Failed to Initialize!", Toast.LENGTH_LONG).show();
                        Log.e("Demo Activity", " Exoplayer Error " + exception.toString());
                    }


                    // The play icon is hidden when a player exists and is set to play, and shown
                    // otherwise.
                    if (player != null && player.getPlayWhenReady()) {
                        Log.e("setVisibility", "setVisibility GONE");
                        currentHolder.playIcon.setVisibility(View.GONE);
                    }
                    else {
                        Log.e("setVisibility", "setVisibility VISIBLE");
                        currentHolder.playIcon.setVisibility(View.VISIBLE);
                    }


                }


            }
        });



        ImageView back = findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Stopping halts playback at once; the player is released later in onDestroy.
                if (player != null)
                {
                    player.stop();
                }

                WhatsappVideoPlayer.this.finish();
            }
        });


        nativeAdContainer = findViewById(R.id.native_banner_ad_container);
        adsTextLayout = findViewById(R.id.ads_text);
        adViewContainer = findViewById(R.id.ad_view_container);
        adView = new com.google.android.gms.ads.AdView(this);
        adView.setAdUnitId(AdUnitIds.adUnitIdAlternate);
        adViewContainer.addView(adView);
        nativeBannerAd = new NativeBannerAd(this, AdUnitIds.carouselIdTertiary);

        RelativeLayout adContainer = (RelativeLayout) findViewById(R.id.ads_space);

        // The banner is requested only when a network is connected and available at creation;
        // otherwise its area is collapsed.
        ConnectivityManager cm =  (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        boolean isConnected = activeNetwork != null && activeNetwork.isConnected() && activeNetwork.isAvailable();
        if (isConnected)
        {
            nativeBannerAd.setAdListener(new VideoPlayerFbAdListener(WhatsappVideoPlayer.this));
            nativeBannerAd.loadAd();

        } else {
            adContainer.setVisibility(View.GONE);
        }
        ImageView handImage = (ImageView) findViewById(R.id.hand);

        // SplashActivity.unityAdsEnabled is static, and clearing it here means the swipe hint
        // shows only on the first player screen opened while it is set.
        if(SplashActivity.unityAdsEnabled){
            handImage.setVisibility(View.VISIBLE);
            swipHandAnimation(handImage);
            SplashActivity.unityAdsEnabled=false;

        }
    }

    @Override
    public void onPause() {

        if (player != null) {
            // Pausing keeps the player and its position, so onResume continues the same clip.
            player.setPlayWhenReady(false);
        }


        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if(player!=null){
            player.setPlayWhenReady(true);
        }
    }

    @Override
    public void onDestroy() {
        if (player != null) {
            // Each page change released its predecessor, so only the last page's player is still
            // alive here.
            player.release();
        }
        super.onDestroy();
    }

    /**
     * Binds one full-screen page per video file: the name label, the download button state, and
     * the share, play-toggle and download listeners.
     */
    public class VideoListAdapter extends RecyclerView.Adapter<VideoListAdapter.VideoViewHolder> {


        public ArrayList<File> videoFiles;
        public Context context;
        public final WhatsappVideoPlayer player = WhatsappVideoPlayer.this;

        public VideoListAdapter(ArrayList<File> videoFiles, Context context) {
            this.videoFiles = videoFiles;
            this.context = context;
        }

        @NonNull
        @Override
        public VideoViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
             View inflatedView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_online_video, parent, false);
            return new VideoViewHolder(inflatedView);
        }

        @Override
        public void onBindViewHolder(@NonNull VideoViewHolder holder, int position) {


            // Reads the activity's list, which is the same list passed to this adapter in
            // onCreate, so positions match getItemCount.
            String vid_name = WhatsappVideoPlayer.this.videoFiles.get(position).getName();
            String vid_path = WhatsappVideoPlayer.this.videoFiles.get(position).getPath();



            Log.e("=====000==", ">>>>>> " + vid_name);
            Log.e("=====000==", ">>>>>> " + vid_path);

            // Two download locations are checked, appName/name.mp4 and downloadPath/name, and
            // either one existing hides the button.
            File dir = new File(Environment.getExternalStorageDirectory() + "/" + SplashActivity.appName);
            File file = new File(dir, vid_name + ".mp4" + "");
            // Holders are recycled, so the button is reset to visible before the checks; otherwise
            // a hidden button would carry over to a page not yet downloaded.
            holder.downloadButton.setVisibility(View.VISIBLE);
            if (file.exists()) {
                holder.downloadButton.setVisibility(View.GONE);
            }
            holder.videoName.setText(vid_name);


            // New listeners are created on every bind with this bind's position and holder,
            // replacing any left from a recycled use.
            holder.shareButton.setOnClickListener(new ShareVideoClickListener(WhatsappVideoPlayer.VideoListAdapter.this, position));
            holder.container.setOnClickListener(new PlayToggleClickListener(WhatsappVideoPlayer.VideoListAdapter.this,holder));
            File saveFile = new File(Environment.getExternalStorageDirectory(), SplashActivity.downloadPath + "/" + vid_name);
            Log.e("saveFile", "name::::" + saveFile);
            if (saveFile.exists()) {
                holder.downloadButton.setVisibility(View.GONE);
            }

            // The download listener gets the downloadPath/name file, the same target whose
            // existence hides the button.
            holder.downloadButton.setOnClickListener(new DownloadClickListener2(WhatsappVideoPlayer.VideoListAdapter.this,saveFile,holder));
        }

        @Override
        public int getItemCount() {
            return videoFiles.size();
        }

        /**
         * Looks up each page's views once, when the holder is created, so binding and playback
         * code reuse them.
         */
        public class VideoViewHolder extends RecyclerView.ViewHolder {
            public SimpleExoPlayerView playerView;
            public TextView videoName;
            public ImageView playIcon;
            public ProgressBar progressBar;

            public RelativeLayout shareButton, downloadButton, container;


            public VideoViewHolder(View itemView) {
                super(itemView);
                playerView = itemView.findViewById(R.id.exo_player_view);
                downloadButton = itemView.findViewById(R.id.download);
                shareButton = itemView.findViewById(R.id.share);
                progressBar = itemView.findViewById(R.id.progress);
                videoName = itemView.findViewById(R.id.video_name);
                container = itemView.findViewById(R.id.ln);
                playIcon = itemView.findViewById(R.id.ic_play);

            }
        }
    }

    /**
     * Holder of the page whose player is live; it is replaced on each page change and read by the
     * state callbacks and the play-icon logic.
     */
    public VideoListAdapter.VideoViewHolder currentHolder;


    @Override
    public void onPlayerError(ExoPlaybackException error) {

    }

    @Override
    public void onRepeatModeChanged(int repeatMode) {

    }

    @Override
    public void onPositionDiscontinuity(int reason) {

    }

    @Override
    public void onLoadingChanged(boolean isLoading) {

    }

    @Override
    public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {

    }

    @Override
    public void onTimelineChanged(Timeline timeline, @Nullable Object manifest, int reason) {
    }

    @Override
    public void onTracksChanged(@NonNull TrackGroupArray trackGroups, @NonNull TrackSelectionArray trackSelections) {

    }

    /**
     * Plays the slide_up animation on the hint image, set to repeat indefinitely, and hides the
     * image when the animation reports its end.
     */
    public void swipHandAnimation(final View hand){

        Animation slideUpIn = AnimationUtils.loadAnimation(this, R.anim.slide_up);
        hand.startAnimation(slideUpIn);
        slideUpIn.setRepeatCount(Animation.INFINITE);
        slideUpIn.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                hand.setVisibility(View.GONE);

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }
}
