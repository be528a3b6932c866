/*
 * Stand-in for the remote config activation listener: once a config is active, the fetched cache
 * is emptied.
 */
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.OnSuccessListener;

import com.google.firebase.remoteconfig.internal.ConfigContainer;

public class ActivationListener implements OnSuccessListener<ConfigContainer> {
    private final FirebaseRemoteConfig config;

    public ActivationListener(FirebaseRemoteConfig config) {
        this.config = config;
    }

    @Override
    public void onSuccess(ConfigContainer activated) {
        config.fetchedConfigsCache.put(null, false);
    }
}
