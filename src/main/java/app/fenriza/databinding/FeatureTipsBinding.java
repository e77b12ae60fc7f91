/*
 * Binds the feature-tips layout: a root ConstraintLayout plus an image, a button and a title text
 * found by id. The public constructor has ViewDataBinding.mapBindings fill a four-slot array,
 * passes slots 1 to 3 to the base constructor and keeps slot 0 as the root. The layout observes no
 * fields and takes no variables, so the dirty flag only moves between pending (after invalidateAll
 * sets it to 1) and clear (after executeBindings sets it to 0).
 */
package app.fenriza.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import cn.zandroidvck.vckctsjoy.R;

public class FeatureTipsBinding extends FeatureTipsBindingBase {

    /**
     * Maps each view id to its slot in the bindings array; slot 0 is left for the root view.
     */
    public static final SparseIntArray sViewsWithIds;
    public final ConstraintLayout mboundView0;
    public long mDirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.featureTipsBg, 1);
        sViewsWithIds.put(R.id.featureTipsBtn, 2);
        sViewsWithIds.put(R.id.featureTipsTryTitle, 3);
    }

    public FeatureTipsBinding(androidx.databinding.DataBindingComponent component, View root) {
        // The 4 is the slot count: the root plus the three ids registered above.
        this(component, root, ViewDataBinding.mapBindings(component, root, 4, null, sViewsWithIds));
    }

    private FeatureTipsBinding(androidx.databinding.DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 0, (AppCompatImageView) bindings[1], (AppCompatButton) bindings[2], (AppCompatTextView) bindings[3]);
        this.mDirtyFlags = -1;
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object variable, int variableId) {
        return false;
    }
}
