/*
 * When an animation ends, it posts the activity's animationRunnable to the activity's handler
 * instead of calling the runnable directly.
 */
package dog.translator.dogtok.human.pet.speak.app

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

class BreedSelectAnimatorListener(private val activity: ActivityBreedSelect) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        activity.handler.post(activity.animationRunnable)
    }
}
