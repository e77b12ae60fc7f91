/*
 * Abstract ViewDataBinding base for a buttons layout. It exposes the confirm button, preview
 * image, close icon and title text as public final fields set once by the constructor, so
 * subclasses and callers reach those views directly. BINDING_VERSION is a constant 0 set in the
 * static initializer.
 */
package app.fenriza.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class FenriZaButtonsBinding extends ViewDataBinding {

    public static final int BINDING_VERSION;
    public final AppCompatButton confirmButton;
    public final ImageView previewImage;
    public final AppCompatImageView closeIcon;
    public final AppCompatTextView titleText;

    static {
        BINDING_VERSION = 0;
    }

    public FenriZaButtonsBinding(Object obj, View view, int i, AppCompatButton confirmButton, ImageView previewImage, AppCompatImageView closeIcon, TextView textView, AppCompatTextView titleText) {
        super(obj, view, i);
        this.confirmButton = confirmButton;
        this.previewImage = previewImage;
        this.closeIcon = closeIcon;
        this.titleText = titleText;
    }
}
