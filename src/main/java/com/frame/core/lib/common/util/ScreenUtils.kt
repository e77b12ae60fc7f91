/*
 * Reads the screen size and converts dp to pixels, from the system display metrics or from a given
 * context's.
 */
package com.frame.core.lib.common.util

import android.content.Context
import android.content.res.Resources
import kotlin.math.roundToInt

object ScreenUtils {
    @JvmStatic
    fun getScreenWidth() = Resources.getSystem().displayMetrics.widthPixels

    @JvmStatic
    fun getScreenHeight() = Resources.getSystem().displayMetrics.heightPixels

    @JvmStatic
    fun dp2px(dp: Int) = (dp * Resources.getSystem().displayMetrics.density).roundToInt()

    @JvmStatic
    fun dp2px(context: Context, dp: Int) = (dp * context.resources.displayMetrics.density).roundToInt()
}
