/*
 * Coroutine body launched by ConsoleStateHolder.refreshOnlineCfg. It asks OnlineConfigManager to
 * refresh and then shows a toast. It has no suspension points, so a single invokeSuspend call runs
 * it to completion.
 */
package app.props.console;

import app.proxy.core.props.online.OnlineConfigManager;
import app.common.util.ToastUtils;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.tz.gg.appproxy.props.ConsoleViewModel$refreshOnlineCfg$1", f = "ConsoleViewModel.kt", l = {}, m = "invokeSuspend")
public final class RefreshOnlineCfgContinuation extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final ConsoleStateHolder owner;

    public RefreshOnlineCfgContinuation(ConsoleStateHolder consoleStateHolder, Continuation completion) {
        super(2, completion);
        this.owner = consoleStateHolder;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        Intrinsics.checkNotNullParameter(completion, "completion");
        // Each run gets a fresh instance that is tied to the same holder and the caller's
        // completion. The scope argument is not kept.
        return (Continuation<Unit>) (Continuation) new RefreshOnlineCfgContinuation(this.owner, completion);
    }

    @Override
    public final Object invoke(CoroutineScope scope, Continuation<? super Unit> completion) {
        Intrinsics.checkNotNullParameter(completion, "completion");
        // Invoking creates a new instance and runs it immediately with Unit as the first result.
        return ((RefreshOnlineCfgContinuation) (Continuation) create(scope, completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object value) {
        // If the coroutine was resumed with a failure, this rethrows it before any work is done.
        ResultKt.throwOnFailure(value);
        OnlineConfigManager.INSTANCE.refresh(true);
        // The toast appears right after the refresh call returns, so it shows that a refresh has
        // started, not that it has finished.
        ToastUtils.show(this.owner.getContext(), "ol refreshing");
        return Unit.INSTANCE;
    }
}
