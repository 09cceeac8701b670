/*
 * Adds delayed task scheduling to the rating bar. Each constructor sets up a Handler, and
 * postRunnable queues tasks on it at an absolute uptime, tagged with a token unique to this
 * instance.
 */
package dog.translator.dogtok.human.pet.speak.app.ui.settings.ratingbar;

import android.content.Context;
import android.os.Handler;
import android.os.SystemClock;
import android.util.AttributeSet;

import java.util.UUID;

public class AnimationRatingBar extends BaseRatingBar {

    protected AnimationRatingBar(Context context) {
        super(context);
        init();
    }

    protected AnimationRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    protected AnimationRatingBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    protected Handler mHandler;
    protected Runnable mRunnable;
    /**
     * The token is random per instance, so Handler.removeCallbacksAndMessages with it removes only
     * this bar's queued tasks.
     */
    protected String mRunnableToken = UUID.randomUUID().toString();

    private void init() {
        mHandler = new Handler();
    }

    /**
     * Posts the runnable, tagged with {@link #mRunnableToken}, to run after the given delay.
     *
     * @param runnable    task to run
     * @param delayMillis delay in milliseconds
     */
    protected void postRunnable(Runnable runnable, long delayMillis) {
        // Subclass fields are only set after super(...) returns, so a call made while
        // BaseRatingBar's constructor runs would find mHandler still null.
        if (mHandler == null) {
            mHandler = new Handler();
        }
        // Converts the relative delay to an absolute time; for example, an uptime of 10,000 plus a
        // delay of 300 gives 10,300.
        long uptimeMillis = SystemClock.uptimeMillis() + delayMillis;
        mHandler.postAtTime(runnable, mRunnableToken, uptimeMillis);
    }

}
