/*
 * Handles the token step in one of two modes, chosen by the constructor. In category mode it calls
 * doGetCatList with a bearer header and installs the pager on the owner. In video mode it calls
 * URL_RESPONSE_CALL from getClientForVideo and hands itself and the header to SongListCallback. A
 * non-200 token response or a transport failure calls endFailedLoad on the video fragment in video
 * mode only; in category mode nothing more happens.
 */
package app.onlinevideo;

import android.util.Log;

import com.google.android.material.tabs.TabLayout;
import com.dorravia.fullscreenvideostatus.model.APIClient;
import com.dorravia.fullscreenvideostatus.model.CatList;
import com.dorravia.fullscreenvideostatus.model.Tokan;

import java.util.List;

import app.util.AdHelper;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Token step of the category load. On success it requests the category list with the token and
 * installs CategoryPagerAdapter on the owner.
 * Built with an OnlineVideoFragment it is instead the first step of the chain that loadVideos
 * starts. It keeps the fragment and the reload flag so later steps can pass them on.
 */
public class TokenCallback implements Callback<Tokan> {
    /**
     * Exactly one of owner and fragment is non-null, and that one decides the mode; reload is
     * always false in category mode.
     */
    public final OnlineFragment owner;
    public final OnlineVideoFragment fragment;
    public final boolean reload;

    public TokenCallback(OnlineFragment owner) {
        this.owner = owner;
        this.fragment = null;
        this.reload = false;
    }

    public TokenCallback(OnlineVideoFragment onlineVideoFragment, boolean reload) {
        this.owner = null;
        fragment = onlineVideoFragment;
        this.reload = reload;
    }

    @Override
    public void onResponse(Call<Tokan> call, Response<Tokan> response) {
        // Only HTTP 200 proceeds; any other code logs the response message and ends the feed's load.
        if (response.code() == 200) {
            Tokan tokan = response.body();
            // A null owner means this callback was built for an OnlineVideoFragment.
            if (owner == null) {
                // The header is "Bearer " followed by the token, so a token abc becomes "Bearer
                // abc".
                String token = "Bearer " + tokan.token;
                Log.e("llll.....",".........Load_data....Tokenstr :: [hidden]");
                // Passing this lets SongListCallback read fragment and reload in later steps of
                // the chain.
                APIClient.getClientForVideo().URL_RESPONSE_CALL().enqueue(new SongListCallback(this, token));
                return;
            }
            // Builds the same "Bearer " header format for the category request.
            String token = AdHelper.builderOf("Bearer ").append(tokan.token).toString();
            Log.e("llll.....", ".........Load_Cat....tokan1 :: " + token);
            owner.apiInterface.doGetCatList(token).enqueue(new Callback<CatList>() {
                @Override
                public void onResponse(Call<CatList> call, Response<CatList> response) {
                    // Only HTTP 200 installs the pager; any other code only logs the message, so
                    // no tabs are shown.
                    if (response.code() == 200) {
                        Log.e("llll.....", "....Cat...response :: " + response);
                        CatList getCatList = response.body();
                        Log.e("llll.....", "....tot_cat :: " + getCatList.getTotalCategory());
                        List<CatList.Datum> catgaryList = getCatList.getData();
                        Log.e("llll.....", "....CatList.....catgaryList :: " + catgaryList);
                        // An empty category list leaves the pager and tabs as they are.
                        if (!catgaryList.isEmpty()) {
                            if (catgaryList.size() > 0) {
                                owner.requireActivity().getSupportFragmentManager();
                                Log.e("catgaryList", "catgaryList:::::::::" + catgaryList);
                                Log.e("catgaryList", "catgaryList.size():::::::::" + catgaryList.size());
                                // The adapter is kept in owner.categoryAdapter and given the tab
                                // count as it stands at this moment.
                                OnlineFragment.CategoryPagerAdapter adapter = owner.categoryAdapter = owner.new CategoryPagerAdapter(
                                        owner.getChildFragmentManager(), owner.tabLayout.getTabCount(), catgaryList);
                                owner.viewPager.setAdapter(adapter);
                                owner.viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(owner.tabLayout));
                                // setupWithViewPager builds the tabs from getPageTitle, so each
                                // tab shows a category name.
                                owner.tabLayout.setupWithViewPager(owner.viewPager);
                                owner.tabLayout.setSmoothScrollingEnabled(true);
                            }
                        }
                    } else {
                        Log.e("llll.....", AdHelper.builderOf("....Catlist...response :: ").append(response.raw().message()).toString());
                    }
                }

                @Override
                public void onFailure(Call<CatList> call, Throwable t) {
                    // A failed category request is cancelled and logged; in this mode the only
                    // retry is the reload button.
                    call.cancel();
                    Log.e("llll.....", ".........CatList...................call :: " + call);
                    Log.e("llll.....", "..........CatList..................t :: " + t);
                }
            });
        } else {
            Log.e("llll.....", AdHelper.builderOf("....token...response :: ").append(response.raw().message()).toString());
            // In category mode fragment is null, so a failed token response only logs.
            if (fragment != null) {
                fragment.endFailedLoad();
            }
        }
    }

    @Override
    public void onFailure(Call<Tokan> call, Throwable t) {
        // In category mode a transport failure is silent.
        if (fragment != null) {
            fragment.endFailedLoad();
        }
    }
}
