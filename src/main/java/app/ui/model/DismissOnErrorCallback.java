/*
 * Serves as an error callback for a suspended caller. Any non-null Throwable resumes the
 * continuation with false and the error itself is discarded, so the caller sees a failure as a
 * plain false result.
 */
package app.ui.model;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class DismissOnErrorCallback extends Lambda<Unit>

    implements Function1<Throwable, Unit> {
    public final Continuation owner;

    @Override
    public Unit invoke(Throwable p1) {
        Intrinsics.checkNotNullParameter(p1, "it");
        owner.resumeWith(Boolean.FALSE);
        return Unit.INSTANCE;
    }

    public DismissOnErrorCallback(Continuation continuation) {
        super(1);
        owner = continuation;
    }
}
