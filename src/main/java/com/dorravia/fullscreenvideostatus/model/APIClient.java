package com.dorravia.fullscreenvideostatus.model;

import com.dorravia.fullscreenvideostatus.SplashActivity;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit client for the video API on SplashActivity.BASE_URL.
 */
public class APIClient {

    public static Retrofit getClient() {
        return new Retrofit.Builder().baseUrl(SplashActivity.BASE_URL).addConverterFactory(GsonConverterFactory.create()).build();
    }

    public static APIInterface getClientForVideo() {
        return getClient().create(APIInterface.class);
    }
}
