/*
 * Replaces the parent chain's star filling: stars below the rating are filled through delayed
 * posts, each 15 ms after the previous one, then grow to 1.2 times their size and shrink back,
 * while stars at or above the rating turn empty at once. The handler, its token and postRunnable
 * come from AnimationRatingBar.
 */
package dog.translator.dogtok.human.pet.speak.app.ui.settings.ratingbar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import dog.translator.dogtok.human.pet.speak.app.R;

/**
 * When the rating changes, each filled star in turn scales up and back.
 */
public class ScaleRatingBar extends AnimationRatingBar {

    private static final long STEP_DELAY = 15;
    private static final long SCALE_DURATION = 150;
    private static final float MAX_SCALE = 1.2f;

    public ScaleRatingBar(Context context) {
        super(context);
    }

    public ScaleRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScaleRatingBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void fillRatingBar(float rating) {
        mHandler.removeCallbacksAndMessages(mRunnableToken);
        long delay = 0;
        for (int i = 0; i < mStarViews.size(); i++) {
            final ImageView star = mStarViews.get(i);
            // Empty stars change immediately and add no delay.
            if (i >= rating) {
                star.setImageResource(R.drawable.star_empty);
                continue;
            }
            // delay grows only for filled stars: a rating of 3 posts stars 0, 1 and 2 at 15, 30
            // and 45 ms; 2.5 also fills three stars, since index 2 is below 2.5.
            delay += STEP_DELAY;
            postRunnable(() -> {
                star.setImageResource(R.drawable.star_filled);
                // The grow takes 150 ms and the shrink starts from its end action for another 150
                // ms, so neighbouring stars' animations overlap.
                star.animate().scaleX(MAX_SCALE).scaleY(MAX_SCALE).setDuration(SCALE_DURATION)
                        .withEndAction(() -> star.animate().scaleX(1f).scaleY(1f).setDuration(SCALE_DURATION).start())
                        .start();
            }, delay);
        }
    }
}
