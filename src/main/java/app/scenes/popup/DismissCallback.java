package app.scenes.popup;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class DismissCallback extends Lambda<Unit> implements Function1<Boolean, Unit> {
    public final kotlin.coroutines.Continuation viewModel;
    public DismissCallback(kotlin.coroutines.Continuation viewModel) {
        super(1);
        this.viewModel = viewModel;
    }

    /**
     * Unboxes the flag for resumeWith. A null argument throws NullPointerException here.
     */
    @Override
    public Unit invoke(Boolean obj) {
        this.viewModel.resumeWith(((Boolean) obj).booleanValue());
        return Unit.INSTANCE;
    }
}
