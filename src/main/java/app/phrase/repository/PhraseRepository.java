package app.phrase.repository;

import kotlin.Lazy;

import app.game.puzzle.phrase.db.entity.PhraseWord;
import app.game.puzzle.phrase.store.PhraseBinding;
import app.game.puzzle.phrase.store.PhraseStore;

import oO00OO.o0oOoo.o0oOoo.o0oo0OoO.o0oOoo;

public final class PhraseRepository {
    /**
     * Each store is built on the first get and then reused for the life of this repository.
     */
    public final Lazy phraseBindingLazy$delegate = o0oOoo.o0ooOoO(PhraseStoreFactory.INSTANCE);
    public final Lazy phraseStoreLazy$delegate = o0oOoo.o0ooOoO(PhraseConfigStoreFactory.INSTANCE);

    // Returns the text stored at the given position (0 to 3) of the phrase
    public final String pickWordText(PhraseWord phraseWord, int index) {
        return index != 1 ? index != 2 ? index != 3 ? phraseWord.zeroText : phraseWord.thirdText : phraseWord.secondText : phraseWord.firstText;
    }

    public final PhraseBinding getPhraseBinding() {
        return (PhraseBinding) phraseBindingLazy$delegate.getValue();
    }

    public final PhraseStore getPhraseStore() {
        return (PhraseStore) phraseStoreLazy$delegate.getValue();
    }
}
