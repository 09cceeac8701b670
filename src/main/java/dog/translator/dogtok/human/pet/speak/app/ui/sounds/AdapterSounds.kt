/*
 * Lists named sound categories, each with a four-column grid of sound tiles backed by its own
 * AdapterItemSound. One MyMediaPlayer is built here and shared by every child adapter, with this
 * adapter as its listener. A playback event from any tile is therefore passed on to all children
 * kept in adapters.
 */
package dog.translator.dogtok.human.pet.speak.app.ui.sounds

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import dog.translator.dogtok.human.pet.speak.app.R
import dog.translator.dogtok.human.pet.speak.app.soundsDate

class AdapterSounds( val context: Context,val listItemSounds: List<soundsDate>, val activity: Activity):
    RecyclerView.Adapter<AdapterSounds.ViewHolder>(), MediaPlayerListener {

    private var soundsFragment: SoundsFragment? = null

    /**
     * Created with this adapter as listener, and every child uses this instance, so playing a new
     * sound always stops the previous one across all sections.
     */
    val myMediaPlayer= MyMediaPlayer(this,context)

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val textName: TextView = itemView.findViewById(R.id.textName)

        val recyclerViewItemSound: RecyclerView = itemView.findViewById(
            R.id.recyclerViewItemSound)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.sounds_list, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val currentItem = listItemSounds[position]
        holder.textName.text=currentItem.name
        holder.recyclerViewItemSound.layoutManager = GridLayoutManager(context,4)
        // A new child adapter is made on each bind and appended to adapters, so the list keeps
        // every child created, including those for rows that have since been rebound.
        val adapterChild = AdapterItemSound(context, currentItem.itemList,myMediaPlayer,activity)
        adapters.add(adapterChild)
        holder.recyclerViewItemSound.adapter = adapterChild
        holder.recyclerViewItemSound.setBackgroundColor(Color.TRANSPARENT)

    }

    fun setSoundsFragment(fragment: SoundsFragment) {
        this.soundsFragment = fragment
    }

    override fun getItemCount() = listItemSounds.size
    private val adapters: MutableList<AdapterItemSound> = mutableListOf()

    /**
     * Only refreshes the children, so they redraw with their current itemSelect.
     */
    override fun onStarted() {
        for (it in adapters) {
            it.updateAdapterCurrent()
        }
    }

    override fun onError() {
        for (it in adapters) {
            it.updateItem()
            it.updateAdapterCurrent()
        }
    }

    /**
     * Clears every child's selection, then refreshes; this is also reached from stopAudio before
     * each new sound starts.
     */
    override fun onFinishTrack() {
        for (it in adapters) {
            it.updateItem()
            it.updateAdapterCurrent()
        }

    }
}
