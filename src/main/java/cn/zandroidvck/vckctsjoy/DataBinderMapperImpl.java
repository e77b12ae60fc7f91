package cn.zandroidvck.vckctsjoy;

import android.util.SparseArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.function.BiFunction;

import app.main.core.databinding.ActivityMainBinding;
import app.ui.kits.widget.databinding.TabItemBinding;

/** The app's layouts and their hand-written bindings, as the data-binding compiler would map them. */
public class DataBinderMapperImpl extends DataBinderMapper {
    private static final SparseArray<BiFunction<DataBindingComponent, View, ViewDataBinding>> BINDINGS = new SparseArray<>();

    static {
        BINDINGS.put(R.layout.activity_main, ActivityMainBinding::new);
        BINDINGS.put(R.layout.kits_item_tab, TabItemBinding::new);
        BINDINGS.put(R.layout.open__layout_scenes_summary, app.open.lib.databinding.SummaryLayoutBinding::new);
        BINDINGS.put(R.layout.open_fragment_scenes_current, app.open.lib.databinding.CurrentLayoutBinding::new);
        BINDINGS.put(R.layout.open_fragment_scenes_after, app.databinding.OpenFragmentScenesAfterBinding::new);
        BINDINGS.put(R.layout.open_layout_battery_changed_b, app.databinding.OpenLayoutBatteryChangedBBinding::new);
        BINDINGS.put(R.layout.open_fragment_battery_popup, app.databinding.AnimationLayoutBinding::new);
        BINDINGS.put(R.layout.open_fragment_scenes, app.databinding.OpenFragmentScenesBinding::new);
        BINDINGS.put(R.layout.open_fragment_clean_after, app.core.main.databinding.OpenFragmentCleanAfterBinding::new);
        BINDINGS.put(R.layout.open_fragment_cleaning, app.feature.open.databinding.OpenFragmentCleaningBinding::new);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        BiFunction<DataBindingComponent, View, ViewDataBinding> binding = BINDINGS.get(layoutId);
        return binding == null ? null : binding.apply(component, view);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return null;
    }

    /** Layout id of a root tag such as "layout/activity_main_0". */
    @Override
    public int getLayoutId(String tag) {
        if (tag == null || !tag.startsWith("layout/")) {
            return 0;
        }
        try {
            return R.layout.class.getField(tag.substring(7, tag.lastIndexOf('_'))).getInt(null);
        } catch (ReflectiveOperationException e) {
            return 0;
        }
    }

    @Override
    public String convertBrIdToString(int localId) {
        return null;
    }
}
