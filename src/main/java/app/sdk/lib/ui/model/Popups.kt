/*
 * Serializable models behind a scene popup. PopupEntity bundles an AnimationConfig, a PopupContent
 * card with up to three InfoItem figures, and four PopupText steps. PopupEntity extends
 * SerialParcelable, so it travels in a Bundle as a Parcelable but is written as one
 * Java-serialized object graph. Every field it holds must therefore be Serializable too.
 */
package app.sdk.lib.ui.model

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

/** A figure of a popup's card: its value over its label. */
class InfoItem(@JvmField val title: CharSequence, @JvmField val content: CharSequence) : Serializable

/** A popup's card: icon, title, subtitle, three figures and the button that goes on. */
class PopupContent(
    @JvmField val title: CharSequence,
    @JvmField val subTitle: CharSequence,
    @JvmField val nextText: String,
    @JvmField val label: String?,
    @JvmField val iconRes: Int,
    @JvmField val iconUrl: String?,
    @JvmField val info1: InfoItem?,
    @JvmField val info2: InfoItem?,
    @JvmField val info3: InfoItem?,
) : Serializable

/** A Lottie animation (images folder and json under assets) and the frame ranges of its three steps. */
class AnimationConfig(
    @JvmField val imagesFolder: String,
    @JvmField val jsonPath: String,
    vararg ranges: IntArray,
) : Serializable {
    /**
     * Copies the vararg arrays into a list in the order they were given.
     */
    private val ranges = ranges.toList()

    /**
     * AnimationRunner reads each range as [first, last] frame. The battery popup asks for steps 0,
     * 1 and 2, so it needs at least three ranges; a step past the last range throws
     * IndexOutOfBoundsException.
     */
    fun range(step: Int) = ranges[step]
}

/** What a scene popup shows: its card, the animation and the texts of its steps. */
class PopupEntity(
    @JvmField val extras: Map<String, String>,
    text1: PopupText,
    text2: PopupText,
    text3: PopupText,
    text4: PopupText,
    @JvmField val animation: AnimationConfig,
    @JvmField val content: PopupContent,
    @JvmField val priority: Int,
    @JvmField val showClose: Boolean,
) : SerialParcelable() {
    /**
     * Always holds four texts in argument order; the battery popup reads only indexes 0 to 2.
     */
    @JvmField
    val texts = listOf(text1, text2, text3, text4)

    @JvmField
    var style = 0

    companion object {
        /**
         * Parcelable lookup needs a static CREATOR field, and JvmField exposes this one as such.
         */
        @JvmField
        val CREATOR = SerialParcelable.Creator(PopupEntity::class.java)
    }
}

/** Parcels itself as a Serializable (the popups hand their data on in fragment arguments). */
abstract class SerialParcelable : Parcelable, Serializable {
    override fun describeContents() = 0

    /**
     * Writes the whole object graph with Java serialization rather than field by field.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeSerializable(this)

    class Creator<T : Serializable>(private val type: Class<T>) : Parcelable.Creator<T> {
        // Reads the serialized object back and casts it to the given type; an object of another
        // type throws ClassCastException.
        override fun createFromParcel(source: Parcel): T = type.cast(source.readSerializable())

        @Suppress("UNCHECKED_CAST")
        override fun newArray(size: Int) = java.lang.reflect.Array.newInstance(type, size) as Array<T?>
    }
}
