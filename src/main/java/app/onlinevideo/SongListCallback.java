/*
 * Takes the response of a request whose body holds a data list, reads the first entry's
 * videoStatusAPI, and uses it with the token to request a song list, handing the result to a
 * VideoListCallback. That callback gets the fragment and reload flag carried by the TokenCallback.
 * A code other than 200, a null body, an empty list or a network failure instead calls
 * endFailedLoad, so current_page steps back and mIsLoading clears.
 */
package app.onlinevideo;

import android.util.Log;

import com.dorravia.fullscreenvideostatus.model.APIClient;
import com.dorravia.fullscreenvideostatus.model.SongUrlResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SongListCallback implements Callback<SongUrlResponse> {
    public final TokenCallback tokencallback;
    public final String token;

    public SongListCallback(TokenCallback tokencallback, String token) {
        this.tokencallback = tokencallback;
        this.token = token;
    }

    @Override
    public void onResponse(Call<SongUrlResponse> call, Response<SongUrlResponse> response) {
        if(response.code()==200)
        {
            if(response.body() !=null && !response.body().getData().isEmpty())
            {
                SongUrlResponse songUrlResponse = response.body();
                OnlineVideoFragment fragment = tokencallback.fragment;
                boolean reload = tokencallback.reload;
                // Uses only the first data entry; an empty list is treated as no data.
                String videoStatusAPI = songUrlResponse.getData().get(0).videoStatusAPI;
                // The last two string arguments are passed as they stand; after this point, the
                // VideoListCallback is responsible for ending the load.
                APIClient.getClientForVideo().getSongList(videoStatusAPI, token, "1", "0").enqueue(new VideoListCallback(fragment, reload));
                return;
            }
        }
        // No list request follows, so the load ends here.
        tokencallback.fragment.endFailedLoad();
    }

    @Override
    public void onFailure(Call<SongUrlResponse> call, Throwable t) {
        Log.i("TAG", "onFailure: " + t.getMessage());
        tokencallback.fragment.endFailedLoad();
    }
}
