/*
 * Abstract ViewDataBinding base that exposes a preview image, a root ConstraintLayout and a title
 * text as public final fields, each assigned once from its constructor arguments.
 */
package app.fenriza.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class FenriZaLayoutBinding extends ViewDataBinding {

    public final ImageView previewImage;
    public final ConstraintLayout rootLayout;
    public final TextView titleText;

    public FenriZaLayoutBinding(Object obj, View view, int i, ImageView imageView, ConstraintLayout constraintLayout, TextView textView) {
        super(obj, view, i);
        this.previewImage = imageView;
        this.rootLayout = constraintLayout;
        this.titleText = textView;
    }
}
