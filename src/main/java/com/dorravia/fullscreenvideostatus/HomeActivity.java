/*
 * Hosts the app's main five-page screen: a ViewPager fed by TabPagerAdapter, switched by four tab
 * bars plus a centre image, each going to a fixed page index. Page 2 holds OnlineVideoFragment,
 * the player. Leaving it, by a tap or a swipe seen by onPageSelected, pauses playback, and
 * returning to it asks the player to resume. The tab icons follow the current page by swapping
 * each ImageView background between a select and an unselect drawable, with resetTabIcons as the
 * all-unselected state. The pager and the activity are kept in static fields, and a static flag
 * lets other code queue a ThankYouActivity launch for the next resume.
 */
package com.dorravia.fullscreenvideostatus;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import app.onlinevideo.DownloadFragment;
import app.onlinevideo.OnlineFragment;
import app.onlinevideo.OnlineVideoFragment;
import app.onlinevideo.SettingsFragment;
import app.onlinevideo.WhatsAppFragment;

import com.google.android.material.tabs.TabLayout;
import com.unity3d.ads.UnityAds;

import java.util.ArrayList;
import java.util.List;

public class HomeActivity extends AppCompatActivity {

    public LinearLayout downloadTab;
    public LinearLayout settingTab;
    public LinearLayout whatsappTab;
    public LinearLayout onlineTab;

    public ImageView downloadImg;
    public ImageView settingImg;
    public ImageView whatsappImg;
    public ImageView onlineImg;

    /**
     * Static so other classes can change pages; it holds the pager of the most recently created
     * HomeActivity and is replaced on each onCreate.
     */
    public static ViewPager viewPager;
    /**
     * Last created instance, assigned in onCreate.
     */
    public static HomeActivity instance;
    /**
     * Set to true elsewhere to ask for one ThankYouActivity launch on the next onResume, which
     * clears it again.
     */
    public static boolean showThankYou = false;

    @Override
    public void onBackPressed() {
        // Super is not called, so back never closes this screen by itself; it stays open under
        // ThankYouActivity, whose buttons either return here or close the task.
        startActivity(new Intent(HomeActivity.this,ThankYouActivity.class));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);

        // An ad is shown only if Unity Ads is already ready when this screen is created; this
        // class does not try again later.
        if (UnityAds.isReady()){
            Log.e("h----", "HomeActivity--isReady....");
            UnityAds.show(HomeActivity.this);
        }

        instance = this;

        whatsappTab = findViewById(R.id.whatsapp);
        onlineTab = findViewById(R.id.online);
        downloadTab = findViewById(R.id.download);
        settingTab = findViewById(R.id.setting);

        whatsappImg = findViewById(R.id.whatsapp_img);
        onlineImg = findViewById(R.id.online_img);
        downloadImg = findViewById(R.id.download_img);
        settingImg = findViewById(R.id.setting_img);

        viewPager = findViewById(R.id.container);
        // The adapter must be set before setCurrentItem below, since the pager has no pages until
        // then.
        viewPager.setAdapter(new TabPagerAdapter(getSupportFragmentManager()));
        TabLayout tabLayout =  findViewById(R.id.tabs);

        // The page listener is added further down, so this first jump to the player page does not
        // run onPageSelected and the icons keep their layout state.
        viewPager.setCurrentItem(2);

        onlineTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewPager.setCurrentItem(0);
                // Pausing here as well as in onPageSelected also covers a tap on the tab of the
                // page already shown, where the pager reports no selection change.
                OnlineVideoFragment.pausePlayer();
                
            }
        });

        whatsappTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewPager.setCurrentItem(1);
                OnlineVideoFragment.pausePlayer();
            }
        });

        ImageView plusImg = findViewById(R.id.plus);
        plusImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Returns to the player page, clears all four icons because the player has no tab
                // icon of its own, and resumes playback.
                viewPager.setCurrentItem(2);
                resetTabIcons();
                OnlineVideoFragment.resumePlayerIfVisible();
            }
        });

        // With a limit of 3 and five pages, every page stays attached while page 2 is shown,
        // because 2±3 covers 0 to 4, so the player fragment survives visits to the other tabs.
        // From page 0 the far page 4 may be released, and from page 4 the far page 0.
        viewPager.setOffscreenPageLimit(3);

        downloadTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewPager.setCurrentItem(3);
                OnlineVideoFragment.pausePlayer();
            }
        });

        settingTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewPager.setCurrentItem(4);
                OnlineVideoFragment.pausePlayer();
            }
        });

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int i) {
                // Runs for swipes and for setCurrentItem calls that change the page. Each branch
                // sets all four icons itself, so the result never depends on which page was shown
                // before.
                resetTabIcons();
                if (i == 0) {
                    onlineImg.setBackgroundResource(R.drawable.home_select);
                    whatsappImg.setBackgroundResource(R.drawable.wp_unselect);
                    downloadImg.setBackgroundResource(R.drawable.download_unselect);
                    settingImg.setBackgroundResource(R.drawable.setting_unselect);
                    OnlineVideoFragment.pausePlayer();
                } else if (i == 1) {
                    onlineImg.setBackgroundResource(R.drawable.home_unselect);
                    whatsappImg.setBackgroundResource(R.drawable.wp_select);
                    downloadImg.setBackgroundResource(R.drawable.download_unselect);
                    settingImg.setBackgroundResource(R.drawable.setting_unselect);
                    OnlineVideoFragment.pausePlayer();
                } else if (i == 2) {
                    // Page 2 has no tab icon, so all four stay unselected and playback resumes.
                    resetTabIcons();
                    OnlineVideoFragment.resumePlayerIfVisible();
                } else if (i == 3) {
                    onlineImg.setBackgroundResource(R.drawable.home_unselect);
                    whatsappImg.setBackgroundResource(R.drawable.wp_unselect);
                    downloadImg.setBackgroundResource(R.drawable.download_select);
                    settingImg.setBackgroundResource(R.drawable.setting_unselect);
                    OnlineVideoFragment.pausePlayer();
                } else if (i == 4) {
                    onlineImg.setBackgroundResource(R.drawable.home_unselect);
                    whatsappImg.setBackgroundResource(R.drawable.wp_unselect);
                    downloadImg.setBackgroundResource(R.drawable.download_unselect);
                    settingImg.setBackgroundResource(R.drawable.setting_select);
                    OnlineVideoFragment.pausePlayer();
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is cleared before the launch, so the thank-you screen opens once per request
        // even though onResume runs again when the user comes back.
        if (showThankYou) {
            showThankYou = false;
            Intent i = new Intent(HomeActivity.this, ThankYouActivity.class);
            startActivity(i);
        }

    }

    /**
     * Inner rather than static so its constructor can call the activity's getString. Fragments are
     * added in the same order as the indices the click listeners use: 0 online, 1 WhatsApp, 2
     * video player, 3 download, 4 settings.
     */
    public class TabPagerAdapter extends FragmentPagerAdapter {

        public final List<Fragment> fragments = new ArrayList<>();
        public final List<String> titles = new ArrayList<>();


        public TabPagerAdapter(FragmentManager fm) {
            super(fm);
            fragments.clear();
            fragments.add(new OnlineFragment());
            titles.add(getString(R.string.online));

            fragments.add(new WhatsAppFragment());
            titles.add(getString(R.string.offline));

            fragments.add(new OnlineVideoFragment());
            titles.add(getString(R.string.video_player));

            fragments.add(new DownloadFragment());
            titles.add(getString(R.string.download));

            fragments.add(new SettingsFragment());
            titles.add(getString(R.string.settings));

        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            // Fixed at 5 to match the five fragments added in the constructor. Adding or removing
            // a page means changing both, or getItem will index past the list.
            return 5;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }
    }

    /**
     * Sets all four tab icons to their unselected drawables. It is used for page 2, which is
     * reached through the centre image instead of a tab.
     */
    public void resetTabIcons() {
        onlineImg.setBackgroundResource(R.drawable.home_unselect);
        whatsappImg.setBackgroundResource(R.drawable.wp_unselect);
        downloadImg.setBackgroundResource(R.drawable.download_unselect);
        settingImg.setBackgroundResource(R.drawable.setting_unselect);
    }
}
