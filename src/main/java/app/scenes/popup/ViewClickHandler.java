/*
 * Forwards a view click to the owning fragment's two-argument callback, passing the fragment and
 * true and ignoring which view was clicked.
 */
package app.scenes.popup;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import android.view.View;

public final class ViewClickHandler extends Lambda<Unit> implements Function1<View, Unit> {
    public final CurrentScenesFragment owner;

    public ViewClickHandler(CurrentScenesFragment currentScenesFragment) {
        super(1);
        this.owner = currentScenesFragment;
    }

    @Override
    public Unit invoke(View obj) {
        final CurrentScenesFragment currentScenesFragment = this.owner;
        // The field is read at click time, so a callback replaced later is the one used.
        currentScenesFragment.callback.invoke(currentScenesFragment, true);
        return Unit.INSTANCE;
    }
}
