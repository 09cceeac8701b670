/*
 * Opens MainActivity under Robolectric with a BIG breed stored and checks the bottom tabs, the
 * sound grids and their shared player, MyMediaPlayer on its own, and the clicker screen's sounds,
 * button image, clicker list, volume bar and information link. The tall screen qualifier and
 * holderView, which lays a list out at 1000 by 6000 pixels, let view holders exist for positions
 * far down a list. Played clips and their players are read back from PlayedSounds, whose duration
 * and failing arguments decide when a highlight clears.
 */
package dog.translator.dogtok.human.pet.speak.app

import android.content.Context
import android.content.Intent
import android.media.AudioManager
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.SeekBar
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import dog.translator.dogtok.human.pet.speak.app.ui.clicker.ClickerFragment
import dog.translator.dogtok.human.pet.speak.app.ui.clicker.InstructionActivity
import dog.translator.dogtok.human.pet.speak.app.ui.simulator.SimulatorFragment
import dog.translator.dogtok.human.pet.speak.app.ui.sounds.AdapterItemSound
import dog.translator.dogtok.human.pet.speak.app.ui.sounds.MediaPlayerListener
import dog.translator.dogtok.human.pet.speak.app.ui.sounds.MyMediaPlayer
import dog.translator.dogtok.human.pet.speak.app.ui.sounds.SoundsFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowMediaPlayer.State

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h3000dp")
class MainTabsTest {
    private val app = RuntimeEnvironment.getApplication()

    /**
     * Runs for each test instance before any test body, so every test starts with BIG stored under
     * BeedType.
     */
    init {
        app.getSharedPreferences("myPrefs", Context.MODE_PRIVATE).edit().putString("BeedType", "BIG").commit()
    }

    private fun openMain(): MainActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get().also { idle() }

    /**
     * Clicks the tab's item view by id and waits for the fragment switch before reading the shown
     * fragment.
     */
    private fun MainActivity.openTab(id: Int): Fragment {
        findViewById<View>(id).performClick()
        idle()
        return shownFragment()
    }

    private fun RecyclerView.holderView(position: Int): View {
        // An exact 1000 pixel width with unspecified height lets items size themselves, and the
        // 6000 pixel layout creates holders for many positions at once.
        measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED)
        layout(0, 0, 1000, 6000)
        return findViewHolderForAdapterPosition(position)!!.itemView
    }

    /**
     * Returns the inner grid inside the outer sounds list's row at the given category position.
     */
    private fun grid(fragment: SoundsFragment, category: Int): RecyclerView =
        fragment.requireView().findViewById<RecyclerView>(R.id.recyclerViewSound).holderView(category)
            .findViewById(R.id.recyclerViewItemSound)

    @Test
    fun bottomTabsOpenTheirFragments() {
        val main = openMain()
        assertTrue(main.shownFragment() is SoundsFragment)
        assertTrue(main.openTab(R.id.navigation_clicker) is ClickerFragment)
        assertTrue(main.openTab(R.id.navigation_simulator) is SimulatorFragment)
        assertTrue(main.openTab(R.id.navigation_sounds) is SoundsFragment)
    }

    @Test
    fun soundsShowFourGridsAndATapPlaysAndHighlightsItsSoundUntilItEnds() {
        val played = PlayedSounds()
        val sounds = openMain().shownFragment() as SoundsFragment
        val titles = sounds.requireView().findViewById<RecyclerView>(R.id.recyclerViewSound)
        // Four category rows, whose grids hold 12, 12, 12 and 20 sounds.
        assertEquals(4, titles.adapter!!.itemCount)
        assertEquals(listOf(12, 12, 12, 20), (0..3).map { grid(sounds, it).adapter!!.itemCount })

        val cats = grid(sounds, 1)
        // Position 4 of grid 1 is expected to be cats_5; itemSelect holds the raw id of the
        // playing clip and -1 when none plays.
        cats.holderView(4).findViewById<ImageView>(R.id.imageItem).performClick()
        idle()
        assertTrue(played.lastWas(R.raw.cats_5))
        assertTrue(played.last().isReallyPlaying)
        assertEquals(R.raw.cats_5, (cats.adapter as AdapterItemSound).itemSelect)
        // The default clip is expected to end within 600 ms, which resets the highlight.
        idle(600)
        assertEquals(-1, (cats.adapter as AdapterItemSound).itemSelect)
    }

    @Test
    fun onePlayerServesAllGridsAndAnErrorClearsTheHighlight() {
        // A 5000 ms duration keeps the first clip playing, so starting squeak_0 from another grid
        // must end it; squeak_0 is set to fail, and the error clears its highlight within 200 ms.
        val played = PlayedSounds(duration = 5000, failing = R.raw.squeak_0)
        val sounds = openMain().shownFragment() as SoundsFragment
        val dogs = grid(sounds, 0)
        dogs.holderView(0).findViewById<ImageView>(R.id.imageItem).performClick()
        idle()
        val toys = grid(sounds, 3)
        toys.holderView(0).findViewById<ImageView>(R.id.imageItem).performClick()
        idle()
        // The first player reaching END and the dogs highlight clearing show that a tap in one
        // grid releases the clip started in another.
        assertEquals(State.END, played.players[0].state)
        assertEquals(-1, (dogs.adapter as AdapterItemSound).itemSelect)
        assertEquals(R.raw.squeak_0, (toys.adapter as AdapterItemSound).itemSelect)
        idle(200)
        assertEquals(-1, (toys.adapter as AdapterItemSound).itemSelect)
    }

    @Test
    fun mediaPlayerPausesAndRestartsFromTheBeginning() {
        val played = PlayedSounds(duration = 5000)
        // Counts onStarted calls, so restarting from the beginning must report exactly one more
        // start.
        var starts = 0
        val player = MyMediaPlayer(object : MediaPlayerListener {
            override fun onStarted() { starts++ }
            override fun onError() {}
            override fun onFinishTrack() {}
        }, app)
        player.playAudioFromRaw(R.raw.dogs_1)
        idle(1000)
        assertTrue(player.isPlayMusic())
        player.pauseAudio()
        assertTrue(player.isPauseMusic())
        assertFalse(player.isPlayMusic())
        val before = starts
        player.resumeAudioFromBeginning()
        idle()
        assertTrue(player.isPlayMusic())
        assertFalse(player.isPauseMusic())
        // A position below 100 ms after 1000 ms of play shows the restart rewound the clip rather
        // than resuming it.
        assertTrue(played.last().currentPositionRaw < 100)
        assertEquals(before + 1, starts)
    }

    private fun touch(view: View, action: Int) =
        view.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, 10f, 10f, 0))

    /**
     * Reads which drawable resource the image currently shows.
     */
    private fun shownImage(view: ImageView) = shadowOf(view.drawable).createdFromResId

    @Test
    fun clickerPlaysStartAndStopSoundsAndSwitchesClickers() {
        val played = PlayedSounds()
        val clicker = openMain().openTab(R.id.navigation_clicker) as ClickerFragment
        val button = clicker.requireView().findViewById<ImageView>(R.id.imageClicker)
        assertEquals(listOf("One", "Two", "Three", "Four"), clicker.listItemClick.map { it.name })
        assertEquals(clicker.getString(R.string.one), clicker.itemSelect)

        // Press plays the start clip and shows the active button, release plays the stop clip and
        // the idle image; the first clicker uses the click_2 clips and the second the click_3
        // clips.
        touch(button, MotionEvent.ACTION_DOWN)
        assertTrue(played.lastWas(R.raw.click_2_start))
        assertEquals(R.drawable.bttn_clicker_active, shownImage(button))
        touch(button, MotionEvent.ACTION_UP)
        assertTrue(played.lastWas(R.raw.click_2_stop))
        assertEquals(R.drawable.bttn_clicker_no_active, shownImage(button))

        val list = clicker.requireView().findViewById<RecyclerView>(R.id.recyclerViewClick)
        list.holderView(1).findViewById<LinearLayout>(R.id.linearItemClick).performClick()
        assertEquals(clicker.getString(R.string.two), clicker.itemSelect)
        touch(button, MotionEvent.ACTION_DOWN)
        assertTrue(played.lastWas(R.raw.click_3_start))

        // Tapping the already selected clicker again must create no new player and leave audioStop
        // at click_3_stop.
        val count = played.players.size
        list.holderView(1).findViewById<LinearLayout>(R.id.linearItemClick).performClick()
        assertEquals(clicker.getString(R.string.two), clicker.itemSelect)
        assertEquals(count, played.players.size)
        assertEquals(R.raw.click_3_stop, clicker.audioStop)
    }

    @Test
    fun seekBarSetsTheMusicVolumeAfterTheGateAndFollowsOutsideChanges() {
        val clicker = openMain().openTab(R.id.navigation_clicker) as ClickerFragment
        val audio = app.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        val bar = clicker.requireView().findViewById<SeekBar>(R.id.seek_bar_sound)
        assertEquals(audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC), bar.max)
        val start = audio.getStreamVolume(AudioManager.STREAM_MUSIC)

        // The first change does not reach the stream; only after idle(400) does a new progress
        // take effect, so volume changes are held back by a time gate.
        bar.progress = start + 1
        assertEquals(start, audio.getStreamVolume(AudioManager.STREAM_MUSIC))
        idle(400)
        bar.progress = 2
        assertEquals(2, audio.getStreamVolume(AudioManager.STREAM_MUSIC))

        // A volume changed elsewhere is announced by the VOLUME_CHANGED_ACTION broadcast, and the
        // bar is expected to move to it.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 5, 0)
        app.sendBroadcast(Intent("android.media.VOLUME_CHANGED_ACTION"))
        idle()
        assertEquals(5, bar.progress)
    }

    @Test
    fun informationOpensInstructionsWhichGoBack() {
        val clicker = openMain().openTab(R.id.navigation_clicker) as ClickerFragment
        // The information image must start InstructionActivity, and that screen's back row must
        // finish it.
        clicker.requireView().findViewById<View>(R.id.imageInformation).performClick()
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(InstructionActivity::class.java.name, intent.component!!.className)

        val instructions = Robolectric.buildActivity(InstructionActivity::class.java, intent).setup().get()
        instructions.findViewById<View>(R.id.linearLayoutBack).performClick()
        assertTrue(instructions.isFinishing)
    }
}
