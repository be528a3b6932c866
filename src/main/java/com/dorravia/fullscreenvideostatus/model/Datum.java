/*
 * Gson target for a single list entry; each field stays null when its key is absent.
 */
package com.dorravia.fullscreenvideostatus.model;

/**
 * One video of a list page: its title (also the file name), video URL and thumbnail URL.
 */
public class Datum {
    public String title;
    public String video;
    public String thumb;

    public String getTitle() {
        return title;
    }

    public String getVideo() {
        return video;
    }

    public String getThumb() {
        return thumb;
    }
}
