/*
 * Zero-argument Kotlin function object that creates a new PhraseStoreImpl on each call.
 * PhraseRepository passes its shared INSTANCE to a lazy delegate, so one store is built on the
 * first getPhraseStore call.
 */
package app.phrase.repository;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import app.game.puzzle.phrase.store.impl.PhraseStoreImpl;

public final class PhraseConfigStoreFactory extends Lambda<PhraseStoreImpl> implements Function0<PhraseStoreImpl> {
    public static final PhraseConfigStoreFactory INSTANCE = new PhraseConfigStoreFactory();

    public PhraseConfigStoreFactory() {
        // The arity of 0 matches Function0.
        super(0);
    }

    @Override
    public PhraseStoreImpl invoke() {
        return new PhraseStoreImpl();
    }
}
