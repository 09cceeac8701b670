/*
 * Drives ActivityBreedSelect under Robolectric, reaching its pager, search field and results list
 * by id and checking them against the activity's own lists and flags. The tests cover the first
 * breed being preselected, swipe selection and highlight, trimmed case-insensitive search, picking
 * a result, the Done action, focus changes, the close button and the breed size stored on
 * continue. JUnit makes a new instance per test, so the property initializers build a fresh
 * activity each time.
 */
package dog.translator.dogtok.human.pet.speak.app

import android.content.Context
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class BreedSelectTest {
    private val activity = Robolectric.buildActivity(ActivityBreedSelect::class.java).setup().get()
    private val pager: ViewPager = activity.findViewById(R.id.viewPagerBred)
    private val search: EditText = activity.findViewById(R.id.SearchText)
    private val list: RecyclerView = activity.findViewById(R.id.recyclerViewVideo)

    /**
     * Reads the descriptions the results adapter currently holds; an empty result means the
     * results list is cleared.
     */
    private fun listed(): List<String> = (list.adapter as AdapterItemSearch).listBreed.map { it.description }

    private fun pagerBreed(): String = activity.listElement[pager.currentItem].description

    /**
     * Taps continue and reads back what the activity stored under BeedType, null when nothing was
     * written.
     */
    private fun storedTypeOnContinue(): String? {
        activity.findViewById<android.view.View>(R.id.linearLayoutContinue).performClick()
        return activity.getSharedPreferences("myPrefs", Context.MODE_PRIVATE).getString("BeedType", null)
    }

    @Test
    fun pagerShowsEveryBreedWithTheFirstPreselectedAndSwipingSelectsAndHighlights() {
        assertEquals(activity.listBred.size, pager.adapter!!.count)
        // Pages are found by their position tag, so the pager adapter is expected to tag page n
        // with n.
        val first = pager.findViewWithTag<android.view.View>(0)
        assertEquals("Affenpinscher", first.findViewById<TextView>(R.id.textDescriptionBreed).text.toString())
        assertTrue(activity.confirmSelectItem("Affenpinscher"))

        pager.currentItem = 1
        // The highlight colour and animTerminate are checked only after idle(2500), so the swipe's
        // effects are expected to finish within that wait.
        idle(2500)
        assertTrue(activity.confirmSelectItem("Afghan Hound"))
        val card = pager.findViewWithTag<android.view.View>(1).findViewById<CardView>(R.id.cardViewDog)
        assertEquals(ContextCompat.getColor(activity, R.color.teal_200), card.cardBackgroundColor.defaultColor)
        assertTrue(activity.animTerminate)
        // Afghan Hound, the second breed, stores BIG, while the untouched first breed stores SMALL
        // in the continue test.
        assertEquals("BIG", storedTypeOnContinue())
    }

    @Test
    fun searchFiltersTrimmedAndCaseInsensitiveAndATapSelectsTheBreed() {
        // Surrounding spaces and upper case must not matter: the expected count is the number of
        // breeds whose lowercase description contains terrier.
        search.setText("  TERRIER ")
        idle()
        val found = listed()
        assertEquals(activity.listBred.count { it.description.lowercase().contains("terrier") }, found.size)
        assertTrue(found.all { it.lowercase().contains("terrier") })
        assertEquals(found.size, pager.adapter!!.count)

        // Measuring and laying out the list by hand creates its view holders, so position 2 can be
        // found and tapped.
        list.measure(0, 0)
        list.layout(0, 0, 1000, 2000)
        list.findViewHolderForAdapterPosition(2)!!.itemView.findViewById<TextView>(R.id.textName).performClick()
        idle()
        // Tapping a result copies its name into the field, clears the results and restores the
        // full pager with that breed current.
        assertEquals(found[2], search.text.toString())
        assertTrue(listed().isEmpty())
        assertEquals(activity.listBred.size, pager.adapter!!.count)
        assertEquals(found[2], pagerBreed())
    }

    @Test
    fun queryWithoutMatchGivesAnEmptyList() {
        // No idle follows, so the filter is expected to apply as soon as the text changes,
        // emptying the pager as well.
        search.setText("zzz")
        assertTrue(listed().isEmpty())
        assertEquals(0, pager.adapter!!.count)
    }

    @Test
    fun doneRestoresTheFullListAtTheSelectionKeptThroughTheFilter() {
        // The query is the first four letters of the current breed, so it always matches that
        // breed, and the pager is expected to stay on it through the filter.
        pager.currentItem = 3
        idle()
        val chosen = pagerBreed()
        search.setText(chosen.substring(0, 4).lowercase())
        idle()
        assertTrue(listed().contains(chosen))
        assertEquals(chosen, pagerBreed())

        // Done is expected to reach the same end state as tapping a result: full list, empty
        // results, chosen breed current.
        search.onEditorAction(EditorInfo.IME_ACTION_DONE)
        idle()
        assertEquals(chosen, search.text.toString())
        assertTrue(listed().isEmpty())
        assertEquals(activity.listBred.size, pager.adapter!!.count)
        assertEquals(chosen, pagerBreed())
    }

    @Test
    fun focusChangesRebuildBothListsOnTheCurrentList() {
        // Focus alone, with no text, fills both the results and the pager with every breed.
        search.requestFocus()
        assertEquals(activity.listBred.size, listed().size)
        assertEquals(activity.listBred.size, pager.adapter!!.count)
    }

    @Test
    fun closeClearsTheTextOrKeepsAnEmptyListEmpty() {
        val close: ImageView = activity.findViewById(R.id.imageCloseSearch)
        search.setText("beagle")
        // Close is checked twice: after matching text it empties the field and results show every
        // breed again, and after a query with no match the results stay empty.
        close.performClick()
        assertEquals("", search.text.toString())
        assertEquals(activity.listBred.size, listed().size)

        search.setText("zzz")
        close.performClick()
        assertEquals("", search.text.toString())
        assertTrue(listed().isEmpty())
    }

    @Test
    fun continueStoresTheBreedSizeAndOpensMain() {
        // Without a swipe the first breed stays selected and stores SMALL; continue also starts
        // MainActivity and finishes this screen.
        assertEquals("SMALL", storedTypeOnContinue())
        assertEquals(MainActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertTrue(activity.isFinishing)
    }
}
