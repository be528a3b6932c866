/*
 * Stand-in for RemoteConfigComponent: holds the one FirebaseRemoteConfig.
 */
package com.google.firebase.remoteconfig;

public class RemoteConfigComponent {
    private final FirebaseRemoteConfig config = new FirebaseRemoteConfig();

    public FirebaseRemoteConfig getDefault() {
        return config;
    }
}
