/*
 * Creates a Gson-converting Retrofit instance for the more-apps request.
 */
package com.dorravia.fullscreenvideostatus.Data;

import android.os.Handler;
import android.os.Looper;

import com.dorravia.fullscreenvideostatus.SplashActivity;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit client for the more-apps call on SplashActivity.BASE_URL. Callbacks run on the
 * main looper, as Retrofit does on a device.
 */
public class APIClient {

    /**
     * A new client is built on each call from the current SplashActivity.BASE_URL, so a changed
     * base URL applies to the next request.
     */
    public static Retrofit More_getClient() {
        return new Retrofit.Builder().baseUrl(SplashActivity.BASE_URL).addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(new Handler(Looper.getMainLooper())::post).build();
    }
}
