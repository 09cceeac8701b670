/*
 * Pairs an Int sound value with an Int image value.
 */
package dog.translator.dogtok.human.pet.speak.app

data class soundsItem(val sound:Int , val image: Int)
