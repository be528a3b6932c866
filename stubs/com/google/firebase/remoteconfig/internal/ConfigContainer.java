/*
 * Stand-in for ConfigContainer, a remote config container: the key/value pairs and when they were
 * fetched.
 */
package com.google.firebase.remoteconfig.internal;

import org.json.JSONObject;

import java.util.Date;

public class ConfigContainer {
    public final JSONObject configsJson;
    public final Date fetchTime;

    public ConfigContainer(JSONObject configs, Date fetchTime) {
        configsJson = configs;
        this.fetchTime = fetchTime;
    }
}
