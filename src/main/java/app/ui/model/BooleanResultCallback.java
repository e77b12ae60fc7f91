/*
 * Adapts a continuation to a one-argument Kotlin callback. Invoking it resumes the suspended
 * caller with the given Boolean as its result and returns Unit.
 */
package app.ui.model;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class BooleanResultCallback extends Lambda<Unit>

    implements Function1<Boolean, Unit> {
    public final Continuation owner;

    @Override
    public Unit invoke(Boolean result) {
        Boolean result2 = result;
        owner.resumeWith(result2);
        return Unit.INSTANCE;
    }

    public BooleanResultCallback(Continuation continuation) {
        super(1);
        owner = continuation;
    }
}
