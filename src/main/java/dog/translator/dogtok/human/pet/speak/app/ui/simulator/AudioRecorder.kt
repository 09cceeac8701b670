package dog.translator.dogtok.human.pet.speak.app.ui.simulator

import android.annotation.SuppressLint
import android.content.Context
import android.media.AudioFormat
import android.media.AudioRecord
import android.media.MediaRecorder
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import kotlin.math.abs
import kotlin.math.max

/**
 * Reads the microphone on a background thread while recording and hands the peak of each read
 * buffer, 0 to 32767, to onAmplitude on the main thread. Each buffer holds about 50 ms of sound.
 */
class AudioRecorder(private val context: Context, private val onAmplitude: (Double) -> Unit) {
    private val mainHandler = Handler(Looper.getMainLooper())
    private var audioRecord: AudioRecord? = null
    private var thread: Thread? = null
    @Volatile
    private var recording = false

    @SuppressLint("MissingPermission")
    fun startRecording() {
        if (recording) return
        val bufferSize = max(AudioRecord.getMinBufferSize(SAMPLE_RATE, CHANNEL, ENCODING), BUFFER_SAMPLES * 2)
        val record = AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE, CHANNEL, ENCODING, bufferSize)
        if (record.state != AudioRecord.STATE_INITIALIZED) {
            record.release()
            return
        }
        audioRecord = record
        recording = true
        record.startRecording()
        thread = Thread {
            val buffer = ShortArray(BUFFER_SAMPLES)
            while (recording) {
                val started = SystemClock.elapsedRealtime()
                val read = record.read(buffer, 0, buffer.size)
                if (read > 0) {
                    var peak = 0
                    for (i in 0 until read) {
                        peak = max(peak, abs(buffer[i].toInt()))
                    }
                    val amplitude = peak.coerceAtMost(Short.MAX_VALUE.toInt()).toDouble()
                    mainHandler.post { if (recording) onAmplitude(amplitude) }
                }
                // A read that returns before its 50 ms of sound were captured waits out the rest.
                val rest = PERIOD_MILLIS - (SystemClock.elapsedRealtime() - started)
                if (rest > 0) Thread.sleep(rest)
            }
        }.apply { start() }
    }

    /**
     * Stops and releases the microphone. Does nothing when recording never started or has already
     * stopped.
     */
    fun stopRecording() {
        if (!recording) return
        recording = false
        thread?.join()
        thread = null
        audioRecord?.stop()
        audioRecord?.release()
        audioRecord = null
    }

    companion object {
        private const val SAMPLE_RATE = 44100
        private const val CHANNEL = AudioFormat.CHANNEL_IN_MONO
        private const val ENCODING = AudioFormat.ENCODING_PCM_16BIT
        private const val BUFFER_SAMPLES = SAMPLE_RATE / 20
        private const val PERIOD_MILLIS = 50L
    }
}
