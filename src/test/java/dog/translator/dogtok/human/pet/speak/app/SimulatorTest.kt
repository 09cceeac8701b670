/*
 * Tests the simulator tab's path from the Press button through the microphone permission, the
 * recording screen, AudioRecorder and ConvertingActivity. A fake ShadowAudioRecord source fills
 * every buffer the recorder thread reads with samples built from peak, and hear() changes peak,
 * then waits for that thread before draining the main looper, so a test chooses how loud the
 * microphone is. Timers on the recording and converting screens are driven by advancing the looper
 * with idle(). Each recording activity a test builds is kept in recordings and is paused and
 * destroyed after the test.
 */
package dog.translator.dogtok.human.pet.speak.app

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import dog.translator.dogtok.human.pet.speak.app.ui.simulator.AudioRecorder
import dog.translator.dogtok.human.pet.speak.app.ui.simulator.ConvertingActivity
import dog.translator.dogtok.human.pet.speak.app.ui.simulator.RECORD_AUDIO_PERMISSION_REQUEST_CODE
import dog.translator.dogtok.human.pet.speak.app.ui.simulator.RecordingActivityTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAudioRecord

@RunWith(RobolectricTestRunner::class)
class SimulatorTest {
    private val app = RuntimeEnvironment.getApplication()
    private val prefs = app.getSharedPreferences("myPrefs", Context.MODE_PRIVATE)

    /** The loudest sample the microphone hears from now on. */
    @Volatile
    private var peak: Short = 0

    init {
        prefs.edit().putString("BeedType", "BIG").commit()
        // Installed in init so the fake microphone is in place before any recorder in the test
        // starts reading.
        ShadowAudioRecord.setSource(object : ShadowAudioRecord.AudioRecordSource {
            override fun readInShortArray(audioData: ShortArray, offsetInShorts: Int, sizeInShorts: Int, isBlocking: Boolean): Int {
                // Even slots hold peak and odd slots hold -peak / 2, so the largest magnitude in a
                // buffer is peak: for peak 12000 a buffer reads 12000, -6000, 12000 and so on.
                for (i in offsetInShorts until offsetInShorts + sizeInShorts) audioData[i] = if (i % 2 == 0) peak else (-peak / 2).toShort()
                return sizeInShorts
            }
        })
    }

    /** Lets the recorder's thread hand over a few readings, then runs them on the main thread. */
    private fun hear(sample: Int) {
        peak = sample.toShort()
        // Real time, not looper time, passes here so that the recorder's own thread can read
        // buffers and post its readings; idle() then runs those posts.
        Thread.sleep(160)
        idle()
    }

    private fun nextStarted(): Intent? = shadowOf(app).nextStartedActivity

    private fun simulatorTap(): MainActivity {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<View>(R.id.navigation_simulator).performClick()
        idle()
        main.shownFragment().requireView().findViewById<View>(R.id.textPress).performClick()
        return main
    }

    @Test
    fun pressAsksForTheMicrophoneAndAGrantOpensTheRecording() {
        val main = simulatorTap()
        val request = shadowOf(main).lastRequestedPermission
        assertEquals(RECORD_AUDIO_PERMISSION_REQUEST_CODE, request.requestCode)
        assertEquals(listOf(Manifest.permission.RECORD_AUDIO), request.requestedPermissions.toList())
        // Robolectric records the permission request as a started activity with this action; after
        // it the queue is empty.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", nextStarted()!!.action)
        assertNull(nextStarted())

        main.onRequestPermissionsResult(123, arrayOf(Manifest.permission.RECORD_AUDIO), intArrayOf(PackageManager.PERMISSION_DENIED))
        assertNull(nextStarted())
        main.onRequestPermissionsResult(123, arrayOf(Manifest.permission.RECORD_AUDIO), intArrayOf(PackageManager.PERMISSION_GRANTED))
        assertEquals(RecordingActivityTest::class.java.name, nextStarted()!!.component!!.className)
    }

    @Test
    fun pressWithThePermissionOpensTheRecordingAtOnce() {
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        val main = simulatorTap()
        assertNull(shadowOf(main).lastRequestedPermission)
        assertEquals(RecordingActivityTest::class.java.name, nextStarted()!!.component!!.className)
    }

    private val recordings = mutableListOf<ActivityController<RecordingActivityTest>>()

    private fun record(): RecordingActivityTest =
        Robolectric.buildActivity(RecordingActivityTest::class.java).setup().also { recordings.add(it) }.get()

    @After
    fun stopRecordings() {
        // Pausing and destroying each recording ends its recorder, so its thread no longer reads
        // the shared fake source after the test.
        recordings.forEach { it.pause().destroy() }
    }

    /**
     * Reads the seconds after the colon of the "mm:ss" label, e.g. "00:02" gives 2.
     */
    private fun ticks(activity: RecordingActivityTest): Int =
        activity.findViewById<TextView>(R.id.recordingDuration).text.toString().substringAfter(':').toInt()

    private fun durationSent(): Int {
        val intent = nextStarted()!!
        assertEquals(ConvertingActivity::class.java.name, intent.component!!.className)
        // A default of -100 keeps a missing extra from passing as a real duration.
        return intent.getIntExtra("DurationRecording", -100)
    }

    @Test
    fun silenceEndsTheRecordingWithoutItsLastTwoSeconds() {
        val recording = record()
        idle(1000)
        assertEquals("00:01", recording.findViewById<TextView>(R.id.recordingDuration).text.toString())
        idle(1000)
        assertNull(nextStarted())
        idle(1500)
        // With the microphone silent from the start, the recording ends by itself within 3.5 s,
        // and the duration sent is the counted ticks minus 2, e.g. 3 ticks send 1.
        assertEquals(ticks(recording) - 2, durationSent())
    }

    @Test
    fun stopSendsTheTicksCounted() {
        val recording = record()
        idle(2500)
        assertEquals("00:02", recording.findViewById<TextView>(R.id.recordingDuration).text.toString())
        recording.findViewById<View>(R.id.linearLayoutStop).performClick()
        assertEquals(2, durationSent())
    }

    @Test
    fun aLoudRecordingEndsByItselfAfterThirtySeconds() {
        val recording = record()
        idle(1000)
        // From the 1 s mark the microphone is loud, so no silence ends the recording: at 29 s
        // nothing has started, and by 31.1 s the recording has stopped at 30 ticks and sends 30.
        hear(12000)
        idle(28000)
        assertNull(nextStarted())
        idle(2100)
        assertEquals(30, ticks(recording))
        assertEquals(30, durationSent())
    }

    @Test
    fun loudnessScalesTheImageByBand() {
        val recording = record()
        val image = recording.findViewById<ImageView>(R.id.imageRecording)
        idle(1000)
        // Each pair is a peak and the scaleX expected for it; the boundaries come in pairs, 2662
        // gives 1.03 but 2663 gives 1.06, and 4850 gives 1.4 but 4851 gives 1.5. The order also
        // swings from loud to quiet, so the image has to shrink back to 1 as well as grow.
        for ((sample, scale) in listOf(4851 to 1.5f, 2600 to 1f, 2662 to 1.03f, 2663 to 1.06f, 4850 to 1.4f, 2601 to 1f)) {
            hear(sample)
            idle(300)
            assertEquals("peak $sample", scale, image.scaleX, 0.001f)
        }
    }

    @Test
    fun startTranslateCountsOpeningsUpToThree() {
        // Four openings of the recording screen read 1, 2, 3 and then 3 again, so the count stops
        // at three.
        val counts = (1..4).map {
            record()
            prefs.getInt("StartTranslate", 0)
        }
        assertEquals(listOf(1, 2, 3, 3), counts)
    }

    @Test
    fun recorderHandsThePeakOfEachBufferToTheMainThread() {
        val heard = mutableListOf<Double>()
        val recorder = AudioRecorder(app) { heard.add(it) }
        recorder.stopRecording()
        recorder.startRecording()
        hear(3000)
        assertEquals(3000.0, heard.last(), 0.0)
        // With peak -32768 a buffer holds -32768 and 16384, and the recorder reports 32767, since
        // 32768 does not fit in a Short.
        hear(Short.MIN_VALUE.toInt())
        assertEquals(32767.0, heard.last(), 0.0)
        recorder.stopRecording()
        recorder.stopRecording()
        val afterStop = heard.size
        // After the stop no reading arrives, so the list size stays as it was.
        hear(100)
        assertEquals(afterStop, heard.size)
    }

    private fun convert(type: String, seconds: Int, played: PlayedSounds): ConvertingActivity {
        prefs.edit().putString("BeedType", type).commit()
        val intent = Intent(app, ConvertingActivity::class.java).putExtra("DurationRecording", seconds)
        val activity = Robolectric.buildActivity(ConvertingActivity::class.java, intent).setup().get()
        assertEquals(View.VISIBLE, activity.findViewById<ProgressBar>(R.id.progressBar).visibility)
        // Nothing plays and the progress bar stays up at 1.9 s; by 2.1 s the bar is gone and the
        // answer has been chosen.
        idle(1900)
        assertTrue(played.players.isEmpty())
        idle(200)
        assertEquals(View.GONE, activity.findViewById<ProgressBar>(R.id.progressBar).visibility)
        return activity
    }

    @Test
    fun translationPlaysTheAnswerOfTheBreedSizeForTheDurationAndReplaysIt() {
        // Created before the activity so that the media player's create listener is in place when
        // the first answer plays.
        val played = PlayedSounds()
        val activity = convert("BIG", 10, played)
        assertTrue(played.lastWas(R.raw.list_1_big_sound_3))
        activity.findViewById<View>(R.id.linearLayoutReplay).performClick()
        // Replay makes a second player with the same sound rather than reusing the first.
        assertEquals(2, played.players.size)
        assertTrue(played.lastWas(R.raw.list_1_big_sound_3))
        activity.findViewById<View>(R.id.linearLayoutBack).performClick()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun aSmallBreedAndANegativeDurationPickFromTheSmallSet() {
        val played = PlayedSounds()
        // A negative duration still yields an answer, here one from the SMALL set.
        convert("SMALL", -2, played)
        assertTrue(played.lastWas(R.raw.list_1_small_sound_7))
    }
}
