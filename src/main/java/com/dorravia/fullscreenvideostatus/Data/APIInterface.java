/*
 * Retrofit declaration of the more-apps request.
 */
package com.dorravia.fullscreenvideostatus.Data;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * The more-apps call.
 */
public interface APIInterface {

    /**
     * GET more-apps relative to the base URL, with developer sent as a query parameter; Gson maps
     * the body to MoreAppList.
     */
    @GET("more-apps")
    Call<MoreAppList> doGetAppList(@Query("developer") String developer);
}
