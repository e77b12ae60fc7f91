/*
 * Holds the paused state of BatCfgCi.buildState so that the coroutine can resume it. When resumed,
 * this object is passed back into buildState. That method reads label to find where it stopped and
 * reloads its saved values from the data, data2, data3 and state fields.
 */
package app.props.console;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.tz.gg.appproxy.props.OlConsoleFragment$BatCfgCi", f = "OlConsoleFragment.kt", l = {341, 343}, m = "buildState")
public final class BatteryCfgBuildStateContinuation extends ContinuationImpl {
    public Object data;
    public int label;
    public Object data2;
    public final OlConsoleFragment.BatCfgCi owner;
    public Object result;
    public Object state;
    public Object data3;

    public BatteryCfgBuildStateContinuation(OlConsoleFragment.BatCfgCi owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.result = value;
        // Setting the sign bit tells buildState that this continuation is being resumed rather
        // than freshly passed in, so it reuses this object and continues from the saved label.
        this.label |= Integer.MIN_VALUE;
        return this.owner.buildState(null, this);
    }
}
