/*
 * Gson target for the video-api body; an empty data array gives an empty list.
 */
package com.dorravia.fullscreenvideostatus.model;

import java.util.List;

/**
 * Body of the video-api call. Each entry holds the full URL of the video list endpoint.
 */
public class SongUrlResponse {
    public List<Datum> data;

    public List<Datum> getData() {
        return data;
    }

    public static class Datum {
        public String videoStatusAPI;
    }
}
