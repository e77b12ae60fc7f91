/*
 * Splits a four-character idiom into one-character fields as soon as it is built; text shorter
 * than four characters throws StringIndexOutOfBoundsException right there.
 */
package app.game.puzzle.phrase.db.entity

/** A four-character idiom of the word store, with its characters by position. */
class PhraseWord(@JvmField val text: String) {
    @JvmField
    val zeroText = text.substring(0, 1)

    @JvmField
    val firstText = text.substring(1, 2)

    @JvmField
    val secondText = text.substring(2, 3)

    @JvmField
    val thirdText = text.substring(3, 4)

    override fun toString() = text
}
