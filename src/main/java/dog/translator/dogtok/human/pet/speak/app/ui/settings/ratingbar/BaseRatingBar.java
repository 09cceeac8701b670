package dog.translator.dogtok.human.pet.speak.app.ui.settings.ratingbar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import dog.translator.dogtok.human.pet.speak.app.R;

/**
 * A row of five stars. A tap on the n-th star sets the rating to n and fills the stars up to it.
 */
public class BaseRatingBar extends LinearLayout {

    private static final int NUM_STARS = 5;
    private static final int STAR_SIZE_DP = 44;

    protected final List<ImageView> mStarViews = new ArrayList<>();
    private float mRating;

    public BaseRatingBar(Context context) {
        this(context, null);
    }

    public BaseRatingBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseRatingBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        int size = Math.round(STAR_SIZE_DP * getResources().getDisplayMetrics().density);
        for (int i = 1; i <= NUM_STARS; i++) {
            ImageView star = new ImageView(context);
            star.setImageResource(R.drawable.star_empty);
            star.setLayoutParams(new LayoutParams(size, size));
            final int value = i;
            star.setOnClickListener(v -> setRating(value));
            mStarViews.add(star);
            addView(star);
        }
    }

    public void setRating(float rating) {
        mRating = rating;
        fillRatingBar(rating);
    }

    public float getRating() {
        return mRating;
    }

    /**
     * Shows the stars up to the rating as filled and the others as empty.
     */
    protected void fillRatingBar(float rating) {
        for (int i = 0; i < mStarViews.size(); i++) {
            mStarViews.get(i).setImageResource(i < rating ? R.drawable.star_filled : R.drawable.star_empty);
        }
    }
}
