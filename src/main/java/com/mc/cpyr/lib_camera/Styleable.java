/*
 * Gives the library's code the PreviewProgressBtn attribute array; the class cannot be
 * instantiated.
 */
package com.mc.cpyr.lib_camera;

import cn.zandroidvck.vckctsjoy.R;

/** The library's declared view attributes. */
public final class Styleable {
    public static final int[] PreviewProgressBtn = R.styleable.PreviewProgressBtn;

    private Styleable() {
    }
}
