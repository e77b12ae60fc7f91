/*
 * Adapts a one-argument Kotlin function into a coroutine bridge: invoking it with a Boolean
 * resumes the held continuation with that flag.
 */
package app.scenes.popup;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class DismissCallback extends Lambda<Unit> implements Function1<Boolean, Unit> {
    public final kotlin.coroutines.Continuation continuation;
    public DismissCallback(kotlin.coroutines.Continuation continuation) {
        // Arity 1 tells the Kotlin Lambda base that the function takes one argument.
        super(1);
        this.continuation = continuation;
    }

    /**
     * Unboxes the flag for resumeWith. A null argument throws NullPointerException here.
     */
    @Override
    public Unit invoke(Boolean obj) {
        this.continuation.resumeWith(((Boolean) obj).booleanValue());
        return Unit.INSTANCE;
    }
}
