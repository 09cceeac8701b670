/*
 * Pairs a name with two Int values, sound_start and sound_stop.
 */
package dog.translator.dogtok.human.pet.speak.app

data class clickerItem(
    val name: String, val sound_start: Int, val sound_stop: Int)
