/*
 * Checks under Robolectric where the splash screen leads, that leaving it early starts nothing,
 * and how the launch counter in myPrefs behaves. activityAfterSplash expects no start at 1900 ms
 * and one after a further 200 ms, so the splash delay falls between those times.
 */
package dog.translator.dogtok.human.pet.speak.app

import android.content.Context
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LaunchTest {
    private val app = RuntimeEnvironment.getApplication() as Application
    private val prefs = app.getSharedPreferences("myPrefs", Context.MODE_PRIVATE)

    private fun activityAfterSplash(): String? {
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        idle(1900)
        assertEquals(null, shadowOf(app).peekNextStartedActivity())
        idle(200)
        return shadowOf(app).nextStartedActivity?.component?.className
    }

    @Test
    fun splashOpensBreedSelectionFirstAndMainOnceABreedIsStored() {
        assertEquals(ActivityBreedSelect::class.java.name, activityAfterSplash())
        // commit writes synchronously, so the next splash reads SMALL and goes to MainActivity.
        prefs.edit().putString("BeedType", "SMALL").commit()
        assertEquals(MainActivity::class.java.name, activityAfterSplash())
    }

    @Test
    fun splashLeftBeforeTheCountdownEndsOpensNothing() {
        Robolectric.buildActivity(SplashActivity::class.java).setup().pause().stop().destroy()
        idle(2100)
        assertEquals(null, shadowOf(app).peekNextStartedActivity())
    }

    @Test
    fun launchCounterStopsAtThreeAndOnceARatingIsSubmitted() {
        // The application's own creation already set the counter to 1; four more onCreate calls
        // stop it at 3.
        assertEquals(1, prefs.getInt("RateUsInt", 0))
        repeat(4) { app.onCreate() }
        assertEquals(3, prefs.getInt("RateUsInt", 0))

        // Once RateUsBoolean is true, onCreate leaves the counter as it is.
        prefs.edit().putInt("RateUsInt", 1).putBoolean("RateUsBoolean", true).commit()
        app.onCreate()
        assertEquals(1, prefs.getInt("RateUsInt", 0))
    }
}
