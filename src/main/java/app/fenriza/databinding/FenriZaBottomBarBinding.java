/*
 * Abstract ViewDataBinding base for a bottom bar, built from two buttons, an image view and two
 * text views; it adds no fields or binding logic of its own.
 */
package app.fenriza.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class FenriZaBottomBarBinding extends ViewDataBinding {

    public FenriZaBottomBarBinding(Object obj, View view, int i, AppCompatButton appCompatButton, AppCompatButton appCompatButton2, AppCompatImageView appCompatImageView, AppCompatTextView appCompatTextView, AppCompatTextView appCompatTextView2) {
        super(obj, view, i);
    }
}
