/*
 * Holds the paused state of HomeCfgCi.buildState. Resuming passes this object back into that
 * method. The label field selects where to continue, and the int state field keeps a number it
 * saved before suspending.
 */
package app.props.console;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.tz.gg.appproxy.props.OlConsoleFragment$HomeCfgCi", f = "OlConsoleFragment.kt", l = 287, m = "buildState")
public final class HomeCfgBuildStateContinuation extends ContinuationImpl {
    public Object data;
    public int label;
    public final OlConsoleFragment.HomeCfgCi owner;
    public Object result;
    public int state;

    public HomeCfgBuildStateContinuation(OlConsoleFragment.HomeCfgCi owner, Continuation completion) {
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
