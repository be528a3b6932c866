/*
 * Hosts two tabs, saved videos and saved images, in a ViewPager kept in step with a TabLayout,
 * plus a native ad area. When a connection exists, onCreateView starts a Facebook native banner
 * load. FbBannerAdListener fills adContainer from it, or on error builds an AdMob loader whose
 * listeners write unifiedNativeAd and toggle adViewContainer and adsText. Those listeners reach
 * into this fragment through its public ad fields. Without a connection the whole ads_space is
 * hidden. viewPager is static, so it always refers to the pager from the most recently created
 * view.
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
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeBannerAd;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.material.tabs.TabLayout;
import com.dorravia.fullscreenvideostatus.R;

import java.util.ArrayList;
import java.util.List;

import app.player.DownloadVideoFragment;
import app.player.SavedImageFragment;
import app.rating.AdUnitIds;

public class DownloadFragment extends Fragment {
    public NativeBannerAd nativeBannerAd;
    public NativeAdLayout adContainer;
    public LinearLayout adLayout;
    public LinearLayout adsText;
    public UnifiedNativeAd unifiedNativeAd;
    public AdView adView;
    public FrameLayout adViewContainer;
    public static ViewPager viewPager;

    @Override
    public void setMenuVisibility(boolean menuVisible) {
        super.setMenuVisibility(menuVisible);
        // Each time this page becomes visible, the detach and attach force its view to be rebuilt,
        // so onCreateView runs again, creating a new pager adapter and starting a new ad load.
        if (menuVisible) {
            // Detach and re-attach to refresh the fragment
            getFragmentManager().beginTransaction().detach(this).attach(this).commit();
            Log.i("IsRefresh", "Yes");
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {



        View root = inflater.inflate(R.layout.fragment_download, container, false);

        Log.e("========lllbbb", "DownloadFragment::::::");

        viewPager = root.findViewById(R.id.container);
        DownloadPagerAdapter pagerAdapter=new DownloadPagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(pagerAdapter);

        TabLayout tabs = root.findViewById(R.id.tabs);
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabs));
        tabs.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(viewPager));

        adContainer = root.findViewById(R.id.native_banner_ad_container);
        adsText = root.findViewById(R.id.ads_text);
        adViewContainer = root.findViewById(R.id.ad_view_container);
        // admob ads
        adView = new AdView(requireContext());
        adView.setAdUnitId(AdUnitIds.adUnitIdAlternate);
        // The container starts out holding this AdView; UnifiedAdLoadedListener later clears the
        // container and puts a native ad view in its place.
        adViewContainer.addView(adView);

        //facebook ads
        nativeBannerAd = new NativeBannerAd(requireContext(), AdUnitIds.carouselIdTertiary);

        final RelativeLayout ads_space = root.findViewById(R.id.ads_space);
        ConnectivityManager connectivityManager = (ConnectivityManager) requireContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // Counts as online only when network info exists and reports both connected and available;
        // null info means no network.
        boolean isHaveNetworkConnection = activeNetworkInfo != null && activeNetworkInfo.isConnected() && activeNetworkInfo.isAvailable();
        if (isHaveNetworkConnection) {
            // load FB ADs first
            nativeBannerAd.setAdListener(new FbBannerAdListener(this));
            nativeBannerAd.loadAd();
        } else {
            ads_space.setVisibility(View.GONE);
        }
        return root;
    }

    public class DownloadPagerAdapter extends FragmentPagerAdapter {

        public final List<Fragment> fragments = new ArrayList<>();
        public final List<String> titles = new ArrayList<>();

        public DownloadPagerAdapter(FragmentManager fm) {
            super(fm);
            fragments.clear();
            // Fragments and titles are added in matching order, so index 0 is the video tab and
            // index 1 is the image tab.
            fragments.add(new DownloadVideoFragment());
            titles.add(requireActivity().getString(R.string.tab_video));
            fragments.add(new SavedImageFragment());
            titles.add(requireActivity().getString(R.string.tab_image));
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
            // The fixed count of 2 matches the two fragments added in the constructor, so adding a
            // tab means changing this value as well.
            return 2;
        }
    }
}
