package app.scenes.popup;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ToggleCallback extends Lambda<Unit> implements Function1<Boolean, Unit> {

    public final kotlin.coroutines.Continuation viewModel;

    public ToggleCallback(kotlin.coroutines.Continuation viewModel) {
        super(1);
        this.viewModel = viewModel;
    }

    /**
     * Auto-unboxing passes the flag to resumeWith. A null argument throws NullPointerException.
     */
    @Override
    public Unit invoke(Boolean isUserInteracting) {
        viewModel.resumeWith(((Boolean) isUserInteracting));
        return Unit.INSTANCE;
    }
}
