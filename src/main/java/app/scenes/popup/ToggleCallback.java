/*
 * Bridges a callback-style Boolean result into a suspended coroutine: invoking this function
 * resumes the held continuation with the given value and returns Unit.
 */
package app.scenes.popup;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ToggleCallback extends Lambda<Unit> implements Function1<Boolean, Unit> {

    public final kotlin.coroutines.Continuation continuation;

    public ToggleCallback(kotlin.coroutines.Continuation continuation) {
        // Declares arity 1 to the Lambda base, matching Function1<Boolean, Unit>.
        super(1);
        this.continuation = continuation;
    }

    /**
     * Auto-unboxing passes the flag to resumeWith. A null argument throws NullPointerException.
     */
    @Override
    public Unit invoke(Boolean isUserInteracting) {
        continuation.resumeWith(((Boolean) isUserInteracting));
        return Unit.INSTANCE;
    }
}
