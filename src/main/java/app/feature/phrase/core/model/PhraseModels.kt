/*
 * Plain mutable models for the phrase puzzle grid and its answer choices.
 */
package app.feature.phrase.core.model

/** A cell of the 4x4 grid: its character, the word picked for it while it is the blank (selected) one. */
class Phrase(@JvmField var text: String?, @JvmField var label: String?, @JvmField var selected: Boolean) {
    /**
     * Not a constructor argument; it stays 0 until assigned.
     */
    @JvmField
    var position = 0
}

/** An answer choice under the grid. */
class PhraseAnswer(@JvmField var position: Int, @JvmField var text: String, @JvmField var selected: Boolean)
