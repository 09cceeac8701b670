/*
 * Runs a clicker screen that plays a start sound when the button is pressed and a stop sound when
 * it is released, using the sound pair chosen in a horizontal list. A seek bar both shows and sets
 * the music stream volume, and a volume-change broadcast keeps it in sync. onCreateView selects
 * the first pair and wires up the list, the button and the seek bar. onResume registers the
 * receiver, syncs the seek bar and enables volume writes after 400 ms; onPause reverses this and
 * releases the player. Only one MediaPlayer exists at a time.
 */
package dog.translator.dogtok.human.pet.speak.app.ui.clicker

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.media.AudioAttributes
import android.media.AudioManager
import android.media.MediaPlayer
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import dog.translator.dogtok.human.pet.speak.app.R
import dog.translator.dogtok.human.pet.speak.app.clickerItem
import dog.translator.dogtok.human.pet.speak.app.databinding.FragmentClickerBinding

class ClickerFragment : Fragment() {

    private var _binding: FragmentClickerBinding? = null
    private var audioManager: AudioManager? = null
    var adapterClicker: AdapterClicker? = null
    /**
     * Seek bar changes write to the stream volume only while this flag is true.
     */
    private var actVolumeFinis = false

    // This property is only valid between onCreateView and
    // onDestroyView.
    private val binding get() = _binding!!
    private var volumeChangeReceiver: BroadcastReceiver? = null
    var itemSelect: String? = null
    var audioStart:Int? = null
    var audioStop:Int? = null
    private var mediaPlayer: MediaPlayer? = null
    /**
     * The list is lazy because getString needs an attached context. It is first read in
     * onCreateView, and its first entry is the default selection.
     */
    val listItemClick:List<clickerItem> by lazy {
        listOf(
            clickerItem(getString(R.string.one),R.raw.click_2_start,R.raw.click_2_stop),
            clickerItem(getString(R.string.two),R.raw.click_3_start,R.raw.click_3_stop),
            clickerItem(getString(R.string.three),R.raw.click_4_start,R.raw.click_4_stop),
            clickerItem(getString(R.string.four),R.raw.click_5_start,R.raw.click_5_stop),
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        _binding = FragmentClickerBinding.inflate(inflater, container, false)
        val root: View = binding.root
        val item = listItemClick.first()
        updateItem(item.name, item.sound_start,item.sound_stop)
        adapterClicker = AdapterClicker(requireContext(),listItemClick)
        // This must happen before the RecyclerView binds rows, because onBindViewHolder reads the
        // adapter's lateinit fragment reference.
        adapterClicker!!.setClickerFragment(this)

        binding.recyclerViewClick.adapter = adapterClicker

        val layout = LinearLayoutManager(requireContext())
        layout.orientation = LinearLayoutManager.HORIZONTAL

        binding.recyclerViewClick.layoutManager = layout


        binding.imageClicker.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(v: View, event: MotionEvent): Boolean {
                when (event.action) {
                    // A press plays the start sound and a release plays the stop sound; each call
                    // releases whichever sound is still playing.
                    MotionEvent.ACTION_DOWN -> {
                        if (audioStart != null){
                            playAudioFromRaw(audioStart!!)
                        }
                        binding.imageClicker.setImageResource(R.drawable.bttn_clicker_active)

                    }
                    MotionEvent.ACTION_UP -> {
                        if (audioStop != null){
                            playAudioFromRaw(audioStop!!)
                        }
                        binding.imageClicker.setImageResource(R.drawable.bttn_clicker_no_active)
                    }
                }
                // Consuming ACTION_DOWN is what makes the view receive the matching ACTION_UP.
                return true // Return true to consume the touch event
            }
        })

        audioManager = requireContext().getSystemService(Context.AUDIO_SERVICE) as AudioManager

        binding.seekBarSound?.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                if (actVolumeFinis) {
                    // The progress is used directly as the volume index, because onResume sets the
                    // bar's max to the stream's maximum. Flag 0 changes the volume without showing
                    // system volume UI.
                    audioManager!!.setStreamVolume(AudioManager.STREAM_MUSIC, progress, 0)
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {

            }
        })

        volumeChangeReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                // This action string must match the IntentFilter registered in onResume.
                if (intent.action == "android.media.VOLUME_CHANGED_ACTION") {
                    binding.seekBarSound.progress = audioManager!!.getStreamVolume(AudioManager.STREAM_MUSIC)
                }
            }
        }

        binding.imageInformation.setOnClickListener {
            startActivity(Intent(requireContext(),InstructionActivity::class.java))
        }


        return root
    }

    /**
     * Releases any current player, then builds an android.resource URI from the package name and
     * resource id and prepares synchronously. Playback starts from the prepared listener. The
     * error listener returns false, so after logging, the empty completion listener is called.
     */
    fun playAudioFromRaw(rawResourceId: Int) {
        stopAudio()
        mediaPlayer = MediaPlayer().apply {
            setAudioAttributes(
                AudioAttributes.Builder()
                    .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                    .setUsage(AudioAttributes.USAGE_MEDIA)
                    .build()
            )
            setDataSource(requireContext(), Uri.parse("android.resource://" + requireContext().packageName + "/" + rawResourceId))
            setOnPreparedListener {
                it.start()
            }
            setOnErrorListener { mp, what, extra ->
                println("ErrorPlay: $mp, $what, $extra")
                false
            }
            setOnCompletionListener { }
            prepare() // Подготовка медиаплеера
        }
    }

    /**
     * Does nothing when no player exists; setting the field to null prevents a second release of
     * the same player.
     */
    fun stopAudio() {
        mediaPlayer?.release()
        mediaPlayer = null
    }

    /**
     * Stops any playing sound and resets the button to its inactive image before storing the new
     * pair. Because it uses binding, it can only be called while the view exists.
     */
    fun updateItem(item:String,itemAudioStart:Int,itemAudioStop:Int){
        stopAudio()
        binding.imageClicker.setImageResource(R.drawable.bttn_clicker_no_active)
        itemSelect = item
        audioStart = itemAudioStart
        audioStop = itemAudioStop
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
        stopAudio()
    }

    override fun onPause() {
        super.onPause()
        // The flag is cleared first, so no volume writes happen while the fragment is paused.
        actVolumeFinis = false
        if (volumeChangeReceiver != null && audioManager != null) {
            try {
                // Unregistering a receiver that is not registered throws IllegalArgumentException;
                // that case is caught and only logged.
                requireContext().unregisterReceiver(volumeChangeReceiver)
            }catch (e:IllegalArgumentException){
                e.printStackTrace()
            }
        }
        binding.imageClicker.setImageResource(R.drawable.bttn_clicker_no_active)
        stopAudio()
    }

    override fun onResume() {
        super.onResume()

        if (volumeChangeReceiver != null && audioManager != null) {
            requireContext().registerReceiver(
                volumeChangeReceiver,
                IntentFilter("android.media.VOLUME_CHANGED_ACTION")
            )
        }

        // The max is set before the progress, so the current volume is not clamped to an old max.
        // For example, with max 15 and volume 7, the thumb sits at 7/15.
        binding.seekBarSound?.max = audioManager!!.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
        binding.seekBarSound?.progress = audioManager!!.getStreamVolume(AudioManager.STREAM_MUSIC)

        Handler(Looper.getMainLooper()).postDelayed({
            actVolumeFinis = true
        }, 400)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The player is released here as well, covering a player still held when the fragment is
        // destroyed.
        mediaPlayer?.release()
        mediaPlayer = null
    }

}
