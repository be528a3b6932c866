package app.onlinevideo;

import android.util.Log;

import com.dorravia.fullscreenvideostatus.model.APIClient;
import com.dorravia.fullscreenvideostatus.model.Tokan;

/**
 * First step of the chain that loadVideos starts. It keeps the fragment and the reload flag so
 * later steps can pass them on.
 */
public class TokenCallback implements j.d_2<Tokan> {
    public final OnlineVideoFragment fragment;
    public final boolean reload;

    public TokenCallback(OnlineVideoFragment onlineVideoFragment, boolean reload) {

        fragment = onlineVideoFragment;
        this.reload = reload;
    }

    @Override
    public void a(j.b_2<Tokan> call, j.n<Tokan> response) {
        // Continues only when response.a.e is 200. Any other value is logged and the chain stops
        // there.
        if(response.a.e == 200) {
            Tokan token = response.b;
            String tokenstr = "Bearer " + token.token;
            // The token itself is kept out of the log.
            Log.e("llll.....",".........Load_data....Tokenstr :: [hidden]");
            APIClient.getClientForVideo().URL_RESPONSE_CALL().K(new SongListCallback(this, tokenstr));
        }else
        {
            Log.e("llll.....","..frg..token...response :: " + response.a.f);
        }
    }

    @Override
    public void b(j.b_2<Tokan> call, Throwable t) {
    }
}
