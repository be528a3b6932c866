/*
 * Shows online video categories as swipeable tabs. onCreateView requests a token through
 * TokenCallback, and that callback fetches the category list and installs a CategoryPagerAdapter
 * on viewPager and tabLayout. apiInterface, viewPager, tabLayout and categoryAdapter are public so
 * the callback can reach them. A no-internet panel appears when offline, and its reload button
 * requests the token again once a connection exists. Each category page is a new
 * OnlineVideoFragment that receives the category's index number as the "key" argument.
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
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.dorravia.fullscreenvideostatus.R;
import com.dorravia.fullscreenvideostatus.model.APIClient;
import com.dorravia.fullscreenvideostatus.model.APIInterface;
import com.dorravia.fullscreenvideostatus.model.CatList;

import java.util.List;

import app.player.OnlineVideoFragment;

public class OnlineFragment extends Fragment {

    public APIInterface apiInterface;
    public TabLayout tabLayout;
    public ViewPager viewPager;
    public CategoryPagerAdapter categoryAdapter;

    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) requireActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // A null active network means no connection; otherwise the network must be both connected
        // and available.
        return activeNetworkInfo != null && activeNetworkInfo.isConnected() && activeNetworkInfo.isAvailable();
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        final View root = inflater.inflate(R.layout.fragment_online, container, false);
        requireActivity().getSupportFragmentManager();

        final LayoutInflater inflaterLayout = (LayoutInflater) requireActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        final ProgressBar progressBar = root.findViewById(R.id.progressBar);

        viewPager = root.findViewById(R.id.frameLayout);
        tabLayout = root.findViewById(R.id.tabs);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Hides the soft keyboard on every page change if it is currently accepting text
                // and a view has focus.
                InputMethodManager imm = (InputMethodManager) requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                // The focus check also guards getCurrentFocus().getWindowToken() on the next line
                // against a null focus.
                if (imm.isAcceptingText() && requireActivity().getCurrentFocus() != null) {
                    imm.hideSoftInputFromWindow(requireActivity().getCurrentFocus().getWindowToken(), 0);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Hides the keyboard once more when the view is created, using the same guards as on page
        // change.
        InputMethodManager imm = (InputMethodManager) requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm.isAcceptingText() && requireActivity().getCurrentFocus() != null) {
            imm.hideSoftInputFromWindow(requireActivity().getCurrentFocus().getWindowToken(), 0);
        }

        apiInterface = APIClient.getClient().create(APIInterface.class);
        // The token request is sent whether or not the device is online; in this mode a failed
        // request does nothing, so only the reload button retries it.
        apiInterface.doGetTokan().enqueue(new TokenCallback(this));

        final LinearLayout noInternet = root.findViewById(R.id.no_internet);
        Button reload = root.findViewById(R.id.reload);
        reload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The panel is hidden as soon as the request is queued, before any response
                // arrives.
                if (isNetworkAvailable()) {
                    apiInterface.doGetTokan().enqueue(new TokenCallback(OnlineFragment.this));
                    noInternet.setVisibility(View.GONE);
                } else {
                    noInternet.setVisibility(View.VISIBLE);
                }
            }
        });

        // Sets the panel's starting state from connectivity at creation time.
        if (!isNetworkAvailable()) {
            noInternet.setVisibility(View.VISIBLE);
        } else {
            noInternet.setVisibility(View.GONE);
        }
        return root;
    }

    public class CategoryPagerAdapter extends FragmentPagerAdapter {
        public List<CatList.Datum> categories;

        public CategoryPagerAdapter(FragmentManager fm, int tabs, List<CatList.Datum> categories) {
            super(fm);
            this.categories = categories;
        }

        @Override
        public int getCount() {
            // The page count follows the category list, which must not be null.
            return categories.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return categories.get(position).getCategory();
        }

        @Override
        public Fragment getItem(int position) {
            // The category's index number is passed as a string; for example, index number 7 is
            // stored under "key" as "7".
            String index = String.valueOf(categories.get(position).getIndexNumber());
            int initialPage = OnlineVideoFragment.initialPage;
            Log.e("oooo...", ".;................id :: " + index);
            // A new fragment is built on each call; FragmentPagerAdapter calls getItem only when
            // it has no fragment yet for that position.
            Fragment f = new OnlineVideoFragment();
            Bundle bundle = new Bundle();
            bundle.putString("key", index);
            f.setArguments(bundle);
            return f;
        }

    }
}
