/*
 * Records audio for up to 30 seconds, drives a waveform view and a pulsing image from each
 * amplitude callback, then opens ConvertingActivity with the elapsed seconds. One second after
 * onCreate, the recorder, a one-second count-up timer and a 50 ms silence poll all start together.
 * The amplitude callback writes amplitudeFinal, and the poll reads it to detect two seconds of
 * quiet. Recording ends on the stop button, the timer finishing or the silence limit. Each of
 * these paths stops the recorder, resets the image scale and passes valDuration in the
 * DurationRecording extra. Any pause also stops everything and finishes the activity.
 */
package dog.translator.dogtok.human.pet.speak.app.ui.simulator

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.visualizer.amplitude.AudioRecordView
import dog.translator.dogtok.human.pet.speak.app.R
import java.util.Locale

class RecordingActivityTest : AppCompatActivity() {
    /**
     * Largest forUpdate value seen so far. It is only ever raised, by the amplitude callback.
     */
    internal var valMax:Int=0
    var openingAnimation: AnimatorSet? = null
    /**
     * Scale the image was last told to reach. animateScale starts each new animation from here, so
     * the pulse grows or shrinks from the previous target without a jump.
     */
    internal var currentScale:Float = 1f
    var scaleX: ObjectAnimator? = null
    var scaleY: ObjectAnimator? = null
    /**
     * Latest amplitude minus the offset. It starts at 0.0, so the silence poll counts as quiet
     * until the first callback arrives.
     */
    var amplitudeFinal:Double = 0.0

    private lateinit var recorderVisualizer: AudioRecordView
    /**
     * Whole seconds recorded. It is incremented on each timer tick and sent as the
     * DurationRecording extra.
     */
    private var valDuration: Int = 0

    private val handler = Handler(Looper.getMainLooper())
    private lateinit var recordingDuration: TextView
    private lateinit var linearLayoutStop: LinearLayout
    private var countDownTimer: CountDownTimer? = null
    private var countDownTimerSilence: CountDownTimer? = null

    lateinit var imageRecording: ImageView

    /**
     * Created on first use, which happens in the delayed start block or in one of the stop paths.
     */
    private val audioRecorder: AudioRecorder by lazy {
        AudioRecorder(this){ amplitude->
            // Amplitude above 2600; a non-positive value counts as silence
            amplitudeFinal = amplitude - 2600
            if (amplitudeFinal <= 0){
                recorderVisualizer.update(100)
                animateScale(
                    imageRecording,
                    currentScale,
                    1f,
                )
            }else {
                // The offset amplitude is truncated and multiplied by 8 to get the value shown in
                // the visualizer. For example, 2700 becomes 100, then 800, which lands in the
                // 1.06f band. A value of 2605 becomes 5 and then 40, which falls through to the
                // final else at 1f.
                val forUpdate = amplitudeFinal.toInt() * 8

                if (valMax <= forUpdate){
                    valMax = forUpdate
                }

                recorderVisualizer.update(forUpdate)

               // Bands are tested in order and the first match wins, so shared edges go to the
               // lower band: 500 gives 1.03f, not 1.06f. The band for 1.2f is only reached by
               // values 1801 to 2000.
               if (100 <= forUpdate && forUpdate < 501 ){
                    animateScale(
                        imageRecording,
                        currentScale,
                        1.03f,
                    )
                }else if (500 <= forUpdate && forUpdate < 1001) {
                    animateScale(
                        imageRecording,
                        currentScale,
                        1.06f,
                    )
                }else if (1000 <= forUpdate && forUpdate <1401) {
                    animateScale(
                        imageRecording,
                        currentScale,
                        1.1f,
                    )
                }else if (1400 <= forUpdate && forUpdate < 1801) {
                    animateScale(
                        imageRecording,
                        currentScale,
                        1.15f,
                    )
                }else if (1400 <= forUpdate && forUpdate < 2001) {
                            animateScale(
                                 imageRecording,
                                 currentScale,
                                 1.2f,
                            )
                }else if (2000 <= forUpdate && forUpdate < 5001){
                            animateScale(
                                 imageRecording,
                                  currentScale,
                                  1.25f,
                            )
                }else if (5000 <= forUpdate && forUpdate < 8001){
                            animateScale(
                                       imageRecording,
                                      currentScale,
                                       1.3f,
                            )
                }else if (8000 <= forUpdate && forUpdate < 10001){
                            animateScale(
                                       imageRecording,
                                       currentScale,
                                       1.35f,
                            )
                }else if (10000 <= forUpdate && forUpdate < 18001){
                                animateScale(
                                         imageRecording,
                                         currentScale,
                                         1.4f,
                                )
                }else if (forUpdate >= 18000){
                              animateScale(
                                    imageRecording,
                                     currentScale,
                                     1.5f,
                                 )
                }else {
                    animateScale(
                          imageRecording,
                          currentScale,
                          1f,
                         )
                }
            }

        }
    }
    /**
     * Runs the silence poll on the thread that creates the activity, which is the main thread.
     */
    private val handlerSilence = Handler()
    /**
     * Counts consecutive 50 ms polls that saw no amplitude above the offset. Any louder reading
     * resets it to zero.
     */
    private var amplitudeCheckCount = 0
    private val amplitudeCheckRunnable = object : Runnable {
        override fun run() {
            if (amplitudeFinal <= 0) {
                amplitudeCheckCount++
                if (amplitudeCheckCount >= 40) { // 2 secondi (40 * 50 ms)
                    audioRecorder.stopRecording()
                    countDownTimer?.cancel()
                    handler.removeCallbacksAndMessages(null)
                    handlerSilence.removeCallbacksAndMessages(null)
                    // Takes off the two seconds counted as silence, so 7 ticks are reported as 5.
                    valDuration = valDuration - 2
                    animateScale(
                        imageRecording,
                        currentScale,
                        1f,
                    )
                    val intent = Intent(
                        this@RecordingActivityTest,
                        ConvertingActivity::class.java
                    )
                    intent.putExtra("DurationRecording", valDuration)
                    startActivity(intent)
                } else {
                    handlerSilence.postDelayed(this, 50) // Controlla ogni 50 ms
                }
            } else {
                amplitudeCheckCount = 0
                handlerSilence.postDelayed(this, 50) // Resetta il contatore e continua a controllare
            }
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_recording_test)

        recorderVisualizer = findViewById(R.id.recorder_visualizer)
        recordingDuration = findViewById(R.id.recordingDuration)
        linearLayoutStop = findViewById(R.id.linearLayoutStop)
        imageRecording = findViewById(R.id.imageRecording)

        // Counts how many times recording has been opened, capped at 3. The value is stored in the
        // shared myPrefs file.
        val sharedPreferences = this.getSharedPreferences("myPrefs", MODE_PRIVATE)
        var valStart = sharedPreferences.getInt("StartTranslate", 0)
        if (valStart < 3) {
            valStart += 1
            sharedPreferences.edit().putInt("StartTranslate", valStart).apply() // Salva il valore aggiornato
        }

        // Start is delayed by one second. A stop, pause or destroy within that second removes this
        // pending block, because all three clear the handler.
        handler.postDelayed({
            audioRecorder.startRecording()
            createTimer(30L)
            handlerSilence.postDelayed(amplitudeCheckRunnable, 50) // Inizia a controllare ogni 50 ms
        }, 1000)

        // Resets the waveform view before any amplitude arrives.
        recorderVisualizer.recreate()

        // Manual stop. It cancels the timer and both handlers so that no later tick or silence
        // check can launch ConvertingActivity a second time.
        linearLayoutStop.setOnClickListener {
            audioRecorder.stopRecording()
            countDownTimer?.cancel()
            handler.removeCallbacksAndMessages(null)
            handlerSilence.removeCallbacksAndMessages(null)
            animateScale(
                imageRecording,
                currentScale,
                1f,
            )
            val intent = Intent(
                this@RecordingActivityTest,
                ConvertingActivity::class.java
            )
            intent.putExtra("DurationRecording", valDuration)
            startActivity(intent)
        }

    }
    /**
     * Launching ConvertingActivity pauses this activity, so every stop path also ends here with
     * finish().
     */
    override fun onPause() {
        super.onPause()
        audioRecorder.stopRecording()
        countDownTimer?.cancel()
        handler.removeCallbacksAndMessages(null)
        handlerSilence.removeCallbacksAndMessages(null)
        animateScale(
            imageRecording,
            currentScale,
            1f,
        )
        finish()
    }

    private fun createTimer(seconds: Long) {
        // Counts up from zero rather than down. With a 30-second limit, onTick adds one second to
        // valDuration each second and shows it as mm:ss.
        countDownTimer = object : CountDownTimer(seconds * 1000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                valDuration++
                val formattedTime = formatTime(valDuration)
                recordingDuration.text = formattedTime
            }

            // Time limit reached. It stops the recorder and hands over whatever valDuration has
            // reached.
            override fun onFinish() {
                audioRecorder.stopRecording()
                animateScale(
                    imageRecording,
                    currentScale,
                    1f,
                )
                val intent = Intent(
                    this@RecordingActivityTest,
                    ConvertingActivity::class.java
                )
                intent.putExtra("DurationRecording", valDuration)
                startActivity(intent)
            }
        }
        countDownTimer?.start()
    }

    /**
     * Fires only when the given time has passed. The ticks do nothing, and onFinish ends the
     * recording the same way the stop button does.
     */
    private fun timerSilence(seconds: Long) {
        countDownTimerSilence = object : CountDownTimer(seconds * 1000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
            }

            override fun onFinish() {
                countDownTimer?.cancel()
                audioRecorder.stopRecording()
                animateScale(
                    imageRecording,
                    currentScale,
                    1f,
                )
                val intent = Intent(this@RecordingActivityTest, ConvertingActivity::class.java)
                intent.putExtra("DurationRecording", valDuration)
                startActivity(intent)
            }
        }
        countDownTimerSilence?.start()
    }

    /**
     * Splits whole seconds into minutes and seconds, each zero-padded to two digits. For example,
     * 75 gives 01:15.
     */
    fun formatTime(seconds: Int): String {
        val minutes = seconds / 60
        val secs = seconds % 60
        return String.format(Locale.getDefault(), "%02d:%02d", minutes, secs)
    }

    /**
     * Repeats the pause cleanup so the recorder, timer and handlers are stopped even if onPause
     * did not run first.
     */
    override fun onDestroy() {
        super.onDestroy()
        audioRecorder.stopRecording()
        countDownTimer?.cancel()
        handler.removeCallbacksAndMessages(null)
        handlerSilence.removeCallbacksAndMessages(null)
        animateScale(
            imageRecording,
            currentScale,
            1f,
        )
    }

    /**
     * Cancels any running scale animation, then animates from value1 to value2 over 200 ms.
     * currentScale stores the new target so the next call starts from it, even when this animation
     * is cut short.
     */
    internal fun animateScale(view: View, value1: Float, value2: Float) {
        currentScale = value2
        scaleX?.cancel()
        scaleY?.cancel()
        openingAnimation?.cancel()
        openingAnimation = AnimatorSet()
        scaleX = ObjectAnimator.ofFloat(view, View.SCALE_X, value1, value2)
        scaleY = ObjectAnimator.ofFloat(view, View.SCALE_Y, value1, value2)
        openingAnimation?.playTogether(scaleX, scaleY)
        openingAnimation?.duration = 200
        openingAnimation?.start()
    }

}
