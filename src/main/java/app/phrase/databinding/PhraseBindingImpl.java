/*
 * Concrete binding for the phrase layout. A static table maps resource ids to slot numbers, and
 * mapBindings fills a 15-slot array from the inflated root. The private constructor casts each
 * slot to its view type and hands them all to PhraseBaseBinding. The layout has no variables or
 * expressions, so the dirty flag is the only state: invalidateAll sets it and requests a rebind,
 * and executeBindings just clears it.
 */
package app.phrase.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;

import cn.zandroidvck.vckctsjoy.R;

public class PhraseBindingImpl extends PhraseBaseBinding {

    /**
     * Each value is an index into the array that mapBindings returns. Slot 0 is absent from this
     * table, and the constructor reads it as the status-bar RelativeLayout.
     */
    public static final SparseIntArray sViewsWithIds;
    /**
     * Starting at -1 sets every bit, so the binding reports pending work until executeBindings
     * first runs.
     */
    public long dirtyFlags = -1L;

    static {
        SparseIntArray sparseintarray = new SparseIntArray();
        sViewsWithIds = sparseintarray;
        sparseintarray.put(R.id.phrase_status_bar, 1);
        sViewsWithIds.put(R.id.phrase_header, 2);
        sViewsWithIds.put(R.id.phrase_scroll_layout, 3);
        sViewsWithIds.put(R.id.phrase_content_layout, 4);
        sViewsWithIds.put(R.id.phrase_detail_layout, 5);
        sViewsWithIds.put(R.id.phrase_day_reward_iv, 6);
        sViewsWithIds.put(R.id.phrase_day_reward_remaining_count_tv, 7);
        sViewsWithIds.put(R.id.phrase_total_right_count_tv, 8);
        sViewsWithIds.put(R.id.phrase_recycler, 9);
        sViewsWithIds.put(R.id.phrase_answer_recycler, 10);
        sViewsWithIds.put(R.id.phrase_day_remaining_count_tv, 11);
        sViewsWithIds.put(R.id.phrase_ad_layout, 12);
        sViewsWithIds.put(R.id.phrase_rule_title_tv, 13);
        sViewsWithIds.put(R.id.phrase_rule_detail_tv, 14);
    }

    public PhraseBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The array size of 15 covers slots 0 to 14, the highest index in the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, null, sViewsWithIds)
        );
    }

    private PhraseBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        super(bindingComponent, root, 0
        , (android.widget.FrameLayout) bindings[12]
        , (androidx.recyclerview.widget.RecyclerView) bindings[10]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
        , (android.widget.TextView) bindings[11]
        , (android.widget.ImageView) bindings[6]
        , (android.widget.TextView) bindings[7]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
        , (android.widget.FrameLayout) bindings[2]
        , (androidx.recyclerview.widget.RecyclerView) bindings[9]
        , (android.widget.RelativeLayout) bindings[0]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[14]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
        , (androidx.core.widget.NestedScrollView) bindings[3]
        , (com.tz.gg.pipe.view.AutoInsetView) bindings[1]
        , (android.widget.TextView) bindings[8]
        );
        // Clears the tag on the view in slot 0 before the root is tagged with this binding object.
        this.statusBarLayout.setTag(null);
        // Tagging the root under R.id.dataBinding lets code holding only the view find this
        // binding again.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // There is nothing to bind, so executing only resets the flag, and hasPendingBindings
            // then returns false.
            dirtyFlags = 0;
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return (dirtyFlags != 0);
        }
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        // Asks the framework to schedule executeBindings; the flag set above keeps
        // hasPendingBindings true until that runs.
        requestRebind();
    }
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The binding observes no fields, so no change ever marks it dirty.
        return false;
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Any variable id is reported as set, although no value is stored.
        boolean variableSet = true;
        return variableSet;
    }
}
