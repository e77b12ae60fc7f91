/*
 * Binds the recommend layout: a header background, a close icon, three text lines, an ad-count
 * image and a RecyclerView under a root ConstraintLayout. The public constructor has mapBindings
 * fill eight slots and passes slots 1 to 7 to the base constructor, keeping slot 0 as mboundView0.
 * No fields are observed, so the dirty flag only goes to 1 in invalidateAll and back to 0 in
 * executeBindings.
 */
package app.fenriza.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.zandroidvck.vckctsjoy.R;

public class FenriZaRecommendBinding extends FenriZaBindingBase {

    /**
     * Maps the seven child view ids to slots 1 to 7; slot 0 is the root ConstraintLayout.
     */
    public static final SparseIntArray sViewsWithIds;
    public final ConstraintLayout mboundView0;
    public long mDirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.camera_recommend_head_bg, 1);
        sViewsWithIds.put(R.id.camera_recommend_close, 2);
        sViewsWithIds.put(R.id.camera_recommend_text1, 3);
        sViewsWithIds.put(R.id.camera_recommend_text2, 4);
        sViewsWithIds.put(R.id.camera_recommend_text3, 5);
        sViewsWithIds.put(R.id.camera_recommend_ad_count, 6);
        sViewsWithIds.put(R.id.fenriZaList, 7);
    }

    public FenriZaRecommendBinding(androidx.databinding.DataBindingComponent component, View root) {
        this(component, root, ViewDataBinding.mapBindings(component, root, 8, null, sViewsWithIds));
    }

    private FenriZaRecommendBinding(androidx.databinding.DataBindingComponent component, View root, Object[] bindings) {
        // The base receives the slots out of index order: first the ad-count view (6), then the
        // close icon (2) and header background (1), then the three texts (3 to 5) and the list
        // (7). Reordering the ids above means editing this argument list to match.
        super(component, root, 0, (ImageView) bindings[6], (ImageView) bindings[2], (ImageView) bindings[1], (TextView) bindings[3], (TextView) bindings[4], (TextView) bindings[5], (RecyclerView) bindings[7]);
        // -1 marks every bit dirty until invalidateAll resets the flags to 1.
        this.mDirtyFlags = -1;
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Tagging the root with this binding lets it be looked up from that view again.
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
