/*
 * Abstract ViewDataBinding base for the feature-tips binding; setVariable returns false for every
 * variable id, so no binding variable can be set through this class or its subclass.
 */
package app.fenriza.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class FeatureTipsBindingBase extends ViewDataBinding {

    public FeatureTipsBindingBase(Object obj, View view, int i, AppCompatImageView appCompatImageView, AppCompatButton appCompatButton, AppCompatTextView appCompatTextView) {
        super(obj, view, i);
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        return false;
    }
}
