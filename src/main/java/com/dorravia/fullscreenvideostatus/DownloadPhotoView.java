/*
 * Shows downloaded images from MediaFileLister.imageFiles in a swipeable pager that opens at the
 * index passed in the "pos" extra, with share and delete actions that act on whichever page is
 * current. The pager, the share handler and the delete handler all use the pager's current item as
 * an index into that same static list, so they agree only while the list keeps its order. A native
 * banner ad is requested when a network is connected; otherwise its area is hidden. Deleting
 * reloads the list, refreshes another screen's recycler through static references, and then closes
 * this screen.
 */
package com.dorravia.fullscreenvideostatus;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.StrictMode;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.ads.DownloadPhotoAdListener;
import app.onlinevideo.OnlineVideoFragment;
import app.rating.AdUnitIds;
import app.rating.MediaFileLister;

import com.bumptech.glide.Glide;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeBannerAd;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.view.attrs.ZoomImageView;

import java.io.File;
import java.util.ArrayList;

public class DownloadPhotoView extends Activity {
    /**
     * Starting page index as text, read from the "pos" extra and parsed to an int for the pager.
     */
    public String position;

    public static final int DEFAULT_POSITION = 0;
    public RelativeLayout shareButtonLayout, deleteButtonLayout;

    public ViewPager viewPager;
    public ImageView backButton;
    public AdView adView;
    public FrameLayout adViewContainer;

    public NativeAdLayout nativeAdLayout;
    public NativeBannerAd nativeBannerAd;
    public UnifiedNativeAd unifiedNativeAd;

    public LinearLayout adsContainer;
    public LinearLayout adsText;


    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_download_photo_view);
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
        this.viewPager = (ViewPager) findViewById(R.id.viewPager);
        // The adapter gets the shared static list itself, so its page count and pages come
        // straight from MediaFileLister.imageFiles.
        PhotoPagerAdapter adapter = new PhotoPagerAdapter(this, MediaFileLister.imageFiles);
        this.viewPager.setAdapter(adapter);

        // The "pos" extra must be present and its text must parse as an int; a missing extra fails
        // here, and non-numeric text fails in parseInt on the next line.
        this.position = getIntent().getExtras().get("pos").toString();

        // This must follow setAdapter, because a pager with no adapter ignores the call; an index
        // past the end is clamped to the last page.
        this.viewPager.setCurrentItem(Integer.parseInt(this.position));

        this.backButton = (ImageView) findViewById(R.id.backBtn);
        this.backButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                DownloadPhotoView.this.finish();
            }
        });


        nativeAdLayout = findViewById(R.id.native_banner_ad_container);

        adsText = findViewById(R.id.ads_text);

        adViewContainer = findViewById(R.id.ad_view_container);
        adView = new AdView(DownloadPhotoView.this);
        adView.setAdUnitId(AdUnitIds.adUnitIdAlternate);
        adViewContainer.addView(adView);


        nativeBannerAd = new NativeBannerAd(this, AdUnitIds.carouselIdTertiary);

        RelativeLayout ads_space = (RelativeLayout) findViewById(R.id.ads_space);
        NetworkInfo activeNetworkInfo = ((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        // The banner is only requested when an active network reports itself both connected and
        // available; a null NetworkInfo means there is no network at all.
        boolean isConnected = activeNetworkInfo != null && activeNetworkInfo.isConnected() && activeNetworkInfo.isAvailable();
        if (isConnected) {
            nativeBannerAd.setAdListener(new DownloadPhotoAdListener(DownloadPhotoView.this));
            nativeBannerAd.loadAd();
        } else {
            ads_space.setVisibility(View.GONE);
        }


        this.shareButtonLayout = (RelativeLayout) findViewById(R.id.share_creation_image);
        this.shareButtonLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The current page index doubles as the index into MediaFileLister.imageFiles, the
                // same list that backs the pager.
                int position = DownloadPhotoView.this.viewPager.getCurrentItem();
                Uri imageUri = Uri.fromFile(new File(MediaFileLister.imageFiles.get(position).getPath()));
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("image/*");
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, DownloadPhotoView.this.getString(R.string.app_name));
                shareIntent.putExtra(Intent.EXTRA_TEXT, "\nTry this awesome application for Video Status Download Click the link to Download now :-\n\n\"https://play.google.com/store/apps/details?id=" + DownloadPhotoView.this.getPackageName());
                shareIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
                // The chooser lets the user pick the target app; the image travels as EXTRA_STREAM
                // and the store link text as EXTRA_TEXT.
                DownloadPhotoView.this.startActivity(Intent.createChooser(shareIntent, "Share using"));

            }
        });
        this.deleteButtonLayout = (RelativeLayout) findViewById(R.id.delete_creation_image);
        this.deleteButtonLayout.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                AlertDialog.Builder builder = new AlertDialog.Builder(DownloadPhotoView.this);
                builder.setMessage("Are you sure to delete this Image?");


                DialogInterface.OnClickListener yesListener = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {


                        // The path is read before the list is reloaded, so it still names the file
                        // on the visible page.
                        int position = DownloadPhotoView.this.viewPager.getCurrentItem();
                        File file = new File(MediaFileLister.imageFiles.get(position).getPath());
                        file.delete();
                        // Rebuilds the shared list so the deleted image drops out before the other
                        // screen's adapter is told to refresh.
                        MediaFileLister.loadDownloadedFiles();
                        file.delete();
                        AdUnitIds.secondAdapter.notifyDataSetChanged();
                        AdUnitIds.secondRecycler.setAdapter(AdUnitIds.secondAdapter);
                        // Success is judged by whether the file still exists after the delete
                        // calls, not by what those calls return.
                        Toast.makeText(DownloadPhotoView.this, file.exists() ? "Delete Failed" : "Deleted Successfully", Toast.LENGTH_SHORT).show();

                        finish();

                        OnlineVideoFragment.pausePlayer();

                    }
                };
                builder.setPositiveButton("Yes", yesListener);
                DialogInterface.OnClickListener noListener = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                };
                builder.setNegativeButton("No", noListener);
                builder.create().show();


            }
        });


    }

    /**
     * Pages one image per list entry; each page is a ZoomImageView, which is also the key object
     * the pager tracks for that page.
     */
    public class PhotoPagerAdapter extends PagerAdapter {
        public Context context;
        public ArrayList<File> images;

        public PhotoPagerAdapter(Context context, ArrayList<File> images) {
            this.context = context;
            this.images = images;
        }

        @Override
        public int getCount() {
            return this.images.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // The view returned by instantiateItem is itself the key, so an identity comparison
            // matches a page to its view.
            return view == object;
        }

        @Override
        public int getItemPosition(Object object) {
            // Reports every page as unchanged, so notifyDataSetChanged never moves or drops pages
            // that already exist.
            return POSITION_UNCHANGED;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ZoomImageView imageView = new ZoomImageView(this.context);

            // Glide decodes to a fixed 1600×1600 target size instead of waiting for the new view
            // to be measured.
            Glide.with(this.context).load(this.images.get(position)).override(1600, 1600).into(imageView);

            container.addView(imageView);
            Log.e("Image", String.valueOf(imageView));
            Log.e("Image", String.valueOf(this.images.get(position)));
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the same view that instantiateItem added, which the pager passes back as the
            // key object.
            container.removeView((View) object);
        }
    }

}
