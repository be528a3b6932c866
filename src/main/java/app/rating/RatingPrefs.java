/*
 * Holds one editor for the my_data preferences, shared through the static instance field that
 * callers create lazily.
 */
package app.rating;

import android.content.Context;
import android.content.SharedPreferences;

public class RatingPrefs {
    public static RatingPrefs instance;
    public SharedPreferences.Editor editor;

    public RatingPrefs(Context context) {
        this.editor = context.getSharedPreferences("my_data", Context.MODE_PRIVATE).edit();
    }
}
