/*
 * Builds a two-tab pager for status videos and images, finds the ad views in its layout, and
 * requests a native banner ad only while a network connection is up. The public ad fields are
 * shared with the listener classes that receive this fragment, and those classes change the fields
 * when loads succeed or fail. For that reason onCreateView must fill the fields before any ad
 * callback can arrive.
 */
package app.onlinevideo;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import androidx.fragment.app.FragmentPagerAdapter;

import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeBannerAd;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.material.tabs.TabLayout;
import com.dorravia.fullscreenvideostatus.R;

import java.util.ArrayList;
import java.util.List;

import app.player.ImageTabFragment;
import app.player.VideoTabFragment;
import app.rating.AdUnitIds;


public class WhatsAppFragment extends Fragment {

    public static ViewPager tabPager;

    public AdView adView;
    public FrameLayout adViewContainer;
    /**
     * Holds the current native ad, which NativeAdLoader destroys before it stores a newer one.
     */
    public UnifiedNativeAd nativeAd;
    public LinearLayout adsTextLayout;
    public NativeAdLayout facebookAdContainer;
    public LinearLayout adsContainer;
    public NativeBannerAd facebookBannerAd;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        View view = inflater.inflate(R.layout.fragment_whatsapp, container, false);

        Log.e("========lllbbb","WhatsAppFragment::::::");
        tabPager = (ViewPager) view.findViewById(com.karumi.dexter.R.id.container);
        // Uses the child fragment manager because the tab fragments live inside this fragment.
        TabsPagerAdapter pagerAdapter = new TabsPagerAdapter(getChildFragmentManager());
        tabPager.setAdapter(pagerAdapter);
        tabPager.setCurrentItem(0);

        TabLayout tabLayout = (TabLayout) view.findViewById(R.id.tabs);
        // These two listeners link both ways: swiping a page moves the selected tab, and tapping a
        // tab moves the pager.
        tabPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        TabLayout.ViewPagerOnTabSelectedListener onTabSelectedListener = new TabLayout.ViewPagerOnTabSelectedListener(tabPager);
        // register the tab listener only once
        tabLayout.addOnTabSelectedListener(onTabSelectedListener);


        facebookAdContainer = (NativeAdLayout) view.findViewById(R.id.native_banner_ad_container);
        adsTextLayout = (LinearLayout) view.findViewById(R.id.ads_text);
        adViewContainer = (FrameLayout) view.findViewById(R.id.ad_view_container);
        // Added to the same container that NativeAdLoader later clears.
        adView = new AdView(requireContext());
        adView.setAdUnitId(AdUnitIds.adUnitIdAlternate);
        adViewContainer.addView(adView);

        RelativeLayout facebookBannerContainer;

        facebookBannerAd = new NativeBannerAd(requireContext(), AdUnitIds.carouselIdTertiary);
        facebookBannerContainer = view.findViewById(R.id.ads_space);

        NetworkInfo activeNetwork = ((ConnectivityManager) requireContext().getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when no network is active, so the null check keeps the
        // value false instead of throwing.
        boolean isConnected = activeNetwork != null && activeNetwork.isConnected() && activeNetwork.isAvailable();

        // Without a connection no request is made, and the ads space is hidden instead of being
        // left empty.
        if (isConnected) {

            facebookBannerAd.setAdListener(new FacebookBannerAdListener2(this));
            facebookBannerAd.loadAd();
        } else
            facebookBannerContainer.setVisibility(View.GONE);

        OnlineVideoFragment.pausePlayer();

        return view;

    }


    /**
     * This is an inner class because its constructor reads strings through the enclosing
     * fragment's requireActivity, which throws if the fragment is not attached; that holds here
     * because the adapter is built in onCreateView.
     */
    public class TabsPagerAdapter extends FragmentPagerAdapter {
        /**
         * fragments and titles are parallel lists: index 0 is the video tab and index 1 the image
         * tab.
         */
        public final List<Fragment> fragments = new ArrayList<>();
        public final List<String> titles = new ArrayList<>();

        public TabsPagerAdapter(FragmentManager fm) {
            super(fm);

            fragments.clear();
            fragments.add(new VideoTabFragment());
            titles.add(WhatsAppFragment.this.requireActivity().getString(R.string.tab_video));

            fragments.add(new ImageTabFragment());
            titles.add(WhatsAppFragment.this.requireActivity().getString(R.string.tab_image));
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            // Fixed at 2 to match the two fragments added in the constructor; changing one without
            // the other makes getItem or getPageTitle index past the lists.
            return 2;
        }

    }
}
