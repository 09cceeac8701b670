/*
 * Hosts the bottom-navigation screens and owns the rate-us dialog. onCreate connects the
 * BottomNavigationView to the nav host's controller. It then opens the dialog once Application's
 * RateUsInt counter has reached 3 and RateUsBoolean is still false. Submitting sets RateUsBoolean,
 * which ends both the prompt and the counting; closing leaves the flag unset. The activity also
 * receives the record-audio permission result and starts RecordingActivityTest when the permission
 * is granted.
 */
package dog.translator.dogtok.human.pet.speak.app

import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.view.ViewGroup
import android.view.Window
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.findNavController
import androidx.navigation.ui.setupWithNavController

import com.google.android.material.bottomnavigation.BottomNavigationView

import dog.translator.dogtok.human.pet.speak.app.databinding.ActivityMainBinding
import dog.translator.dogtok.human.pet.speak.app.ui.settings.ratingbar.ScaleRatingBar
import dog.translator.dogtok.human.pet.speak.app.ui.simulator.RECORD_AUDIO_PERMISSION_REQUEST_CODE
import dog.translator.dogtok.human.pet.speak.app.ui.simulator.RecordingActivityTest

class MainActivity : AppCompatActivity() {

    private lateinit var binding: ActivityMainBinding

    private var dialogRateUs: Dialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val navView: BottomNavigationView = binding.navView

        // The controller is looked up from the nav_host_fragment_activity_main container, so
        // setContentView must run before this call.
        val navController = findNavController(R.id.nav_host_fragment_activity_main)
        navView.setupWithNavController(navController)

        val sharedPreferences = getSharedPreferences("myPrefs", MODE_PRIVATE)
        // The file name and both keys must match the ones written in Application and in
        // showDialogRateUs.
        if (sharedPreferences.getInt("RateUsInt", 0) >= 3 && !sharedPreferences.getBoolean("RateUsBoolean", false)) {
            showDialogRateUs(this)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        if (requestCode == RECORD_AUDIO_PERMISSION_REQUEST_CODE) {
            // An empty grantResults array means the request was interrupted, and it is handled the
            // same way as an explicit denial.
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // Разрешение было предоставлено, выполните действия, которые требуют разрешения на запись
                val intent = Intent(this, RecordingActivityTest::class.java)
                startActivity(intent)
            } else {
                // Разрешение было отклонено
                System.out.println("DKJDJDFJNFJFJJF 2")
            }
        }
    }


    /**
     * Each call builds a new Dialog and overwrites dialogRateUs. The listeners dismiss whichever
     * dialog is stored at click time.
     */
    fun showDialogRateUs(context: Context) {
        dialogRateUs = Dialog(context)
        dialogRateUs!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialogRateUs!!.setCancelable(true)
        dialogRateUs!!.setContentView(R.layout.dialog_rate_us)
        val imageSubmit = dialogRateUs!!.findViewById<LinearLayout>(R.id.Submit)
        val imageCloseRate = dialogRateUs!!.findViewById<ImageView>(R.id.imageCloseRate)
        val scaleRatingBar = dialogRateUs!!.findViewById<ScaleRatingBar>(R.id.scaleRatingBar)
        dialogRateUs!!.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // The transparent window background leaves only the layout's own drawing visible, and the
        // window spans the full width while its height wraps the content.
        dialogRateUs!!.window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

        val sharedPreferences = context.getSharedPreferences("myPrefs", Context.MODE_PRIVATE)

        imageSubmit.setOnClickListener {
            // Dims the button to 0.2 alpha, then fades it back to 1.0 over 200 ms after a 200 ms
            // delay; both branches below dismiss the dialog at once.
            imageSubmit.alpha = 0.2f
            imageSubmit.animate().apply {
                interpolator = LinearInterpolator()
                duration = 200
                alpha(1.0f)
                startDelay = 200
            }.start()

            // A rating of 4.0 or more, for example 4.5, also opens the store listing, while a
            // rating such as 3.0 only closes the dialog. Both branches set RateUsBoolean, so any
            // submit stops the prompt for good.
            if (scaleRatingBar.rating >= 4.0f) {
                sharedPreferences.edit().putBoolean("RateUsBoolean", true).apply()
                launchMarket()
                dialogRateUs!!.dismiss()
            }else{
                sharedPreferences.edit().putBoolean("RateUsBoolean", true).apply()
                dialogRateUs!!.dismiss()
            }
        }
        imageCloseRate.setOnClickListener {
                imageCloseRate.alpha = 0.2f // Изменение прозрачности изображения
                imageCloseRate.animate().apply {
                    interpolator = LinearInterpolator()
                    duration = 200
                    alpha(1.0f)
                    startDelay = 200
                }.start()
            // Closing does not set RateUsBoolean, so the dialog appears again the next time
            // onCreate runs while RateUsInt is at least 3.
            dialogRateUs!!.dismiss()


        }
        dialogRateUs!!.show()
    }

    private fun launchMarket() {
        // The market: scheme asks an installed store app to open this package's page. If no app
        // can handle it, the ActivityNotFoundException is caught and only its stack trace is
        // printed.
        val uri = Uri.parse("market://details?id=$packageName")
        val myAppLinkToMarket = Intent(Intent.ACTION_VIEW, uri)
        try {
            startActivity(myAppLinkToMarket)
        } catch (e: ActivityNotFoundException) {
            e.printStackTrace()
        }
    }
}
