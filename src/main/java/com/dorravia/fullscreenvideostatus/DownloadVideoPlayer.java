/*
 * Plays downloaded videos one per full-height page in a vertically snapping RecyclerView, starting
 * at the index given in the "pos" extra. The file list is rebuilt from JSON stored under
 * "video_array" in shared preferences. Only one ExoPlayer is kept at a time: whenever scrolling
 * lands on a new page, the old player is released, and a new one is built for that page's file,
 * bound to its view holder and listened to by this activity. Player state changes drive the
 * holder's spinner, and when a video ends the list smooth-scrolls to the next page, which triggers
 * the next swap. Lifecycle methods pause, resume and release the current player, and the screen
 * also shows ads and a one-time swipe hint.
 */
package com.dorravia.fullscreenvideostatus;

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

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

import app.ads.DeleteVideoClickListener;
import app.ads.FacebookAdListener;
import app.ads.FullscreenToggleListener;
import app.ads.ShareClickListener;
import app.rating.AdUnitIds;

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
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.unity3d.ads.UnityAds;

import java.io.File;
import java.util.ArrayList;

/**
 * Receives events from whichever player is current; only playback state changes do anything.
 */
public class DownloadVideoPlayer extends Activity implements Player.EventListener {

    public static final int DEFAULT_POSITION = 0;
    /**
     * -1 is never a real page, so the first scroll callback always counts as entering a new page
     * and creates the first player.
     */
    public int currentPage = -1;
    /**
     * Index of the page now playing: it starts from the "pos" extra, is updated on every page
     * change, and is used to pick the next video when one ends.
     */
    public int position;
    public SimpleExoPlayer player;
    public RecyclerView recyclerView;
    public ArrayList<File> videoFiles;
    public VideoListAdapter adapter;
    /**
     * Holder of the page the player is bound to; onPlayerStateChanged shows and hides this
     * holder's progress bar.
     */
    public VideoListAdapter.VideoViewHolder currentHolder;

    public AdView adView;
    public FrameLayout adViewContainer;

    public NativeAdLayout nativeAdLayout;
    public NativeBannerAd nativeBannerAd;
    public UnifiedNativeAd unifiedNativeAd;

    public LinearLayout adsContainer;
    public LinearLayout adsText;


    public String videoPath;
    public boolean isPlaying = false;


    @Override
    public void onBackPressed() {
        if (player != null) {
            player.stop();
        }
        super.onBackPressed();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_download_video_player);


        // A Unity ad is shown on entry only if one is already ready; otherwise the screen
        // continues without it.
        if (UnityAds.isReady()) {
            Log.e("h----", "DownloadVideoPlayer--isReady....");
            UnityAds.show(this);
        }

        SharedPreferences prefs = getSharedPreferences("video_array", MODE_PRIVATE);
        String serializedObject = prefs.getString("video_array", "");
        getIntent().getStringExtra("NAME");
        // Falls back to DEFAULT_POSITION, the first video, when the intent carries no "pos" extra.
        position = getIntent().getIntExtra("pos", DEFAULT_POSITION);
        // Gson rebuilds the list of File objects from the stored JSON; the TypeToken carries the
        // generic element type.
        videoFiles = new Gson().fromJson(serializedObject, new TypeToken<ArrayList<File>>() {
        }.getType());
        Log.e("===vvvv===", "pos::::" + position);
        Log.e("===vvvv===", "position::::" + videoFiles);


        recyclerView = (RecyclerView) findViewById(R.id.recycle_view);
        GridLayoutManager manager = new GridLayoutManager(DownloadVideoPlayer.this, 1);
        // PagerSnapHelper settles each fling on a single item, so a one-column list pages like a
        // vertical pager.
        SnapHelper helper = new PagerSnapHelper();
        recyclerView.setLayoutManager(manager);
        helper.attachToRecyclerView(recyclerView);
        // The adapter receives this same list object, so its count and the activity's index
        // lookups always agree.
        adapter = new VideoListAdapter(videoFiles, this);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                Log.e("vvvv.....", ".........onScrollStateChanged........");


            }

            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                Log.e("vvvv.....", ".........onScrolled........");
                // Integer division of the scroll offset by the list height gives the page in view.
                // With a 2000 px tall list and an offset of 4100, the page is 2. The formula
                // treats each item as one list height tall, so the index changes only when the
                // offset reaches the next full multiple.
                final int pageIndex = view.computeVerticalScrollOffset() / view.getHeight();
                if (pageIndex != currentPage) {
                    currentPage = pageIndex;
                    position = pageIndex;
                    if (player != null) {
                        // The old player's listener is removed before release, so its last events
                        // cannot reach onPlayerStateChanged and touch the new page's holder.
                        player.removeListener(DownloadVideoPlayer.this);
                        player.release();
                    }
                    Log.e("vvvv.....", ".........onScrolled........currentPage..." + currentPage);
                    // Looks up the holder for the new page; RecyclerView returns one only if that
                    // item is currently laid out.
                    currentHolder = (VideoListAdapter.VideoViewHolder) view.findViewHolderForAdapterPosition(currentPage);
                    videoPath = videoFiles.get(currentPage).getPath();
                    String link = videoPath.replaceAll("\\s", "%20");


                    try {

                        // A fresh player is built on every page change; the adaptive track
                        // selector uses the bandwidth meter to choose tracks.
                        DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();
                        AdaptiveTrackSelection.Factory videoTrackSelectionFactory = new AdaptiveTrackSelection.Factory(bandwidthMeter);
                        DefaultTrackSelector trackSelector = new DefaultTrackSelector(videoTrackSelectionFactory);
                        player = ExoPlayerFactory.newSimpleInstance(DownloadVideoPlayer.this, trackSelector);

                        DefaultExtractorsFactory extractorsFactory = new DefaultExtractorsFactory();
                        DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(DownloadVideoPlayer.this, Util.getUserAgent(DownloadVideoPlayer.this, getString(R.string.app_name)));

                        // The file path is parsed as a Uri and read through the default data
                        // source with the default extractors; the trailing nulls leave out the
                        // event handler and the listener.
                        ExtractorMediaSource videoSource = new ExtractorMediaSource(Uri.parse(videoPath),
                                dataSourceFactory, extractorsFactory, null, null);

                        Log.e("============", "aaaaaa0::::" + videoPath);

                        player.prepare(videoSource);

                        Log.e("=====000===", "vvvvvaabbb");

                        // Binding the player to this page's view is what makes the new video
                        // appear; without it, playback would have no view to render into.
                        currentHolder.playerView.setPlayer(player);


                        Log.e("=====000===", "ccccc");
                        // Playback starts as soon as the source is prepared, and the listener is
                        // added last so that events start with this player.
                        player.setPlayWhenReady(true);
                        player.addListener(DownloadVideoPlayer.this);

                    } catch (Exception e) {

                        // Any failure while building or binding the player is shown in a toast and
                        // logged, rather than ending the activity.
                        Toast.makeText(DownloadVideoPlayer.this, "Failed to Initialize!", Toast.LENGTH_LONG).show();
                        Log.e("Demo Activity", " Exoplayer Error " + e.toString());

                    }

                    // The play icon is hidden while the player is set to start when ready, and
                    // shown otherwise.
                    if (player != null && player.getPlayWhenReady()) {
                        Log.e("setVisibility", "setVisibility GONE");
                        currentHolder.playIcon.setVisibility(View.GONE);
                    } else {
                        Log.e("setVisibility", "setVisibility VISIBLE");
                        currentHolder.playIcon.setVisibility(View.VISIBLE);
                    }
                }
            }
        });


        // Jumping to the start position lays out the list, and RecyclerView then reports an
        // onScrolled call with zero deltas; that call creates the first player for this page.
        recyclerView.scrollToPosition(position);


        ImageView backImageView = findViewById(R.id.back);
        backImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (player != null) {
                    // Pauses and stops the player before finishing, so the sound ends at once
                    // rather than when the activity is destroyed.
                    player.setPlayWhenReady(false);
                    player.stop();
                }

                finish();

            }
        });


        app.util.DownloadFolder.onPlayerCreated(this);


        nativeAdLayout = findViewById(R.id.native_banner_ad_container);

        adsText = findViewById(R.id.ads_text);

        adViewContainer = findViewById(R.id.ad_view_container);
        adView = new AdView(DownloadVideoPlayer.this);
        adView.setAdUnitId(AdUnitIds.adUnitIdAlternate);
        adViewContainer.addView(adView);


        nativeBannerAd = new NativeBannerAd(this, AdUnitIds.carouselIdTertiary);

        RelativeLayout ads_space = findViewById(R.id.ads_space);
        // Uses the same connectivity rule as the banner in the photo screen: the ad is requested
        // only with an active, connected and available network, and otherwise the ad space is
        // hidden.
        NetworkInfo activeNetworkInfo = ((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        boolean isConnected = activeNetworkInfo != null && activeNetworkInfo.isConnected() && activeNetworkInfo.isAvailable();
        if (isConnected) {
            nativeBannerAd.setAdListener(new FacebookAdListener(DownloadVideoPlayer.this));
            nativeBannerAd.loadAd();
        } else {
            ads_space.setVisibility(View.GONE);
        }


        ImageView hand = findViewById(R.id.hand);

        // The swipe hint shows only while the static flag is set, and the flag is cleared right
        // away, so later openings in the same process skip the hint.
        if (SplashActivity.onlineAdsEnabled) {
            hand.setVisibility(View.VISIBLE);
            swipHandAnimation(hand);
            SplashActivity.onlineAdsEnabled = false;
        }
    }

    @Override
    public void onPause() {
        // Only the play-when-ready flag is toggled, so the player keeps its position and onResume
        // continues from where it paused.
        if (player != null) {
            player.setPlayWhenReady(false);
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (player != null) {
            player.setPlayWhenReady(true);
        }
    }

    @Override
    public void onDestroy() {
        // Releases the last player created; earlier players were released on each page change.
        if (player != null) {
            player.release();
        }
        super.onDestroy();
    }


    /**
     * Required by Player.EventListener; among these callbacks, only onPlayerStateChanged acts on
     * events.
     */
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
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        Log.e("vvvv.....", "......playbackState ::: " + playbackState);

        // Other states, such as idle, change nothing.
        switch (playbackState) {
            case Player.STATE_BUFFERING:
                Log.e("vvvv.....", "......STATE_BUFFERING");
                // Buffering and ready toggle the spinner on the page the player is bound to.
                currentHolder.progressBar.setVisibility(View.VISIBLE);
                break;
            case Player.STATE_READY:
                Log.e("vvvv.....", "......STATE_READY");
                currentHolder.progressBar.setVisibility(View.GONE);
                break;
            case Player.STATE_ENDED:
                Log.e("vvvv.....", ".................STATE_ENDED..");
                // At the end of a video, the list scrolls to the next page unless this is the last
                // one. With five videos, last_pos is 4, so finishing page 2 scrolls to page 3,
                // while finishing page 4 stays put. The scroll fires onScrolled, which swaps in
                // the next player.
                int last_pos = adapter.getItemCount() - 1;
                Log.e("vvvv.....", "......nextplay..........last_pos :: " + last_pos);
                if (last_pos != position) {
                    // move on to the next video
                    recyclerView.smoothScrollToPosition(position + 1);
                    Log.e("vvvv.....", "......nextplay..........pos :: " + position);

                }

                break;

        }

    }


    @Override
    public void onRepeatModeChanged(int repeatMode) {

    }


    @Override
    public void onPlayerError(ExoPlaybackException error) {

    }

    @Override
    public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {

    }

    @Override
    public void onPositionDiscontinuity(int reason) {

    }

    @Override
    public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {

    }

    @Override
    public void onSeekProcessed() {

    }

    /**
     * Supplies one full-page item per video file and wires each item's buttons to listeners built
     * from this adapter, the bound position or the holder.
     */
    public class VideoListAdapter extends RecyclerView.Adapter {
        public ArrayList<File> videoFiles;
        public final DownloadVideoPlayer downloadVideoPlayer = DownloadVideoPlayer.this;

        public VideoListAdapter(ArrayList<File> videoFiles, Context context) {
            this.videoFiles = videoFiles;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_download_video, parent, false);
            return new VideoViewHolder(v);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

            VideoViewHolder videoViewHolder = (VideoViewHolder) holder;


            // Name and path are read from the activity's list, which is the same object as this
            // adapter's videoFiles.
            String vidName = DownloadVideoPlayer.this.videoFiles.get(position).getName();
            String vidPath = DownloadVideoPlayer.this.videoFiles.get(position).getPath();

            Log.e("=====000==", ">>>>>> " + vidName);
            Log.e("=====000==", ">>>>>> " + vidPath);


            String root = Environment.getExternalStorageDirectory().toString() + "/" + SplashActivity.appName;
            File myDir = new File(root);
            String fname = vidName + ".mp4";
            String vidFullPath = "" + fname;
            new File(myDir, vidFullPath);

            videoViewHolder.textView.setText(vidName);

            // The share listener captures this bind position, so it acts on whichever video was at
            // this index when the item was bound.
            videoViewHolder.shareDe.setOnClickListener(new ShareClickListener(this, position));

            videoViewHolder.delete.setOnClickListener(new DeleteVideoClickListener(this));

            File photoFullPathName = Environment.getExternalStorageDirectory();
            String videoFullPath = SplashActivity.downloadPath + "/" + vidName;
            new File(photoFullPathName, videoFullPath);

            videoViewHolder.thumbnail.setBackgroundResource(R.drawable.ic_delete);

            // The listener on the download icon receives the holder itself as well as the adapter,
            // so it can work on this page's views.
            videoViewHolder.iconDownload.setOnClickListener(new FullscreenToggleListener(this, videoViewHolder));

        }

        @Override
        public int getItemCount() {
            return videoFiles.size();
        }


        /**
         * Looks up each page's child views once at creation, so binding and the player code can
         * reach them directly.
         */
        public class VideoViewHolder extends RecyclerView.ViewHolder {


            public SimpleExoPlayerView playerView;
            public RelativeLayout iconDownload;
            public ImageView thumbnail;
            public RelativeLayout delete;
            public RelativeLayout shareDe;

            public ProgressBar progressBar;
            public TextView textView;
            public ImageView playIcon;

            public VideoViewHolder(View itemView) {
                super(itemView);

                playerView = itemView.findViewById(R.id.exo_player_view);
                iconDownload = itemView.findViewById(R.id.download);
                thumbnail = itemView.findViewById(R.id.bg);
                delete = itemView.findViewById(R.id.ln);
                shareDe = itemView.findViewById(R.id.share);
                progressBar = itemView.findViewById(R.id.progress);
                textView = itemView.findViewById(R.id.video_name);

                playIcon = itemView.findViewById(R.id.ic_play);

            }
        }

    }


    /**
     * Starts the slide_up animation on the hint and sets it to repeat indefinitely; the listener
     * hides the hint if the animation ends, and its start and repeat callbacks do nothing.
     */
    public void swipHandAnimation(final View hand) {
        final Animation anim = AnimationUtils.loadAnimation(this, R.anim.slide_up);
        hand.startAnimation(anim);
        anim.setRepeatCount(Animation.INFINITE);
        anim.setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationEnd(Animation animation) {
                hand.setVisibility(View.GONE);
            }

            public void onAnimationRepeat(Animation animation) {}
            public void onAnimationStart(Animation animation) {}
        });
    }
}
