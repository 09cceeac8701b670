/*
 * Callbacks MyMediaPlayer sends when playback starts, fails or finishes.
 */
package dog.translator.dogtok.human.pet.speak.app.ui.sounds

interface MediaPlayerListener {
    fun onStarted()

    fun onError()

    fun onFinishTrack()
}
