/*
 * Shows four categories of sounds, each a titled group of sound-and-icon pairs, in a vertical
 * RecyclerView. The category lists are built lazily and cached for the life of the fragment
 * instance, then handed to AdapterSounds when the view is created. The adapter also gets this
 * fragment through setSoundsFragment. When the view goes away, the adapter's player is stopped and
 * the binding is dropped, so view access is only valid between onCreateView and onDestroyView.
 */
package dog.translator.dogtok.human.pet.speak.app.ui.sounds

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import dog.translator.dogtok.human.pet.speak.app.R
import dog.translator.dogtok.human.pet.speak.app.databinding.FragmentSoundsBinding
import dog.translator.dogtok.human.pet.speak.app.soundsDate
import dog.translator.dogtok.human.pet.speak.app.soundsItem

class SoundsFragment : Fragment() {
    private var _binding: FragmentSoundsBinding? = null
    /**
     * Throws NullPointerException if read before onCreateView or after onDestroyView, because
     * _binding is null then.
     */
    private val binding get() = _binding!!
    /**
     * Replaced by a fresh adapter on every onCreateView; onDestroyView reaches the player through
     * it.
     */
    var adapterSounds : AdapterSounds? =null

    /**
     * Each soundsItem pairs a raw audio resource with its icon; the twelve dog entries use the
     * same number, 1 to 12, on both sides.
     */
    val listItemDog by lazy {
        listOf(
            soundsItem(R.raw.dogs_1, R.drawable.sound_ic_dog_1),
            soundsItem(R.raw.dogs_2, R.drawable.sound_ic_dog_2),
            soundsItem(R.raw.dogs_3, R.drawable.sound_ic_dog_3),
            soundsItem(R.raw.dogs_4, R.drawable.sound_ic_dog_4),
            soundsItem(R.raw.dogs_5, R.drawable.sound_ic_dog_5),
            soundsItem(R.raw.dogs_6, R.drawable.sound_ic_dog_6),
            soundsItem(R.raw.dogs_7, R.drawable.sound_ic_dog_7),
            soundsItem(R.raw.dogs_8, R.drawable.sound_ic_dog_8),
            soundsItem(R.raw.dogs_9, R.drawable.sound_ic_dog_9),
            soundsItem(R.raw.dogs_10, R.drawable.sound_ic_dog_10),
            soundsItem(R.raw.dogs_11, R.drawable.sound_ic_dog_11),
            soundsItem(R.raw.dogs_12, R.drawable.sound_ic_dog_12)
        )
    }

    val listItemCat by lazy {
        listOf(
            soundsItem(R.raw.cats_1, R.drawable.sound_ic_cat_1),
            soundsItem(R.raw.cats_2, R.drawable.sound_ic_cat_2),
            soundsItem(R.raw.cats_3, R.drawable.sound_ic_cat_3),
            soundsItem(R.raw.cats_4, R.drawable.sound_ic_cat_4),
            soundsItem(R.raw.cats_5, R.drawable.sound_ic_cat_5),
            soundsItem(R.raw.cats_6, R.drawable.sound_ic_cat_6),
            soundsItem(R.raw.cats_7, R.drawable.sound_ic_cat_7),
            soundsItem(R.raw.cats_8, R.drawable.sound_ic_cat_8),
            soundsItem(R.raw.cats_9, R.drawable.sound_ic_cat_9),
            soundsItem(R.raw.cats_10, R.drawable.sound_ic_cat_10),
            soundsItem(R.raw.cats_11, R.drawable.sound_ic_cat_11),
            soundsItem(R.raw.cats_12, R.drawable.sound_ic_cat_12)
        )
    }

    val listItemFarm by lazy {
        listOf(
            soundsItem(R.raw.farm_1, R.drawable.sound_ic_farm_1),
            soundsItem(R.raw.farm_2, R.drawable.sound_ic_farm_2),
            soundsItem(R.raw.farm_3, R.drawable.sound_ic_farm_3),
            soundsItem(R.raw.farm_4, R.drawable.sound_ic_farm_4),
            soundsItem(R.raw.farm_5, R.drawable.sound_ic_farm_5),
            soundsItem(R.raw.farm_6, R.drawable.sound_ic_farm_6),
            soundsItem(R.raw.farm_7, R.drawable.sound_ic_farm_7),
            soundsItem(R.raw.farm_8, R.drawable.sound_ic_farm_8),
            soundsItem(R.raw.farm_9, R.drawable.sound_ic_farm_9),
            soundsItem(R.raw.farm_10, R.drawable.sound_ic_farm_10),
            soundsItem(R.raw.farm_11, R.drawable.sound_ic_farm_11),
            soundsItem(R.raw.farm_12, R.drawable.sound_ic_farm_12)
        )
    }

    /**
     * Holds twenty entries whose audio numbering starts at 0 while the icon numbering starts at 1,
     * so squeak_0 goes with sound_ic_toy_1 and squeak_19 with sound_ic_toy_20.
     */
    val listItemToys by lazy {
        listOf(
            soundsItem(R.raw.squeak_0, R.drawable.sound_ic_toy_1),
            soundsItem(R.raw.squeak_1, R.drawable.sound_ic_toy_2),
            soundsItem(R.raw.squeak_2, R.drawable.sound_ic_toy_3),
            soundsItem(R.raw.squeak_3, R.drawable.sound_ic_toy_4),
            soundsItem(R.raw.squeak_4, R.drawable.sound_ic_toy_5),
            soundsItem(R.raw.squeak_5, R.drawable.sound_ic_toy_6),
            soundsItem(R.raw.squeak_6, R.drawable.sound_ic_toy_7),
            soundsItem(R.raw.squeak_7, R.drawable.sound_ic_toy_8),
            soundsItem(R.raw.squeak_8, R.drawable.sound_ic_toy_9),
            soundsItem(R.raw.squeak_9, R.drawable.sound_ic_toy_10),
            soundsItem(R.raw.squeak_10, R.drawable.sound_ic_toy_11),
            soundsItem(R.raw.squeak_11, R.drawable.sound_ic_toy_12),
            soundsItem(R.raw.squeak_12, R.drawable.sound_ic_toy_13),
            soundsItem(R.raw.squeak_13, R.drawable.sound_ic_toy_14),
            soundsItem(R.raw.squeak_14, R.drawable.sound_ic_toy_15),
            soundsItem(R.raw.squeak_15, R.drawable.sound_ic_toy_16),
            soundsItem(R.raw.squeak_16, R.drawable.sound_ic_toy_17),
            soundsItem(R.raw.squeak_17, R.drawable.sound_ic_toy_18),
            soundsItem(R.raw.squeak_18, R.drawable.sound_ic_toy_19),
            soundsItem(R.raw.squeak_19, R.drawable.sound_ic_toy_20)
        )
    }

    /**
     * getString needs the fragment attached to a context, and the first read happens in
     * onCreateView, where that holds. After that first read the titles stay cached. The adapter
     * receives the groups in this order: dogs, cats, farm, toys.
     */
    val listItemSounds by lazy {
        listOf(
            soundsDate(getString(R.string.dogs), listItemDog),
            soundsDate(getString(R.string.cats), listItemCat),
            soundsDate(getString(R.string.farm), listItemFarm),
            soundsDate(getString(R.string.toys), listItemToys),
        )
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // attachToParent is false because the fragment manager adds the returned view to the
        // container itself; attaching here too would give the view two parents.
        _binding = FragmentSoundsBinding.inflate(inflater, container, false)
        val root: View = binding.root
        adapterSounds = AdapterSounds(requireContext(), listItemSounds,requireActivity())
        // Hands the adapter its back-reference right after it is built, before the RecyclerView
        // starts using it.
        adapterSounds?.setSoundsFragment(this)
        binding.recyclerViewSound.adapter = adapterSounds
        val layoutManager = LinearLayoutManager(requireContext())
        // Vertical is already LinearLayoutManager's default; it is set explicitly here.
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        binding.recyclerViewSound.layoutManager = layoutManager
        return root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Leaving the screen stops and releases the player that its grids share.
        adapterSounds?.myMediaPlayer?.stopAudio()
        // Cleared so the destroyed view hierarchy is not kept alive while the fragment instance
        // lives on, for example on the back stack.
        _binding = null
    }
}
