/*
 * Holds the paused state of FirstDelayCi.buildState across its suspension points. When resumed,
 * this object goes back into buildState, which uses label to pick the step to continue from. Its
 * five data slots plus state keep the values it needs again after each suspension.
 */
package app.props.console;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.tz.gg.appproxy.props.OlConsoleFragment$FirstDelayCi", f = "OlConsoleFragment.kt", l = {165, 168, 171, 173, 174, 175}, m = "buildState")
public final class FirstDelayBuildStateContinuation extends ContinuationImpl {
    public Object data;
    public int label;
    public Object data2;
    public Object data3;
    public final OlConsoleFragment.FirstDelayCi owner;
    public Object result;
    public Object state;
    public Object data4;
    public Object data5;

    public FirstDelayBuildStateContinuation(OlConsoleFragment.FirstDelayCi owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.result = value;
        // Setting the sign bit marks this as a resumption, so buildState reuses this object
        // instead of starting over.
        this.label |= Integer.MIN_VALUE;
        return this.owner.buildState(null, this);
    }
}
