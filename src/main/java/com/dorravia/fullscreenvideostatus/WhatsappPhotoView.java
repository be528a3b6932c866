/*
 * Shows the shared list MediaFileLister.statusImageFiles as a swipeable, zoomable image pager that
 * opens at the index given in the "pos" extra. The share and download buttons act on whichever
 * page is shown when they are tapped. The download button is hidden when a file with the current
 * image's name already exists under SplashActivity.downloadPath on external storage. That check
 * runs on every page selection and once for the start page. An AdView and a native banner ad are
 * set up on create, and the banner is requested only when a network is connected.
 */
package com.dorravia.fullscreenvideostatus;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.util.DownloadFolder;

import com.bumptech.glide.Glide;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeBannerAd;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import app.ads.WhatsappBannerAdListener;
import app.rating.AdUnitIds;
import app.rating.MediaFileLister;
import com.view.attrs.ZoomImageView;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

public class WhatsappPhotoView extends Activity {

    public ViewPager viewPager;
    public static final int defaultPosition = 0;
    public ImageView backButton;
    public String position;
    public RelativeLayout shareButton, downloadButton;

    public NativeAdLayout nativeAdContainer;
    public LinearLayout adsTextLayout, adsBannerLayout;

    public NativeBannerAd nativeBannerAd;
    public FrameLayout adViewContainer;
    public com.google.android.gms.ads.AdView adView;
    public UnifiedNativeAd unifiedNativeAd;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @SuppressLint({"WrongViewCast", "CutPasteId"})
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_whatsapp_photo_view);
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        // The adapter holds the static list itself, so the pager, both buttons and the page
        // listener all index the same list by pager position.
        ImagePagerAdapter imagePagerAdapter = new ImagePagerAdapter(this, MediaFileLister.statusImageFiles);
        viewPager.setAdapter(imagePagerAdapter);
        // The extra may be of any type, but its toString form must parse as an int, and that index
        // must exist in the list, because the check at the end of onCreate reads the current item.
        position = getIntent().getExtras().get("pos").toString();
        viewPager.setCurrentItem(Integer.parseInt(position));
        Log.e("position", "activity" + position);


        nativeAdContainer = findViewById(R.id.native_banner_ad_container);
        adsTextLayout = findViewById(R.id.ads_text);
        adViewContainer = findViewById(R.id.ad_view_container);

        adView = new com.google.android.gms.ads.AdView(this);
        adView.setAdUnitId(AdUnitIds.adUnitIdAlternate);
        adViewContainer.addView(adView);

        nativeBannerAd = new NativeBannerAd(this, AdUnitIds.carouselIdTertiary);
        RelativeLayout adContainer = (RelativeLayout) findViewById(R.id.ads_space);

        // Connectivity is checked once, at creation; with no active, connected and available
        // network the banner is never requested and its whole area is collapsed with GONE.
        ConnectivityManager cm =  (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        boolean isConnected = activeNetwork != null && activeNetwork.isConnected() && activeNetwork.isAvailable();
        if (isConnected)
        {
            nativeBannerAd.setAdListener(new WhatsappBannerAdListener(WhatsappPhotoView.this));
            nativeBannerAd.loadAd();

        } else {
            adContainer.setVisibility(View.GONE);
        }

        shareButton = (RelativeLayout) findViewById(R.id.share_recent_image);
        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The pager is read at click time, so sharing targets the image on screen, not the
                // start position.
                int position = viewPager.getCurrentItem();
                String imagePath = MediaFileLister.statusImageFiles.get(position).getPath();
                File imageFile = new File(imagePath);
                Uri uri = Uri.fromFile(imageFile);
                // The image goes out as EXTRA_STREAM with the app name as subject and a
                // promotional text ending in this app's package name, through a chooser titled
                // "Share using".
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("image/*");
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
                String shareMessage = "\nTry this awesome application for Video Status Download Click the link to Download now :-\n\n";
                shareMessage = shareMessage + "\"https://play.google.com/store/apps/details?id=" + getPackageName();

                shareIntent.putExtra(Intent.EXTRA_TEXT, shareMessage);
                shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
                startActivity(Intent.createChooser(shareIntent, "Share using"));
            }

        });

        downloadButton = (RelativeLayout) findViewById(R.id.download_recent_image);
        downloadButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                downloadButton.setVisibility(View.VISIBLE);
                int currentPage = viewPager.getCurrentItem();
                String name = MediaFileLister.statusImageFiles.get(currentPage).getName();
                // The target is the external storage root, then SplashActivity.downloadPath, then
                // the source name; only the name is compared, not the content, so any file already
                // at that path counts as downloaded.
                File saveFile = new File(Environment.getExternalStorageDirectory(), SplashActivity.downloadPath + "/" + name);
                if (saveFile.exists()) {
                    downloadButton.setVisibility(View.GONE);
                    Toast.makeText(WhatsappPhotoView.this, "This Image is Already Downloaded", Toast.LENGTH_SHORT).show();
                } else {
                    try {
                        String path = MediaFileLister.statusImageFiles.get(currentPage).getPath();
                        File fileToCopy = new File(path);
                        // DownloadFolder.saveCopy does the copy; the scan broadcast then names
                        // saveFile, the same path the exists() check uses, so the media store
                        // indexes it.
                        DownloadFolder.saveCopy(fileToCopy);
                        sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(saveFile)));
                        Toast.makeText(WhatsappPhotoView.this, "Download Successfully", Toast.LENGTH_SHORT).show();
                        downloadButton.setVisibility(View.GONE);
                    } catch (IOException e) {
                        e.printStackTrace();
                        // Any partial file at the target path is removed, so a later exists()
                        // check does not treat it as a finished download and the button stays
                        // visible for a retry.
                        saveFile.delete();
                        Toast.makeText(WhatsappPhotoView.this, "Download Failed", Toast.LENGTH_SHORT).show();
                    }

                }
            }
        });

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {


            }

            @Override
            public void onPageSelected(int position) {
                // One button serves every page, so it is reset to visible first; otherwise the
                // GONE state from an already downloaded page would carry over to the next one.
                downloadButton.setVisibility(View.VISIBLE);

                String currentFilename = MediaFileLister.statusImageFiles.get(position).getName();
                File saveFile = new File(Environment.getExternalStorageDirectory(), SplashActivity.downloadPath + "/" + currentFilename);
                if (saveFile.exists()) {
                    downloadButton.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        backButton = (ImageView) findViewById(R.id.backBtn);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WhatsappPhotoView.this.finish();
            }
        });
        // The page listener is attached after setCurrentItem, so it does not fire for the start
        // page; this repeats its check once for that page.
        int currentpage = viewPager.getCurrentItem();
        String name = MediaFileLister.statusImageFiles.get(currentpage).getName();
        File saveFile = new File(Environment.getExternalStorageDirectory(), SplashActivity.downloadPath + "/" + name);
        if (saveFile.exists()) {
            downloadButton.setVisibility(View.GONE);
        }
    }


    /**
     * Builds one zoomable image view per page from the given list, and each page's view is also
     * the key object the pager tracks.
     */
    public class ImagePagerAdapter extends PagerAdapter {
        public Context context;
        public ArrayList<File> files;

        public ImagePagerAdapter(Context context, ArrayList<File> files) {
            this.context = context;
            this.files = files;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Identity comparison works because instantiateItem returns the page view itself as
            // its key.
            return view == object;
        }

        @Override
        public int getCount() {
            return files.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ZoomImageView zoomImageView = new ZoomImageView(context);
            // override(1600, 1600) makes Glide size the decoded image to that target instead of
            // the view's measured size; the load runs asynchronously into the view.
            Glide.with(context).load(files.get(position)).override(1600, 1600).into(zoomImageView);
            // The pager does not add page views itself, so the view is added here, and destroyItem
            // later removes this same view.
            container.addView(zoomImageView);
            Log.e("Image", String.valueOf(zoomImageView));
            Log.e("Image", String.valueOf(files.get(position)));
            return zoomImageView;

        }

        @Override
        public int getItemPosition(Object object) {
            // Every page is kept as it is after notifyDataSetChanged.
            return POSITION_UNCHANGED;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
