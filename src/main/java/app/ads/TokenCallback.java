package app.ads;

import android.util.Log;

import com.dorravia.fullscreenvideostatus.OnlinePlayer;
import com.dorravia.fullscreenvideostatus.model.APIClient;
import com.dorravia.fullscreenvideostatus.model.SongUrlResponse;
import com.dorravia.fullscreenvideostatus.model.Tokan;

import j.b_2;
import j.d_2;
import j.n;

/**
 * First step of the feed load: token, then the endpoint list, then the first video page handled by
 * VideoListCallback.
 */
public class TokenCallback implements d_2<Tokan> {
    public final OnlinePlayer player;
    public final boolean firstPage;

    public TokenCallback(OnlinePlayer player, boolean firstPage) {
        this.player = player;
        this.firstPage = firstPage;
    }

    @Override
    public void a(b_2 <Tokan> call, n <Tokan> response) {
        // The chain goes on only when response.a.e is 200. Any other value is logged and nothing
        // more is requested.
        if (response.a.e == 200) {
            Tokan tokan_ = response.b;
            // The token is sent with a "Bearer " prefix and captured by the inner callback for the
            // song list request.
            String token = "Bearer " + tokan_.token;
            Log.e("llll.....", ".........Load_data....Tokenstr :: received");
            b_2 <SongUrlResponse> songUrlResponseCall = APIClient.getClientForVideo().URL_RESPONSE_CALL();
            songUrlResponseCall.K(new d_2<SongUrlResponse>() {
                @Override
                public void a(b_2 <SongUrlResponse> call, n <SongUrlResponse> response) {
                    if (response.a.e == 200) {
                        if (response.b != null) {
                            SongUrlResponse songUrlResponse = response.b;
                            // Only the first entry of the returned data is used, so an empty data
                            // list throws here.
                            String videoStatusAPI = songUrlResponse.getData().get(0).videoStatusAPI;
                            // firstPage is passed through so the page either replaces or extends
                            // the adapter's list.
                            APIClient.getClientForVideo().getSongList(videoStatusAPI, token, "1", "0").K(new VideoListCallback(player, firstPage));
                        }
                    }
                }

                @Override
                public void b(b_2 <SongUrlResponse> call, Throwable t) {
                    Log.i("TAG", "onFailure: " + t.getMessage());
                }
            });
        } else {
            Log.e("llll.....", "..frg..token...response :: " + response.a.f);
        }
    }

    @Override
    public void b(b_2 <Tokan> call, Throwable t) {

    }
}
