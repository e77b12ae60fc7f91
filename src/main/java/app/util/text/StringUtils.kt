/*
 * Java-callable string helpers. concat appends second's string form, so null becomes "null".
 */
package app.util.text

object StringUtils {
    @JvmStatic
    fun concat(first: String, second: Any?) = first + second

    @JvmStatic
    fun of(start: String) = StringBuilder(start)
}
