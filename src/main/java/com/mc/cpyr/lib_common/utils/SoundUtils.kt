package com.mc.cpyr.lib_common.utils

import android.media.MediaPlayer

/** The one player of the award sound. */
object SoundUtils {
    @JvmField
    var mediaPlayer: MediaPlayer? = null
}
