/*
 * Groups a name with a list of soundsItem entries under it.
 */
package dog.translator.dogtok.human.pet.speak.app

data class soundsDate(val name: String, val itemList: List<soundsItem>)
