/*
 * Shows a five-star rating dialog over an activity and records the outcome. Tapping a star sets
 * rating and redraws all five stars. Submit with 4 or 5 stars opens the app's Play Store page,
 * then stores rated=true in my_data and firstrun=false in PREFERENCE. With 1 to 3 stars it stores
 * the same flags without opening the store, and with no star chosen it shakes the rating bar
 * instead. Later either finishes the host activity or only dismisses the dialog, depending on
 * finishOnLater.
 */
package app.rating;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.dorravia.fullscreenvideostatus.R;
import com.dorravia.fullscreenvideostatus.SplashActivity;

import app.util.AdHelper;

public class RateDialog extends Dialog implements View.OnClickListener {
    /**
     * Only logged here; nothing in this class changes it.
     */
    public static boolean notNow = true;
    public final Activity activity;
    /**
     * When true, Later finishes the whole host activity rather than only dismissing this dialog.
     */
    public boolean finishOnLater;
    public ImageView star1;
    public ImageView star2;
    public ImageView star3;
    public ImageView star4;
    public ImageView star5;
    public TextView laterButton;
    public ViewGroup ratingBar;

    public RateDialog(Activity activity, boolean finishOnLater) {
        // Every view is looked up and wired in the constructor, so the layout must contain each id
        // used here.
        super(activity, android.R.style.Theme_Holo_Dialog_NoActionBar);
        this.activity = activity;
        this.finishOnLater = finishOnLater;
        setContentView(R.layout.dialog_smart_rate);
        this.submitButton = (TextView) findViewById(R.id.tv_submit);
        this.laterButton = (TextView) findViewById(R.id.tv_later);
        this.ratingBar = (ViewGroup) findViewById(R.id.scaleRatingBar);
        this.submitButton.setOnClickListener(this);
        this.laterButton.setOnClickListener(this);
        this.star1 = (ImageView) findViewById(R.id.star_1);
        this.star2 = (ImageView) findViewById(R.id.star_2);
        this.star3 = (ImageView) findViewById(R.id.star_3);
        this.star4 = (ImageView) findViewById(R.id.star_4);
        this.star5 = (ImageView) findViewById(R.id.star_5);
        this.star1.setOnClickListener(this);
        this.star2.setOnClickListener(this);
        this.star3.setOnClickListener(this);
        this.star4.setOnClickListener(this);
        this.star5.setOnClickListener(this);
        // stars is already allocated here, because field initializers run after super() and before
        // the constructor body, even though they appear below it.
        ImageView[] starViews = this.stars;
        starViews[0] = this.star1;
        starViews[1] = this.star2;
        starViews[2] = this.star3;
        starViews[3] = this.star4;
        starViews[4] = this.star5;
    }

    public TextView submitButton;
    public ImageView[] stars = new ImageView[5];
    /**
     * Number of selected stars, from 0 to 5; 0 means nothing has been chosen yet, and submit then
     * only shakes the bar.
     */
    public int rating = 0;

    /**
     * Stars whose index is below rating get the filled image and the rest the dimmed one; with
     * rating 3, indexes 0 to 2 are filled and 3 to 4 dimmed.
     */
    public final void updateStarImages() {
        for (int i = 0; i < this.stars.length; i++) {
            if (i < this.rating) {
                this.stars[i].setImageResource(R.drawable.ic_star);
            } else {
                this.stars[i].setImageResource(R.drawable.ic_star_blur);
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.star_1 :
                this.rating = 1;
                updateStarImages();
                return;
            case R.id.star_2 :
                this.rating = 2;
                updateStarImages();
                return;
            case R.id.star_3 :
                this.rating = 3;
                updateStarImages();
                return;
            case R.id.star_4 :
                this.rating = 4;
                updateStarImages();
                return;
            case R.id.star_5 :
                this.rating = 5;
                updateStarImages();
                return;
            case R.id.tv_later :
                if (this.finishOnLater) {
                    this.activity.finish();
                    Log.e("====lll===", "firstrun" + SplashActivity.firstRun);
                    Log.e("====lll===", "notnow" + notNow);
                    return;
                }
                dismiss();
                Log.e("====lll===", "firstrun" + SplashActivity.firstRun);
                Log.e("====lll===", "notnow" + notNow);
                return;
            case R.id.tv_submit :
                int i = this.rating;
                if (i >= 4) {
                    // Opens the store listing by appending the package name to the details URL,
                    // and starts it from the host activity.
                    this.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(AdHelper.builderOf("https://play.google.com/store/apps/details?id=").append(this.activity.getPackageName()).toString())));
                    Activity activity = this.activity;
                    // The shared RatingPrefs is created on first use, and its single editor is
                    // reused across later calls.
                    if (RatingPrefs.instance == null) {
                        RatingPrefs.instance = new RatingPrefs(activity);
                    }
                    RatingPrefs.instance.editor.putBoolean("rated", true);
                    // commit writes synchronously, so the rated flag is stored before the toast
                    // and dismiss.
                    RatingPrefs.instance.editor.commit();
                    this.activity.getSharedPreferences("PREFERENCE", Context.MODE_PRIVATE).edit().putBoolean("firstrun", false).commit();
                    Toast.makeText(this.activity, "Thank You!", Toast.LENGTH_SHORT).show();
                    dismiss();
                    return;
                } else if (i > 0) {
                    // Low ratings close the dialog first and record the same flags, but never open
                    // the store.
                    dismiss();
                    Activity activity = this.activity;
                    if (RatingPrefs.instance == null) {
                        RatingPrefs.instance = new RatingPrefs(activity);
                    }
                    RatingPrefs.instance.editor.putBoolean("rated", true);
                    RatingPrefs.instance.editor.commit();
                    this.activity.getSharedPreferences("PREFERENCE", Context.MODE_PRIVATE).edit().putBoolean("firstrun", false).commit();
                    Toast.makeText(this.activity, "Thank You!", Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    // No star chosen yet: shake the rating bar as a hint
                    this.ratingBar.startAnimation(AnimationUtils.loadAnimation(this.activity, R.anim.shake));
                    return;
                }
            // Clicks from any other view are ignored.
            default :
                return;
        }
    }
}
