package dog.translator.dogtok.human.pet.speak.app

import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Runs the main looper's work that is due now or within [millis] ms. */
fun idle(millis: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

/** The tab fragment that MainActivity's navigation host shows. */
fun MainActivity.shownFragment(): Fragment =
    (supportFragmentManager.findFragmentById(R.id.nav_host_fragment_activity_main) as NavHostFragment)
        .childFragmentManager.fragments.first()
