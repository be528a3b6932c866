/*
 * Holds ad unit and carousel placement identifiers as mutable static strings, plus static slots
 * for three RecyclerViews and their adapters. The recycler and adapter fields stay null until
 * other code assigns them, and any of the strings can be reassigned at runtime, so readers see
 * whatever was set last.
 */
package app.rating;

import androidx.recyclerview.widget.RecyclerView;

public class AdUnitIds {
    public static String adUnitIdPrimary = "YOUR_AD_UNIT_ID_1";
    public static String adUnitIdSecondary = "YOUR_AD_UNIT_ID_1";
    public static String adUnitIdTertiary = "YOUR_AD_UNIT_ID_1";
    public static String adUnitIdAlternate = "YOUR_AD_UNIT_ID_2";
    /**
     * Each carousel value joins a format name and a placement identifier with a hash sign.
     */
    public static String carouselIdPrimary = "CAROUSEL_IMG_SQUARE_APP_INSTALL#YOUR_PLACEMENT_ID--";
    public static String carouselIdSecondary = "CAROUSEL_IMG_SQUARE_APP_INSTALL#YOUR_PLACEMENT_ID--";
    public static String carouselIdTertiary = "CAROUSEL_IMG_SQUARE_APP_INSTALL#YOUR_PLACEMENT_ID--";
    public static RecyclerView firstRecycler;
    public static RecyclerView.Adapter firstAdapter;
    public static RecyclerView secondRecycler;
    public static RecyclerView.Adapter secondAdapter;
    public static RecyclerView thirdRecycler;
    public static RecyclerView.Adapter thirdAdapter;

    public AdUnitIds() {
    }
}
