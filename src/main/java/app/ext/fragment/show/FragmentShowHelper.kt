/*
 * Tags dialogs with a prefix plus a random number.
 */
package app.ext.fragment.show

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import kotlin.random.Random

object FragmentShowHelper {
    /**
     * The builder is appended to in place: with prefix "t" and range 1..3, reuse may give t2, then
     * t23.
     */
    @JvmStatic
    fun newTagBuilder(prefix: String) = StringBuilder(prefix)

    /** Shows the dialog under the tag with a number of [range] appended. */
    @JvmStatic
    fun showWithRandomTag(range: IntRange, random: Random, tag: StringBuilder, dialog: DialogFragment, fm: FragmentManager) =
        dialog.show(fm, tag.append(range.random(random)).toString())
}
