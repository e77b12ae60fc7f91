/*
 * Binds the included red-count layout: its root view, plus the image and time text at positions 0
 * and 1 of the ids given to the superclass.
 */
package com.magic.camera.ui.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import cn.zandroidvck.vckctsjoy.R;
import cn.zandroidvck.vckctsjoy.databinding.LayoutBinding;

public class MagicLayoutRedCountBinding extends LayoutBinding {
    public final View fenriZaRedRoot;
    public final View fenriZaRedImg;
    public final TextView fenriZaRedTime;

    public MagicLayoutRedCountBinding(DataBindingComponent component, View root) {
        super(component, root, R.id.fenriZaRedImg, R.id.fenriZaRedTime);
        // The root needs no lookup, so it is left out of the id list.
        fenriZaRedRoot = root;
        fenriZaRedImg = view(0);
        fenriZaRedTime = view(1);
    }
}
