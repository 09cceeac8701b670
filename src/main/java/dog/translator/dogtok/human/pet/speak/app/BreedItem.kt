/*
 * One breed entry with its display text, an Int image value and its DogType.
 */
package dog.translator.dogtok.human.pet.speak.app

data class BreedItem(val description: String, val image: Int, val type: DogType)
