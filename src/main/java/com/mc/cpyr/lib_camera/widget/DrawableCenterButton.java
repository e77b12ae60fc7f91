/*
 * Centers a button's text together with its left compound drawable (or the right one if there is
 * no left one). It does this by measuring their combined width, padding the right side by the
 * spare width and shifting the canvas by half of it before the normal draw.
 */
package com.mc.cpyr.lib_camera.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

/**
 * <pre>
 *     desc   : 内容和图标居中的 [Button]
 * </pre>
 */
public final class DrawableCenterButton extends AppCompatButton {


    public DrawableCenterButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    public void onDraw(Canvas canvas) {
        Drawable[] drawableArr = getCompoundDrawables();
        Drawable drawable = null;
        if (drawableArr != null) {
            // Index 0 is the left drawable and index 2 the right one, so a left drawable wins when
            // both are set.
            drawable = drawableArr[0] != null ? drawableArr[0] : drawableArr[2];
            float contentLength = getPaint().measureText(getText().toString());
            contentLength = contentLength + (drawable == null ? 0 : drawable.getIntrinsicWidth() + getCompoundDrawablePadding());
            setPadding(0, 0, (int) (getWidth() - contentLength), 0);
            // Example: width 300, text 100, icon 24 plus padding 8 gives content 132, so the right
            // padding becomes 168 and the shift is 84.
            float position = (getWidth() - contentLength) / 2;
            if (canvas != null) {
                canvas.translate(position, 0);
            }
        }

        super.onDraw(canvas);
    }
}
