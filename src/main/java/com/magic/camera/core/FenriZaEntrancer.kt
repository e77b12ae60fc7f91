/*
 * Stores the chosen effect in MagicCameraState.faceType by name, so each Type needs a FaceType of
 * the same name or valueOf throws.
 */
package com.magic.camera.core

import shared.magic.camera.data.FaceType
import shared.magic.camera.data.MagicCameraState

/** Records the effect the user chose on the home, for the capture and result pages. */
object FenriZaEntrancer {
    enum class Type { BACK_CHILDHOOD, SWAP_GENDER, CARTOON, AGE_CHANGE }

    fun setTriggerEntrancer(type: Type) {
        MagicCameraState.faceType = FaceType.valueOf(type.name)
    }
}
