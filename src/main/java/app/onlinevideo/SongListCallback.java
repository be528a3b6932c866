package app.onlinevideo;

import android.util.Log;

import com.dorravia.fullscreenvideostatus.model.APIClient;
import com.dorravia.fullscreenvideostatus.model.SongUrlResponse;

/**
 * Second step. It carries the bearer token from TokenCallback to the video list request.
 */
public class SongListCallback implements j.d_2<SongUrlResponse> {
    public final TokenCallback tokencallback;
    public final String token;

    public SongListCallback(TokenCallback tokencallback, String tokenstr) {
        this.tokencallback = tokencallback;
        this.token = tokenstr;
    }

    @Override
    public void a(j.b_2<SongUrlResponse> call, j.n<SongUrlResponse> response) {
        if(response.a.e==200)
        {
            if(response.b !=null)
            {
                SongUrlResponse songUrlResponse = response.b;
                OnlineVideoFragment fragment = tokencallback.fragment;
                boolean reload = tokencallback.reload;
                // Uses only the first data entry, so getData() must hold at least one.
                String videoStatusAPI = songUrlResponse.getData().get(0).videoStatusAPI;
                // Always passes "1" and "0", whatever current_page holds. The fragment and reload
                // flag from TokenCallback go to VideoListCallback.
                APIClient.getClientForVideo().getSongList(videoStatusAPI, token, "1", "0").K(new VideoListCallback(fragment, reload));
            }
        }
    }

    @Override
    public void b(j.b_2<SongUrlResponse> call, Throwable t) {
        Log.i("TAG", "onFailure: " + t.getMessage());
    }
}
