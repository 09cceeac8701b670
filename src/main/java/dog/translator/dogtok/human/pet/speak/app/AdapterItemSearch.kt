/*
 * Binds a list of BreedItem rows to a RecyclerView and shows each row's description.
 * ActivityBreedSelect decides which row looks selected and handles taps. The adapter never changes
 * listBreed itself: a tap goes to updateItem on the activity, and the highlight is worked out
 * again from confirmSelectItem each time a row is bound.
 */
package dog.translator.dogtok.human.pet.speak.app

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

class AdapterItemSearch(
    val context: Context,
    val listBreed: List<BreedItem>):
    RecyclerView.Adapter<AdapterItemSearch.ViewHolder>() {
    /**
     * setActivityBreedSelect must set this before the first bind, because reading this lateinit
     * field earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var mActivity: ActivityBreedSelect
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val textName: TextView = itemView.findViewById(R.id.textName)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.laiout_item_search, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = listBreed[position]
        holder.textName.text = item.description
        // The selected row gets the bg_item_search background with white text. Every other row is
        // reset to a transparent background with violet text, because recycled holders would
        // otherwise keep an earlier highlight.
        if (mActivity.confirmSelectItem(item.description)) {
            holder.textName.setBackgroundResource(R.drawable.bg_item_search)
            holder.textName.setTextColor(context.getColor(R.color.white))
        } else {
            holder.textName.setBackgroundColor(Color.TRANSPARENT)
            holder.textName.setTextColor(context.getColor(R.color.violet_90))
        }
        holder.textName.setOnClickListener {
            // Sends the row's description together with its DogType, so the activity receives both
            // values from a single tap.
            mActivity.updateItem(item.description,item.type)
        }
    }

    fun listIsEmpty(): Boolean{
        return listBreed.isEmpty()
    }

    override fun getItemCount() = listBreed.size

    fun setActivityBreedSelect(activity: ActivityBreedSelect){
        this.mActivity = activity
    }
}
