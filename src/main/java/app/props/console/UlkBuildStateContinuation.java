package app.props.console;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

/**
 * Holds buildState locals across its single suspension point. Here state is an Object, not an int.
 */
@DebugMetadata(c = "com.tz.gg.appproxy.props.OlConsoleFragment$ULkCi", f = "OlConsoleFragment.kt", l = 245, m = "buildState")
public final class UlkBuildStateContinuation extends ContinuationImpl {
    public Object data;
    public int label;
    public final OlConsoleFragment.ULkCi owner;
    public Object result;
    public Object state;

    public UlkBuildStateContinuation(OlConsoleFragment.ULkCi owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.result = value;
        // The sign bit marks a resumption so buildState continues from the stored label using this
        // frame.
        this.label |= Integer.MIN_VALUE;
        return this.owner.buildState(null, this);
    }
}
