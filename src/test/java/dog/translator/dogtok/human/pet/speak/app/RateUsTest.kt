/*
 * Drives the rate-us dialog through simulated app launches under Robolectric. Each launch re-runs
 * the Application's onCreate, which counts it, then builds MainActivity and runs the main looper's
 * pending work, so the dialog the activity shows is recorded by ShadowDialog. The "myPrefs"
 * preferences carry the launch count and the rated flag from one launch to the next within a test.
 * The tests check that the dialog first appears on the third launch, that Submit stores
 * "RateUsBoolean" and opens the market page only for four or five stars, and that Close leaves the
 * flag unset.
 */
package dog.translator.dogtok.human.pet.speak.app

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.ImageView
import dog.translator.dogtok.human.pet.speak.app.ui.settings.ratingbar.ScaleRatingBar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class RateUsTest {
    private val app = RuntimeEnvironment.getApplication() as Application
    private val prefs = app.getSharedPreferences("myPrefs", Context.MODE_PRIVATE)

    init {
        // Written with commit, not apply, so the value is on disk before any activity is built and
        // reads it.
        prefs.edit().putString("BeedType", "BIG").commit()
    }

    /** A later launch of the app: the Application counts it, then MainActivity opens. */
    private fun launch(): MainActivity {
        // Robolectric already ran onCreate once when it made the application, so each call here
        // counts as one further launch.
        app.onCreate()
        // idle() runs work the activity posted during setup, such as showing the dialog, before
        // the caller looks for it.
        return Robolectric.buildActivity(MainActivity::class.java).setup().get().also { idle() }
    }

    private fun thirdLaunch(): Pair<MainActivity, Dialog> {
        launch()
        val main = launch()
        // The dialog comes from the second call here, which is the app's third launch.
        return main to ShadowDialog.getLatestDialog()
    }

    private fun Dialog.bar(): ScaleRatingBar = findViewById(R.id.scaleRatingBar)

    /**
     * Each star is an ImageView child of the bar, so star n sits at index n - 1.
     */
    private fun Dialog.tapStar(n: Int) {
        (bar().getChildAt(n - 1) as ImageView).performClick()
        // Runs up to 500 ms of work the click schedules, so the rating and star images are updated
        // before the caller checks them.
        idle(500)
    }

    @Test
    fun theThirdLaunchShowsTheDialogAndFiveStarsOpenTheStore() {
        Robolectric.buildActivity(MainActivity::class.java).setup()
        launch()
        assertNull(ShadowDialog.getLatestDialog())
        val main = launch()
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)

        dialog.tapStar(5)
        dialog.findViewById<View>(R.id.Submit).performClick()
        assertTrue(prefs.getBoolean("RateUsBoolean", false))
        assertFalse(dialog.isShowing)
        val store = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, store.action)
        assertEquals(Uri.parse("market://details?id=${app.packageName}"), store.data)

        // Forgets the dialog just dismissed, so the null check below sees only what the fourth
        // launch shows.
        ShadowDialog.reset()
        launch()
        // After a rating is stored, a fourth launch leaves the count at 3 and shows no dialog.
        assertEquals(3, prefs.getInt("RateUsInt", 0))
        assertNull(ShadowDialog.getLatestDialog())
    }

    @Test
    fun belowFourStarsStoresTheRatingButOpensNothing() {
        val (main, dialog) = thirdLaunch()
        dialog.tapStar(3)
        dialog.findViewById<View>(R.id.Submit).performClick()
        assertTrue(prefs.getBoolean("RateUsBoolean", false))
        assertNull(shadowOf(main).nextStartedActivity)
    }

    @Test
    fun fourStarsAreEnoughForTheStore() {
        val (main, dialog) = thirdLaunch()
        dialog.tapStar(4)
        dialog.findViewById<View>(R.id.Submit).performClick()
        assertEquals(Intent.ACTION_VIEW, shadowOf(main).nextStartedActivity.action)
    }

    @Test
    fun closeOnlyDismissesSoTheNextLaunchAsksAgain() {
        val (_, dialog) = thirdLaunch()
        dialog.findViewById<View>(R.id.imageCloseRate).performClick()
        assertFalse(dialog.isShowing)
        assertFalse(prefs.getBoolean("RateUsBoolean", false))
        ShadowDialog.reset()
        launch()
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
    }

    @Test
    fun starsShowTheRatingTappedAndASecondTapChangesIt() {
        val (_, dialog) = thirdLaunch()
        val bar = dialog.bar()
        fun filled() = (0 until bar.childCount).count {
            // A star counts as filled when its drawable was created from star_filled, so 4 filled
            // after tapping star 4 and 2 after tapping star 2.
            shadowOf((bar.getChildAt(it) as ImageView).drawable).createdFromResId == R.drawable.star_filled
        }
        assertEquals(0, filled())
        dialog.tapStar(4)
        assertEquals(4f, bar.rating)
        assertEquals(4, filled())
        dialog.tapStar(2)
        assertEquals(2f, bar.rating)
        assertEquals(2, filled())
    }
}
