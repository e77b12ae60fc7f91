/*
 * Binds the list screen: an AutoInsetView, a title, a RecyclerView and two text views, with a
 * ConstraintLayout at the root. The public constructor has mapBindings fill six slots from the ids
 * below and hands them, with slot 0 as the root, to the base constructor. The layout observes no
 * fields, so the dirty flag only changes through invalidateAll (pending) and executeBindings
 * (clear).
 */
package app.fenriza.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.zandroidvck.vckctsjoy.R;

import com.tz.gg.pipe.view.AutoInsetView;

public class FenriZaListBinding extends FenriZaListBindingBase {

    /**
     * Maps the five child view ids to slots 1 to 5; slot 0 holds the root.
     */
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.fenriZaAutoInsetView, 1);
        sViewsWithIds.put(R.id.magic_camera_title, 2);
        sViewsWithIds.put(R.id.fenriZaList, 3);
        sViewsWithIds.put(R.id.fenriZaTv, 4);
        sViewsWithIds.put(R.id.fenriZaMore, 5);
    }

    public FenriZaListBinding(androidx.databinding.DataBindingComponent component, View root) {
        // The 6 is the slot count: the root plus five ids, and it must grow if an id is added
        // above.
        this(component, root, ViewDataBinding.mapBindings(component, root, 6, null, sViewsWithIds));
    }

    private FenriZaListBinding(androidx.databinding.DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 0, (AutoInsetView) bindings[1], (RecyclerView) bindings[3], (TextView) bindings[5], (ConstraintLayout) bindings[0], (TextView) bindings[2], (TextView) bindings[4]);
        // -1 keeps every bit dirty until invalidateAll sets the flags to 1 and then calls requestRebind.
        this.mDirtyFlags = -1;
        this.rootLayout.setTag(null);
        // Storing this binding under R.id.dataBinding on the root lets the binding be found again
        // from that view.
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
