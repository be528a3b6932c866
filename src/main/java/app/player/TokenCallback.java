/*
 * First step of a page load: a 200 token response becomes a Bearer header and starts the address
 * request. That request is handled by SongUrlCallback, which keeps this callback to reach the
 * fragment and the page flag. A network failure rolls the page back through endFailedLoad.
 */
package app.player;

import android.util.Log;

import com.dorravia.fullscreenvideostatus.model.APIClient;
import com.dorravia.fullscreenvideostatus.model.Tokan;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TokenCallback implements Callback<Tokan> {
    public final OnlineVideoFragment fragment;
    public final boolean isFirstPage;

    public TokenCallback(OnlineVideoFragment fragment, boolean isFirstPage) {
        this.fragment = fragment;
        this.isFirstPage = isFirstPage;
    }

    @Override
    public void onResponse(Call<Tokan> call, Response<Tokan> response) {
        int code = response.code();
        if (code == 200) {
            Tokan tokan = response.body();
            String token = "Bearer " + tokan.token;
            APIClient.getClientForVideo().URL_RESPONSE_CALL().enqueue(new SongUrlCallback(this, token));
            return;
        }
        // Non-200 responses are only logged, so the chain stops there.
        Log.e("llll.....", "..frg..token...response :: " + response.message());
    }

    @Override
    public void onFailure(Call<Tokan> call, Throwable t) {
        this.fragment.endFailedLoad();
    }
}
