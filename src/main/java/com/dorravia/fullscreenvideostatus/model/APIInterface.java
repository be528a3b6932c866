/*
 * Declares the video API requests. token comes first, because categories and the list need its
 * value in the Authorization header. The video-api answer supplies the full address the list
 * request goes to.
 */
package com.dorravia.fullscreenvideostatus.model;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Query;
import retrofit2.http.Url;

/**
 * Calls of the video API. The list call goes to the full URL the video-api call returns.
 */
public interface APIInterface {

    @GET("token")
    Call<Tokan> doGetTokan();

    @GET("categories")
    Call<CatList> doGetCatList(@Header("Authorization") String bearer);

    @GET("video-api")
    Call<SongUrlResponse> URL_RESPONSE_CALL();

    @GET
    Call<VideoList> getSongList(@Url String url, @Header("Authorization") String bearer, @Query("page") String page, @Query("cat_id") String catId);
}
