/*
 * Shows a progress view for two seconds, then hides it, retitles the screen and plays one answer
 * clip; the replay row plays that same clip again and the back row closes the screen. The clip is
 * chosen once in onCreate from the duration extra and the stored breed size, and every later play
 * reuses it. onDestroy removes pending delayed work and stops the player.
 */
package dog.translator.dogtok.human.pet.speak.app.ui.simulator

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import dog.translator.dogtok.human.pet.speak.app.DogType
import dog.translator.dogtok.human.pet.speak.app.R
import dog.translator.dogtok.human.pet.speak.app.ui.sounds.MediaPlayerListener
import dog.translator.dogtok.human.pet.speak.app.ui.sounds.MyMediaPlayer

/**
 * Takes the recorded seconds (DurationRecording) and, after a short conversion, plays the dog's
 * answer from the sound set of the breed size stored as BeedType.
 */
class ConvertingActivity : AppCompatActivity(), MediaPlayerListener {

    private val handler = Handler(Looper.getMainLooper())
    /**
     * Created lazily on first use, which is the delayed play or a replay tap; onDestroy touches it
     * too, so leaving before either still creates a player just to stop it.
     */
    private val myMediaPlayer by lazy { MyMediaPlayer(this, this) }
    private val bigSounds = listOf(
        R.raw.list_1_big_sound_1, R.raw.list_1_big_sound_2, R.raw.list_1_big_sound_3, R.raw.list_1_big_sound_4,
        R.raw.list_1_big_sound_5, R.raw.list_1_big_sound_6, R.raw.list_1_big_sound_7, R.raw.list_1_big_sound_8
    )
    private val smallSounds = listOf(
        R.raw.list_1_small_sound_1, R.raw.list_1_small_sound_2, R.raw.list_1_small_sound_3, R.raw.list_1_small_sound_4,
        R.raw.list_1_small_sound_5, R.raw.list_1_small_sound_6, R.raw.list_1_small_sound_7, R.raw.list_1_small_sound_8
    )
    /**
     * Raw resource id of the answer, set in onCreate before anything can play it.
     */
    private var answerSound = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_converting)
        val progressBar: ProgressBar = findViewById(R.id.progressBar)
        val textTitle: TextView = findViewById(R.id.textTitle)

        val duration = intent.getIntExtra("DurationRecording", 0)
        // Any stored value other than DogType.BIG's text, or none, selects the small set.
        val type = getSharedPreferences("myPrefs", MODE_PRIVATE).getString("BeedType", "")
        // floorMod keeps the index in 0 to 7 even for negative durations: 10 seconds gives index 2
        // and -1 gives index 7.
        val sounds = if (type == DogType.BIG.toString()) bigSounds else smallSounds
        // The silence path reports two seconds less, so the duration can be negative.
        answerSound = sounds[Math.floorMod(duration, sounds.size)]

        // Runs on the main looper after 2000 ms; if the activity is destroyed first, onDestroy
        // removes it, so no sound starts on a closed screen.
        handler.postDelayed({
            progressBar.visibility = View.GONE
            textTitle.setText(R.string.translator)
            myMediaPlayer.playAudioFromRaw(answerSound)
        }, CONVERTING_MILLIS)

        // Replay is wired at once, so a tap during the wait plays the answer before the progress
        // bar hides.
        findViewById<LinearLayout>(R.id.linearLayoutReplay).setOnClickListener {
            myMediaPlayer.playAudioFromRaw(answerSound)
        }
        findViewById<LinearLayout>(R.id.linearLayoutBack).setOnClickListener { finish() }
    }

    override fun onDestroy() {
        super.onDestroy()
        // null removes every pending callback and message on this handler, not only the delayed
        // play.
        handler.removeCallbacksAndMessages(null)
        myMediaPlayer.stopAudio()
    }

    override fun onStarted() {
    }

    override fun onError() {
    }

    override fun onFinishTrack() {
    }

    companion object {
        private const val CONVERTING_MILLIS = 2000L
    }
}
