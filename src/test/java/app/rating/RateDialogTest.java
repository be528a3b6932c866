/*
 * Checks the rating dialog on a bare Activity. Tapping a star fills it and the stars before it,
 * and blurs the ones after it. Submit records the rating, thanks the user and closes, and it opens
 * the store page only for four stars. Submit with no star shakes the bar and stays open, and Later
 * closes without recording. The static RatingPrefs.instance is cleared before each test, and again
 * within one, so preferences are read afresh.
 */
package app.rating;

import android.app.Activity;
import android.content.Intent;
import android.widget.ImageView;

import com.dorravia.fullscreenvideostatus.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RateDialogTest {
    Activity activity;
    RateDialog dialog;

    @Before
    public void open() {
        // A static instance from another test could carry stale preference state into this one.
        RatingPrefs.instance = null;
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        dialog = new RateDialog(activity, false);
        dialog.show();
    }

    /**
     * Returns the resource id the star's drawable was created from, which tells ic_star from
     * ic_star_blur.
     */
    int star(int index) {
        return shadowOf(((ImageView) dialog.findViewById(index)).getDrawable()).getCreatedFromResId();
    }

    /**
     * Rated means both "rated" true in my_data and "firstrun" false in PREFERENCE. Either one
     * alone does not count.
     */
    boolean rated() {
        return activity.getSharedPreferences("my_data", 0).getBoolean("rated", false)
                && !activity.getSharedPreferences("PREFERENCE", 0).getBoolean("firstrun", true);
    }

    @Test
    public void fourStarsRecordRatingAndOpenStore() {
        dialog.findViewById(R.id.star_2).performClick();
        // The last tap wins: star 2 and then star 4 leaves four stars, with star 4 filled and star
        // 5 blurred.
        dialog.findViewById(R.id.star_4).performClick();
        assertEquals(R.drawable.ic_star, star(R.id.star_4));
        assertEquals(R.drawable.ic_star_blur, star(R.id.star_5));
        dialog.findViewById(R.id.tv_submit).performClick();
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals("https://play.google.com/store/apps/details?id=" + activity.getPackageName(), store.getDataString());
        assertTrue(rated());
        assertEquals("Thank You!", ShadowToast.getTextOfLatestToast());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void noStarsShakeLowRatingThanksLaterDismisses() {
        dialog.findViewById(R.id.tv_submit).performClick();
        // With no star chosen, submit starts an animation on the bar and records nothing.
        assertNotNull(dialog.findViewById(R.id.scaleRatingBar).getAnimation());
        assertTrue(dialog.isShowing());
        assertFalse(rated());
        dialog.findViewById(R.id.star_3).performClick();
        assertEquals(R.drawable.ic_star, star(R.id.star_3));
        assertEquals(R.drawable.ic_star_blur, star(R.id.star_4));
        dialog.findViewById(R.id.tv_submit).performClick();
        // Three stars thank the user and record the rating, but start no activity.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(rated());
        assertEquals("Thank You!", ShadowToast.getTextOfLatestToast());
        assertFalse(dialog.isShowing());
        RatingPrefs.instance = null;
        // Clearing the instance and my_data makes the reopened dialog start unrated, so Later can
        // be shown not to write "rated".
        activity.getSharedPreferences("my_data", 0).edit().clear().commit();
        dialog.show();
        dialog.findViewById(R.id.tv_later).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(activity.getSharedPreferences("my_data", 0).contains("rated"));
    }
}
