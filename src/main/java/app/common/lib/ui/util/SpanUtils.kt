/*
 * Highlights each match of given words in a string, and holds a global award source.
 */
package app.common.lib.ui.util

import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan

object SpanUtils {
    /** The text with each of [keys] in it drawn at [sizeDp] and in the highlight colour. */
    @JvmStatic
    fun highlight(text: String, keys: Array<String>, sizeDp: Int): CharSequence = SpannableString(text).apply {
        // Empty keys are skipped because indexOf of an empty string stays at the same index, so
        // the loop would never end.
        for (key in keys.filter { it.isNotEmpty() }) {
            var at = text.indexOf(key)
            while (at >= 0) {
                setSpan(AbsoluteSizeSpan(sizeDp, true), at, at + key.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                setSpan(ForegroundColorSpan(Color.YELLOW), at, at + key.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                // Searching resumes after a match, so "aa" in "aaa" is marked once, at 0..2.
                at = text.indexOf(key, at + key.length)
            }
        }
    }
}

/** Where the award being given came from. */
enum class OnCajoleFragment { UNLOCK }

object AwardSourceHolder {
    @JvmField
    var source: OnCajoleFragment? = null
}
