/*
 * Shows a splash layout for a two-second countdown, then opens ActivityBreedSelect when no breed
 * is stored under BeedType and MainActivity otherwise. onCreate starts the timer, onFinish calls
 * startMainActivity, and onDestroy cancels the timer.
 */
package dog.translator.dogtok.human.pet.speak.app

import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.view.WindowManager

import androidx.appcompat.app.AppCompatActivity

class SplashActivity : AppCompatActivity() {

    /**
     * Length of the countdown in seconds; createTimer multiplies it by 1000, so 2 gives a 2000 ms
     * timer that ticks every 1000 ms.
     */
    private val COUNTER_TIME = 2L
    private var secondsRemaining: Long = 0L
    private var timer: CountDownTimer? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
        setContentView(R.layout.activity_splash)
        createTimer(COUNTER_TIME)
    }

    private fun createTimer(time:Long) {
        timer = object : CountDownTimer((time * 1000), 1000){

            override fun onFinish() {
                secondsRemaining = 0L
                startMainActivity()
            }

            override fun onTick(millisUntilFinished: Long) {
                // Rounds up to whole seconds, so with 1500 ms left the value is 1500 / 1000 + 1 =
                // 2.
                secondsRemaining = ((millisUntilFinished / 1000) + 1)
            }
        }.start()
    }

    override fun onDestroy() {
        // Leaving before the countdown ends opens no next screen.
        timer?.cancel()
        super.onDestroy()
    }

    public fun startMainActivity(){
        val shared = getSharedPreferences("myPrefs", MODE_PRIVATE)
        // A missing key returns the default empty string, which sends the user to breed selection
        // just as a stored empty value would.
        val res = shared.getString("BeedType","")
        if (res != null){
            if (res.isEmpty()){
                val mainIntent = Intent(this, ActivityBreedSelect::class.java).apply {
                    // CLEAR_TASK together with NEW_TASK leaves the next screen as the task's only
                    // activity, so pressing Back does not return to the splash.
                    flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                }
                startActivity(mainIntent)
                finish()

            }else{
                val mainIntent = Intent(this, MainActivity::class.java).apply {
                    flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                }
                startActivity(mainIntent)
                finish()
            }
        }

    }
}
