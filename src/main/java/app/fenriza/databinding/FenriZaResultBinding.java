/*
 * Binds the result screen, which wraps an included result layout in a NestedScrollView under a
 * root ConstraintLayout and adds an AutoInsetView. Unlike the sibling bindings it owns a child
 * binding: lifecycle owner, invalidation, pending checks and execution are all passed on to
 * layoutBinding. mDirtyFlags uses bit 1 for changes to the included binding and bit 2 for a full
 * invalidation. A change reported on observed field 0 sets bit 1, and executeBindings clears all
 * bits and then runs the child's bindings.
 */
package app.fenriza.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import cn.zandroidvck.vckctsjoy.R;

import com.tz.gg.pipe.view.AutoInsetView;

public class FenriZaResultBinding extends FenriZaResultBindingBase {

    public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(4);
    public static final SparseIntArray sViewsWithIds;
    public final ConstraintLayout mboundView0;
    public final NestedScrollView mboundView1;
    public long mDirtyFlags;

    static {
        // Slot 1 (the NestedScrollView) contains the included result layout, whose binding goes
        // into slot 2; the inset view is slot 3, so four slots in all.
        sIncludes.setIncludes(1, new String[]{"magic_layout_result"}, new int[]{2}, new int[]{R.layout.magic_layout_result});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cameraResultInsetView, 3);
    }

    public FenriZaResultBinding(androidx.databinding.DataBindingComponent component, View root) {
        this(component, root, ViewDataBinding.mapBindings(component, root, 4, sIncludes, sViewsWithIds));
    }

    private FenriZaResultBinding(androidx.databinding.DataBindingComponent component, View root, Object[] bindings) {
        // The 1 is the number of observed fields; field 0 is the included binding.
        super(component, root, 1, (MagicLayoutResultBinding) bindings[2], (AutoInsetView) bindings[3]);
        this.mDirtyFlags = -1;
        // The included layout's binding points back to this one as its container.
        ViewDataBinding containedBinding = this.layoutBinding;
        if (containedBinding != null) {
            setContainedBinding(containedBinding);
        }
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (NestedScrollView) bindings[1];
        this.mboundView1.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner owner) {
        // The owner is also given to the included binding so its lifecycle-aware bindings follow
        // the same owner.
        super.setLifecycleOwner(owner);
        this.layoutBinding.setLifecycleOwner(owner);
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
        // Clearing this binding also runs the included one's bindings.
        executeBindingsOn(this.layoutBinding);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // Even with this binding clean, pending work in the included binding still counts as
        // pending here.
        if (this.layoutBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 2 is the full-invalidation bit, kept apart from the bit 1 that onChangeLayoutBinding
            // sets.
            this.mDirtyFlags = 2;
        }
        // The included binding is invalidated first, then this one calls requestRebind.
        this.layoutBinding.invalidateAll();
        requestRebind();
    }

    private boolean onChangeLayoutBinding(int localFieldId, MagicLayoutResultBinding layoutBinding, int variableId) {
        if (localFieldId != 0) {
            return false;
        }
        // Only variable id 0 on field 0 marks bit 1; any other id is ignored and returns false, so
        // no rebind follows.
        if (variableId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int variableId) {
        switch (localFieldId) {
            case 0:
                return onChangeLayoutBinding(localFieldId, (MagicLayoutResultBinding) object, variableId);
            default:
                return false;
        }
    }
}
