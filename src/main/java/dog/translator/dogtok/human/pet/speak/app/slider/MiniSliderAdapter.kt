/*
 * Builds one breed slide per BreedItem, showing its description and image. When a slide is created
 * for the pager's current item, its description is shown and, after one second on the shared
 * handler, its card background animates to teal over one second. Slides created for any other
 * position hide the text and get a transparent card. The most recently started animator is kept in
 * colorChangeAnimator so that cancelAnim can stop it; any earlier animator is overwritten and can
 * no longer be cancelled through this adapter.
 */
package dog.translator.dogtok.human.pet.speak.app.slider

import android.animation.ArgbEvaluator
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.ImageView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import dog.translator.dogtok.human.pet.speak.app.BreedItem
import dog.translator.dogtok.human.pet.speak.app.R

class MiniSliderAdapter(private val context: Context,val handler: Handler,var colorChangeAnimator: ObjectAnimator?,val listBreed:List<BreedItem>) : PagerAdapter() {

    private var inflater: LayoutInflater? = null
    private var viewPager:ViewPager?=null


    override fun getCount(): Int {
        return listBreed.size
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view === `object`
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val item = listBreed[position]

        inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view = inflater!!.inflate(R.layout.mini_slide_review, null)

        val textDescriptionBreed = view.findViewById<TextView>(R.id.textDescriptionBreed)
        val imageDog: ImageView = view.findViewById(R.id.imageDog)
        val cardViewDog: CardView = view.findViewById(R.id.cardViewDog)
        textDescriptionBreed.text = item.description
        imageDog.setImageResource(item.image)
        (container as ViewPager).addView(view, 0)
        viewPager = container
        view.tag = position

        // The elvis operator binds tighter than ==, so this compares (currentItem or 0) with
        // position. The check runs only when the page is created, so a slide keeps its active or
        // inactive look until it is recreated.
        if (viewPager?.currentItem ?: 0 == position) {
            textDescriptionBreed.visibility = View.VISIBLE
            handler.postDelayed({
                // Falls back to transparent when the card background is not a ColorDrawable, so
                // the animation then fades in from transparent.
                val startColor = (cardViewDog.background as? ColorDrawable)?.color ?: Color.TRANSPARENT
                val endColor = ContextCompat.getColor(context, R.color.teal_200)
                // ObjectAnimator calls setCardBackgroundColor on each frame, and ArgbEvaluator
                // blends the two colours channel by channel.
                val colorAnim = ObjectAnimator.ofObject(cardViewDog, "cardBackgroundColor", ArgbEvaluator(), startColor, endColor)
                colorAnim.duration = 1000
                colorAnim.start()
                colorChangeAnimator = colorAnim
            }, 1000)
        } else {
            textDescriptionBreed.visibility = View.INVISIBLE
            cardViewDog.setCardBackgroundColor(ContextCompat.getColor(context, R.color.transparent))
        }

        return view
    }

    fun cancelAnim(){
        colorChangeAnimator?.cancel()
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as View)
    }
    /**
     * Each page takes the full pager width.
     */
    override fun getPageWidth(position: Int): Float {
        return 1f
    }


}
