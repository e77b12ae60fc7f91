/*
 * Base binding for a list screen: keeps the list, a "more" text and the root, and accepts no
 * layout variables.
 */
package app.fenriza.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.tz.gg.pipe.view.AutoInsetView;

public abstract class FenriZaListBindingBase extends ViewDataBinding {
    public final RecyclerView fenriZaList;
    public final TextView fenriZaMore;
    public final ConstraintLayout rootLayout;

    public FenriZaListBindingBase(Object component, View root, int localFieldCount, AutoInsetView insetView, RecyclerView fenriZaList,
            TextView fenriZaMore, ConstraintLayout rootLayout, TextView title, TextView fenriZaTv) {
        super(component, root, localFieldCount);
        // Only these three views are stored as fields.
        this.fenriZaList = fenriZaList;
        this.fenriZaMore = fenriZaMore;
        this.rootLayout = rootLayout;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // Returning false tells data binding the variable was not used, so setVariable callers get
        // false for every id.
        return false;
    }
}
