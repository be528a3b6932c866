/*
 * Second step of a page load: it receives the list address from the service and requests the video
 * list from it with the token. A 200 response is needed, with at least one address entry, and the
 * first entry's address is used. VideoListCallback receives the page. A network failure rolls the
 * load back through the fragment's endFailedLoad.
 */
package app.player;

import android.util.Log;

import com.dorravia.fullscreenvideostatus.model.APIClient;
import com.dorravia.fullscreenvideostatus.model.SongUrlResponse;
import com.dorravia.fullscreenvideostatus.model.VideoList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SongUrlCallback implements Callback<SongUrlResponse> {
    public final TokenCallback tokenCallback;
    public final String token;

    public SongUrlCallback(TokenCallback tokenCallback, String token) {
        this.tokenCallback = tokenCallback;
        this.token = token;
    }

    @Override
    public void onResponse(Call<SongUrlResponse> call, Response<SongUrlResponse> response) {
        // Any response other than a 200 with a body holding an address ends the chain here.
        if (response.code() == 200 && response.body() != null && !response.body().getData().isEmpty()) {
            SongUrlResponse responses = response.body();
            OnlineVideoFragment fragment = this.tokenCallback.fragment;
            boolean isFirstPage = this.tokenCallback.isFirstPage;
            String videoStatusAPI = responses.getData().get(0).videoStatusAPI;
            Call<VideoList> videoListCall;
            // Category "1" always asks for page "1" in category "0", whatever currentPage is.
            // Every other category asks for currentPage in its own id.
            if (fragment.categoryId.equals("1")) {
                videoListCall = APIClient.getClientForVideo().getSongList(videoStatusAPI, token, "1", "0");
            } else {
                videoListCall = APIClient.getClientForVideo().getSongList(videoStatusAPI, token, String.valueOf(fragment.currentPage), fragment.categoryId);
            }
            videoListCall.enqueue(new VideoListCallback(fragment, isFirstPage));
        }
    }

    @Override
    public void onFailure(Call<SongUrlResponse> call, Throwable t) {
        Log.i("TAG", "onFailure: " + t.getMessage());
        this.tokenCallback.fragment.endFailedLoad();
    }
}
