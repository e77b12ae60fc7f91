/*
 * Gives hand-written bindings the view lookup of ViewDataBinding: a subclass passes its layout's
 * view ids, map turns them into an id-to-slot table for mapBindings, and view(i) reads back the
 * view of the i-th id. There are no binding variables, so the binding hooks report nothing pending
 * and do nothing.
 */
package cn.zandroidvck.vckctsjoy.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Base of the hand-written bindings (there is no data-binding compiler here): what the compiler
 * makes for a layout, its views found with mapBindings by id, in the order the subclass names them.
 */
public abstract class LayoutBinding extends ViewDataBinding {
    private final Object[] views;

    /**
     * Delegates to the private constructor so that map can run before super, which Java allows
     * only inside the argument list.
     */
    protected LayoutBinding(DataBindingComponent component, View root, int... ids) {
        this(component, root, map(component, root, ids));
    }

    private LayoutBinding(DataBindingComponent component, View root, Object[] views) {
        super(component, root, 0);
        this.views = views;
        setRootTag(root);
    }

    private static Object[] map(DataBindingComponent component, View root, int[] ids) {
        SparseIntArray withIds = new SparseIntArray(ids.length);
        for (int i = 0; i < ids.length; i++) {
            // Slot 0 is kept out of the table, so ids (A, B) land in slots 1 and 2 of an array of
            // ids.length + 1.
            withIds.put(ids[i], i + 1);
        }
        return mapBindings(component, root, ids.length + 1, null, withIds);
    }

    /** The view with the index-th id given to the constructor. */
    @SuppressWarnings("unchecked")
    protected final <T> T view(int index) {
        // Undoes the offset from map, so view(1) reads slot 2; the cast is unchecked, so a field
        // of the wrong view type fails where the result is assigned.
        return (T) views[index + 1];
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
