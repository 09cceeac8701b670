package dog.translator.dogtok.human.pet.speak.app

/**
 * The breed's size class, passed to updateItem on selection.
 */
enum class DogType{
    SMALL, BIG
}
