/*
 * Dialog callback of one argument that ignores the integer it receives and resumes the stored
 * continuation with true, which ends the step waiting in FinishVideoAdBlock.
 */
package app.redpacket.dialog;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class FinishVideoCallback extends Lambda<Unit>
        implements Function1<Integer, Unit> {
    public final Continuation continuation;

    @Override
    public Unit invoke(Integer value) {
        continuation.resumeWith(Boolean.TRUE);
        return Unit.INSTANCE;
    }

    public FinishVideoCallback(Continuation continuation) {
        super(1);
        this.continuation = continuation;
    }
}
