/*
 * Holds the paused state of LKScreenCi.buildState. Resuming passes this object back into that
 * method. The label field selects where to continue, and the int state field keeps a number it
 * saved before suspending.
 */
package app.props.console;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.tz.gg.appproxy.props.OlConsoleFragment$LKScreenCi", f = "OlConsoleFragment.kt", l = 187, m = "buildState")
public final class LKScreenBuildStateContinuation extends ContinuationImpl {
    public Object data;
    public int label;
    public final OlConsoleFragment.LKScreenCi owner;
    public Object result;
    public int state;

    public LKScreenBuildStateContinuation(OlConsoleFragment.LKScreenCi owner, Continuation completion) {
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
