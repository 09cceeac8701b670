/*
 * Counts app launches in the myPrefs preferences for the rate-us prompt that MainActivity shows.
 */
package dog.translator.dogtok.human.pet.speak.app

import android.content.Context

class Application : android.app.Application() {

    override fun onCreate() {
        super.onCreate()
        val sharedPreferences = getSharedPreferences("myPrefs", Context.MODE_PRIVATE)
        val rateUsCount = sharedPreferences.getInt("RateUsInt", 0)
        val rateUsSubmitted = sharedPreferences.getBoolean("RateUsBoolean", false)
        // Counting stops once a rating is submitted or the count reaches 3, so launches go 0→1→2→3
        // and then it stays at 3.
        if (rateUsSubmitted == false && rateUsCount != 3){
            sharedPreferences.edit().putInt("RateUsInt", rateUsCount + 1).apply()
        }
    }
}
