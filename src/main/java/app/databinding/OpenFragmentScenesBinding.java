/*
 * A binding for the scenes layout that exposes no views of its own, only the root and inflation.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;

import cn.zandroidvck.vckctsjoy.R;
import cn.zandroidvck.vckctsjoy.databinding.LayoutBinding;

public class OpenFragmentScenesBinding extends LayoutBinding {
    public OpenFragmentScenesBinding(DataBindingComponent component, View root) {
        super(component, root);
    }

    public static OpenFragmentScenesBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        // Returns the binding DataBindingUtil made for open_fragment_scenes; with attach true the
        // root joins parent.
        return DataBindingUtil.inflate(inflater, R.layout.open_fragment_scenes, parent, attach);
    }
}
