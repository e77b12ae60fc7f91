/*
 * Holds the camera home fragment for code that acts on it.
 */
package com.magic.camera.base.helper

import com.mc.cpyr.module_magic_camera.view.fragment.FenriZaFragment

class FenriZaHelper(val fragment: FenriZaFragment)
