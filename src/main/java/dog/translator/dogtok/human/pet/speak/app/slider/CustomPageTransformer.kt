/*
 * Fades and shrinks ViewPager pages by their distance from the centre page, and fully hides any
 * page more than one page width away.
 */
package dog.translator.dogtok.human.pet.speak.app.slider

import android.view.View
import androidx.viewpager.widget.ViewPager
import kotlin.math.abs

class CustomPageTransformer : ViewPager.PageTransformer {
    override fun transformPage(view: View, position: Float) {
            if (position < -1 || position > 1) {
                view.alpha = 0f
            } else {
                // Both factors are 1 minus the distance, floored at their minimums: at position
                // 0.25 both are 0.75; at 0.5 the scale is 0.66 and the alpha is 0.5.
                val scaleFactor = (MIN_SCALE.coerceAtLeast((1 - abs(position))))
                val alphaFactor = (MIN_ALPHA.coerceAtLeast(1 - abs(position)))
                view.scaleX = scaleFactor
                view.scaleY = scaleFactor
                view.alpha = alphaFactor
            }

    }

    companion object {
        private const val MIN_SCALE = 0.66f
        private const val MIN_ALPHA = 0.5f
    }
}
