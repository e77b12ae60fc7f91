/*
 * Binding of a wallpaper category page that holds only its RecyclerView. DataBinderMapperImpl
 * builds it for R.layout.wallpaper_fragment_tab, the id that inflate passes to DataBindingUtil.
 */
package app.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import cn.zandroidvck.vckctsjoy.R;
import cn.zandroidvck.vckctsjoy.databinding.LayoutBinding;

public class WallpaperFragmentTabBinding extends LayoutBinding {
    public final RecyclerView recyclerView;

    public WallpaperFragmentTabBinding(DataBindingComponent component, View root) {
        super(component, root, R.id.recycler_view);
        recyclerView = view(0);
    }

    public static WallpaperFragmentTabBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        // With attach true, the inflated root is added to parent. The returned type comes from the
        // mapper's entry for this layout.
        return DataBindingUtil.inflate(inflater, R.layout.wallpaper_fragment_tab, parent, attach);
    }
}
