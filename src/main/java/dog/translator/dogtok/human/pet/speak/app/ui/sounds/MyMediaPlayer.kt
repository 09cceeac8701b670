/*
 * Wraps a single MediaPlayer that plays raw resource audio and reports start, error and finish to
 * a MediaPlayerListener. Each play releases the previous player before building a new one, so only
 * one sound plays at a time.
 */
package dog.translator.dogtok.human.pet.speak.app.ui.sounds

import android.content.Context
import android.media.AudioAttributes
import android.media.MediaPlayer
import android.net.Uri

class MyMediaPlayer(private val listener: MediaPlayerListener,val context: Context) {
    private var mediaPlayer: MediaPlayer? = null
    private var isPaused = false
    fun playAudioFromRaw(rawResourceId: Int) {

        stopAudio()

        mediaPlayer = MediaPlayer().apply {

            setAudioAttributes(
                AudioAttributes.Builder()
                    .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                    .setUsage(AudioAttributes.USAGE_MEDIA)
                    .build()
            )
            val audioUri = Uri.parse("android.resource://${context.packageName}/$rawResourceId")
            setDataSource(context, audioUri)
            // Fired once before preparing and again when prepared, so the listener refreshes twice
            // per play.
            listener.onStarted()
            setOnPreparedListener {
                listener.onStarted()
                start()
            }
            setOnErrorListener { _, _, _ ->
                listener.onError()
                // Returning false makes MediaPlayer also call the completion listener, so
                // onFinishTrack follows onError.
                false
            }

            setOnCompletionListener {
                listener.onFinishTrack()
            }
            prepareAsync()
        }

    }

    fun stopAudio() {
        // Fires even when no player exists, so the listener's selection reset happens on every
        // call.
        listener.onFinishTrack()
        mediaPlayer?.stop()
        mediaPlayer?.release()
        mediaPlayer = null
    }

    fun isPlayMusic(): Boolean {
        return mediaPlayer?.isPlaying?:false
    }

    fun isPauseMusic(): Boolean {
        return isPaused
    }

    fun pauseAudio() {
        // Requires an existing player: this throws if called before any play or after stopAudio.
        if (mediaPlayer!!.isPlaying) {
            mediaPlayer?.pause()
            isPaused = true
        }
    }

    fun resumeAudioFromBeginning() {
        if (isPaused) {
            // Restarts from the beginning rather than from the pause position.
            mediaPlayer?.seekTo(0)
            mediaPlayer?.start()
            isPaused = false
            listener.onStarted()
        }
    }

}
