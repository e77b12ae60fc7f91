/*
 * A no-argument Kotlin function (arity 0, hence super(0)) whose invoke returns a new
 * PhraseBindingStore each time; INSTANCE shares the factory, not a store.
 */
package app.phrase.repository;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import app.game.puzzle.phrase.store.impl.PhraseBindingStore;

/**
 * Supplies the PhraseBindingStore behind phraseBindingLazy. Every invoke builds a new store, so
 * only the Lazy makes it shared.
 */
public final class PhraseBindingStoreFactory extends Lambda<PhraseBindingStore> implements Function0<PhraseBindingStore> {
    public static final PhraseBindingStoreFactory INSTANCE = new PhraseBindingStoreFactory();

    public PhraseBindingStoreFactory() {
        super(0);
    }

    @Override
    public PhraseBindingStore invoke() {
        return new PhraseBindingStore();
    }
}
