package dog.translator.dogtok.human.pet.speak.app

import android.net.Uri
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource

/**
 * The host's set-up for Robolectric's media player: makes every raw sound known to it (lasting
 * [duration] ms, failing 100 ms in for [failing]) and keeps each player created, in order.
 */
class PlayedSounds(duration: Int = 500, failing: Int? = null) {
    val players = mutableListOf<ShadowMediaPlayer>()

    init {
        ShadowMediaPlayer.setMediaInfoProvider { source ->
            ShadowMediaPlayer.MediaInfo(duration, 0).apply {
                if (failing != null && source == source(failing)) scheduleErrorAtOffset(100, 1, 0)
            }
        }
        ShadowMediaPlayer.setCreateListener { _, shadow -> players.add(shadow) }
    }

    fun last(): ShadowMediaPlayer = players.last()

    fun lastWas(raw: Int) = last().dataSource == source(raw)

    companion object {
        fun source(raw: Int): DataSource = RuntimeEnvironment.getApplication().let {
            DataSource.toDataSource(it, Uri.parse("android.resource://${it.packageName}/$raw"))
        }
    }
}
