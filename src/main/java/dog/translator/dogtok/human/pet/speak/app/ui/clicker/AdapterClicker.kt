/*
 * Shows each clickerItem name as a row and highlights the row whose name equals the fragment's
 * itemSelect. Tapping a row that is not selected calls ClickerFragment.updateItem with that item's
 * start and stop sounds, then rebinds every row so the highlight moves. setClickerFragment must be
 * called before the first bind.
 */
package dog.translator.dogtok.human.pet.speak.app.ui.clicker

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import dog.translator.dogtok.human.pet.speak.app.R
import dog.translator.dogtok.human.pet.speak.app.clickerItem

class AdapterClicker(val context: Context, val listClickerItem: List<clickerItem>) :
    RecyclerView.Adapter<AdapterClicker.ViewHolder>() {

    /**
     * Reading this before setClickerFragment throws UninitializedPropertyAccessException.
     */
    private lateinit var mFragment:ClickerFragment

    // Create new views (invoked by the layout manager)
    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(viewGroup.context).inflate(R.layout.item_clicker, viewGroup, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
        val item = listClickerItem[position]
        viewHolder.textName.text = item.name
        // Selection is matched by name, so two items with the same name would both be highlighted.
        if (mFragment.itemSelect != item.name){
            viewHolder.textName.setBackgroundResource(R.drawable.bg_item_clicker)
        }else{
            viewHolder.textName.setBackgroundResource(R.drawable.bg_item_clicker_active)
        }

        viewHolder.linearItemClick.setOnClickListener {
            if (mFragment.itemSelect != item.name){
                mFragment.updateItem(item.name, item.sound_start,item.sound_stop)
                // A full rebind is used because two rows change here: the old selection loses its
                // highlight and the new one gains it.
                notifyDataSetChanged()
            }
        }
    }

    fun setClickerFragment(fragment: ClickerFragment) {
        mFragment = fragment
    }

    override fun getItemCount() = listClickerItem.size

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val textName: TextView = itemView.findViewById(R.id.textName)
        val linearItemClick: LinearLayout = itemView.findViewById(R.id.linearItemClick)

    }
}
