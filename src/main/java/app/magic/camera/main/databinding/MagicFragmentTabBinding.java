/*
 * Binds the tab page layout, whose root is the RecyclerView itself.
 */
package app.magic.camera.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import cn.zandroidvck.vckctsjoy.R;
import cn.zandroidvck.vckctsjoy.databinding.LayoutBinding;

public class MagicFragmentTabBinding extends LayoutBinding {
    public final RecyclerView recyclerView;

    public MagicFragmentTabBinding(DataBindingComponent component, View root) {
        super(component, root);
        // The root is cast directly, so the layout's root must be a RecyclerView or construction
        // throws ClassCastException.
        recyclerView = (RecyclerView) root;
    }

    public static MagicFragmentTabBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        // With attach false, the caller adds the returned root to parent itself.
        return DataBindingUtil.inflate(inflater, R.layout.magic_fragment_tab, parent, attach);
    }
}
