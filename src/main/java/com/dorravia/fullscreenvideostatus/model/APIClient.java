/*
 * Builds the video API client and the typed interface from a single builder method.
 */
package com.dorravia.fullscreenvideostatus.model;

import android.os.Handler;
import android.os.Looper;

import com.dorravia.fullscreenvideostatus.SplashActivity;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit client for the video API on SplashActivity.BASE_URL. Callbacks run on the
 * main looper, as Retrofit does on a device (off a device it would run them on OkHttp's threads).
 */
public class APIClient {

    /**
     * Built anew on each call from the current BASE_URL, which lets tests point it at a local
     * server before any request.
     */
    public static Retrofit getClient() {
        return new Retrofit.Builder().baseUrl(SplashActivity.BASE_URL).addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(new Handler(Looper.getMainLooper())::post).build();
    }

    public static APIInterface getClientForVideo() {
        // Each call makes a new Retrofit and a new proxy; a holder that keeps the result reuses
        // that one client.
        return getClient().create(APIInterface.class);
    }
}
