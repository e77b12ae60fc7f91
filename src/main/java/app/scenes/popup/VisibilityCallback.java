/*
 * Lets a one-argument Boolean callback resume a suspended coroutine: each invoke passes its flag
 * to the stored continuation and returns Unit.
 */
package app.scenes.popup;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Unboxes the flag for resumeWith. A null argument throws NullPointerException.
 */
public final class VisibilityCallback extends Lambda<Unit> implements Function1<Boolean, Unit> {
    public final kotlin.coroutines.Continuation continuation;

    public VisibilityCallback(kotlin.coroutines.Continuation continuation) {
        // Arity 1 for the Kotlin Lambda base.
        super(1);
        this.continuation = continuation;
    }

    @Override
    public Unit invoke(Boolean obj) {
        this.continuation.resumeWith(((Boolean) obj).booleanValue());
        return Unit.INSTANCE;
    }
}
