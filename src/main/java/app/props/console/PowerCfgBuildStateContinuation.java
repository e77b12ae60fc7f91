/*
 * Holds the paused state of PowerCfgCi.buildState. Resuming passes this object back into that
 * method. The label field selects where to continue, and the data and state fields keep the values
 * it saved before suspending.
 */
package app.props.console;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.tz.gg.appproxy.props.OlConsoleFragment$PowerCfgCi", f = "OlConsoleFragment.kt", l = 353, m = "buildState")
public final class PowerCfgBuildStateContinuation extends ContinuationImpl {
    public Object data;
    public int label;
    public final OlConsoleFragment.PowerCfgCi owner;
    public Object result;
    public Object state;

    public PowerCfgBuildStateContinuation(OlConsoleFragment.PowerCfgCi owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.result = value;
        // The sign bit tells buildState that it is resuming with this continuation.
        this.label |= Integer.MIN_VALUE;
        return this.owner.buildState(null, this);
    }
}
