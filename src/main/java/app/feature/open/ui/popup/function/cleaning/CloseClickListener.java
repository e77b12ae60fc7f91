/*
 * Click handler that reports false through the fragment's close callback when invoked with the
 * clicked view, and otherwise has no effect.
 */
package app.feature.open.ui.popup.function.cleaning;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import android.view.View;

import app.feature.open.callback.ResultCallback;

public final class CloseClickListener extends Lambda<Unit> implements Function1<View, Unit> {

    public final CleaningFragment fragment;

    public CloseClickListener(CleaningFragment fragment) {
        // The 1 is the Kotlin lambda arity, matching the single View parameter.
        super(1);
        this.fragment = fragment;
    }

    @Override
    public Unit invoke(View p1) {
        Intrinsics.checkNotNullParameter((View) p1, "it");
        ResultCallback<Boolean> closeCallback = this.fragment.closeCallback;
        // With no callback set, the click is silently ignored.
        if (closeCallback != null) {
            closeCallback.onResult(false);
        }
        return Unit.INSTANCE;
    }
}
