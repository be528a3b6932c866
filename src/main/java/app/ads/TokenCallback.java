package app.ads;

import android.util.Log;

import com.dorravia.fullscreenvideostatus.OnlinePlayer;
import com.dorravia.fullscreenvideostatus.model.APIClient;
import com.dorravia.fullscreenvideostatus.model.SongUrlResponse;
import com.dorravia.fullscreenvideostatus.model.Tokan;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * First step of the feed load: token, then the endpoint list, then the video page handled by
 * VideoListCallback.
 */
public class TokenCallback implements Callback<Tokan> {
    public final OnlinePlayer player;
    public final boolean firstPage;
    public final int page;

    public TokenCallback(OnlinePlayer player, boolean firstPage) {
        this.player = player;
        this.firstPage = firstPage;
        // Taken now: each load-more raises currentPage just before building this callback.
        this.page = player.currentPage;
    }

    @Override
    public void onResponse(Call <Tokan> call, Response <Tokan> response) {
        // The chain goes on only when response.code() is 200. Any other value is logged, nothing
        // more is requested and the load ends.
        if (response.code() == 200) {
            Tokan tokan = response.body();
            // The token is sent with a "Bearer " prefix and captured by the inner callback for the
            // song list request.
            String token = "Bearer " + tokan.token;
            Log.e("llll.....", ".........Load_data....Tokenstr :: received");
            Call <SongUrlResponse> songUrlResponseCall = APIClient.getClientForVideo().URL_RESPONSE_CALL();
            songUrlResponseCall.enqueue(new Callback<SongUrlResponse>() {
                @Override
                public void onResponse(Call <SongUrlResponse> call, Response <SongUrlResponse> response) {
                    if (response.code() == 200) {
                        if (response.body() != null && !response.body().getData().isEmpty()) {
                            SongUrlResponse songUrlResponse = response.body();
                            // Only the first entry of the returned data is used; an empty data list
                            // ends the chain below.
                            String videoStatusAPI = songUrlResponse.getData().get(0).videoStatusAPI;
                            // firstPage is passed through so the page either replaces or extends
                            // the adapter's list. As in the grid, category "1" asks for page "1" of
                            // category "0"; any other sends page and the player's category.
                            boolean allVideos = player.categoryId.equals("1");
                            APIClient.getClientForVideo().getSongList(videoStatusAPI, token, allVideos ? "1" : String.valueOf(page),
                                    allVideos ? "0" : player.categoryId).enqueue(new VideoListCallback(player, firstPage));
                            return;
                        }
                    }
                    // No endpoint to ask: the load ends, so the next swipe near the end asks again.
                    player.endFailedLoad();
                }

                @Override
                public void onFailure(Call <SongUrlResponse> call, Throwable t) {
                    Log.i("TAG", "onFailure: " + t.getMessage());
                    player.endFailedLoad();
                }
            });
        } else {
            Log.e("llll.....", "..frg..token...response :: " + response.message());
            player.endFailedLoad();
        }
    }

    @Override
    public void onFailure(Call <Tokan> call, Throwable t) {
        player.endFailedLoad();
    }
}
