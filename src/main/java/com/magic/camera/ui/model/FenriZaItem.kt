package com.magic.camera.ui.model

import androidx.annotation.DrawableRes
import com.magic.camera.core.FenriZaEntrancer

/** An effect card of the camera home. */
class FenriZaItem(val type: FenriZaEntrancer.Type, @DrawableRes val icon: Int, val title: String, val desc: String)
