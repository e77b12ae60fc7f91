/*
 * Coroutine body that getPhraseConfigData runs on the IO dispatcher. It reads the day-reward count
 * and total-right count from the repository's store and wraps them in a PhraseConfigData. create
 * and invoke each build a fresh instance bound to the same repository, which is how the coroutine
 * machinery starts the block; invokeSuspend then does the whole job without suspending.
 */
package app.phrase.repository;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import app.game.puzzle.phrase.model.PhraseConfigData;

import kotlinx.coroutines.CoroutineScope;

import kotlin.ResultKt;

@DebugMetadata(c = "com.mc.cpyr.module_phrase.data.PhraseRepository$getPhraseConfigData$2", f = "PhraseRepository.kt", l = {}, m = "invokeSuspend")
public final class PhraseConfigSuspend extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super PhraseConfigData>, Object> {
    public final PhraseRepository repository;

    public PhraseConfigSuspend(PhraseRepository phraseRepository, Continuation completion) {
        // The arity of 2 matches the Function2 inputs, a scope and a continuation.
        super(2, completion);
        this.repository = phraseRepository;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation) new PhraseConfigSuspend(this.repository, continuation);
    }

    @Override
    public final Object invoke(CoroutineScope obj, Continuation<? super PhraseConfigData> continuation) {
        return new PhraseConfigSuspend(this.repository, (Continuation) continuation).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // If the coroutine was resumed with a failure result, that exception is rethrown here
        // before any store access.
        ResultKt.throwOnFailure(obj);
        // Both getPhraseStore calls hit the same lazy delegate, so both counts come from one store
        // instance.
        return new PhraseConfigData(this.repository.getPhraseStore().getDayRewardCount(), this.repository.getPhraseStore().getTotalRightCount());
    }
}
