/*
 * Shows one section's sounds as image tiles and plays a tapped tile's raw audio through the shared
 * MyMediaPlayer. The selected tile is tracked by sound id in itemSelect and drawn with the active
 * background on bind, while the player's listener callbacks clear and refresh it. getList and
 * deleteList read and remove a comma-separated id list kept in shared preferences.
 */
package dog.translator.dogtok.human.pet.speak.app.ui.sounds

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import dog.translator.dogtok.human.pet.speak.app.R
import dog.translator.dogtok.human.pet.speak.app.soundsItem

class AdapterItemSound( val context: Context,val listItemSounds: List<soundsItem>,val myMediaPlayer: MyMediaPlayer, val activity: Activity) : RecyclerView.Adapter<AdapterItemSound.ViewHolder>() {

    /**
     * Holds the sound resource id of the highlighted tile, not a position; -1 means none.
     */
    var itemSelect=-1
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val imageItem: ImageView = itemView.findViewById(R.id.imageItem)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.sounds_item, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val currentItem = listItemSounds[position]
        holder.imageItem.setImageResource(currentItem.image)

        // Matching is by sound id, so the same sound listed twice highlights both tiles.
        if(itemSelect==currentItem.sound){
            holder.imageItem.setBackgroundResource(R.drawable.bg_sound_it_active)
        }else{
            holder.imageItem.setBackgroundResource(R.drawable.bg_sound_it_inactive)
        }

        holder.imageItem.setOnClickListener {

            if(getList(context).contains(currentItem.sound)) {
                // playAudioFromRaw first stops the current sound, and through the listener that
                // resets itemSelect in every child adapter, so setting it afterwards leaves only
                // this tile highlighted when the requested refresh rebinds.
                myMediaPlayer.playAudioFromRaw(currentItem.sound)
                    itemSelect=currentItem.sound
            }
            else{
                myMediaPlayer.playAudioFromRaw(currentItem.sound)
                itemSelect=currentItem.sound
            }


        }

    }

    fun updateItem(){
        itemSelect=-1
    }

    fun updateAdapterCurrent(){
        notifyDataSetChanged()
    }

    /**
     * The selection is cleared before stopping; stopAudio's onFinishTrack callback then triggers
     * the refresh.
     */
    fun stopPlay(){
        updateItem()
        myMediaPlayer.stopAudio()
    }

    override fun getItemCount() = listItemSounds.size


    // Reads the stored comma-separated list of sound ids
    fun getList(context: Context): ArrayList<Int> {
        val sharedPreferences = context.getSharedPreferences("NumelePref", Context.MODE_PRIVATE)
        val listString = sharedPreferences.getString("Lista", "") ?: ""

         val list = ArrayList<Int>()
        // A blank or missing value gives an empty list, and parts that are not integers are
        // dropped, so "3,x,5" yields [3, 5].
        if (listString.isNotBlank()) {
            val elements = listString.split(",")
            list.addAll(elements.mapNotNull { it.toIntOrNull() })
        }
        return list
    }

    fun deleteList(context: Context) {
        val sharedPreferences = context.getSharedPreferences("NumelePref", Context.MODE_PRIVATE)
        sharedPreferences.edit().remove("Lista").apply()
    }

}
