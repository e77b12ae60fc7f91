/*
 * Entry point for phrase puzzle data. It holds two lazily created stores: PhraseBinding supplies
 * phrases and wrong answers, and PhraseStore supplies the reward and right-answer counts. The two
 * suspend-style methods run PhraseDataSuspend and PhraseConfigSuspend on the IO dispatcher, and
 * both coroutine bodies call back into this class for the stores and for pickWordText.
 */
package app.phrase.repository;

import kotlin.Lazy;
import kotlin.coroutines.Continuation;

import app.game.puzzle.phrase.db.entity.PhraseWord;
import app.game.puzzle.phrase.model.FeedHandler;
import app.game.puzzle.phrase.model.PhraseConfigData;
import app.game.puzzle.phrase.store.PhraseBinding;
import app.game.puzzle.phrase.store.PhraseStore;

import kotlin.LazyKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;

public final class PhraseRepository {
    /**
     * Each delegate runs its factory once, on the first getValue call, and returns the same
     * instance afterwards.
     */
    public final Lazy phraseBindingLazy$delegate = LazyKt.lazy(PhraseBindingStoreFactory.INSTANCE);
    public final Lazy phraseStoreLazy$delegate = LazyKt.lazy(PhraseConfigStoreFactory.INSTANCE);

    // Returns the text stored at the given position (0 to 3) of the phrase
    public final String pickWordText(PhraseWord phraseWord, int index) {
        // Index 1 gives firstText, 2 gives secondText and 3 gives thirdText. Any other value,
        // including negatives or 4 and up, falls through to zeroText.
        return index != 1 ? index != 2 ? index != 3 ? phraseWord.zeroText : phraseWord.thirdText : phraseWord.secondText : phraseWord.firstText;
    }

    public final PhraseBinding getPhraseBinding() {
        return (PhraseBinding) phraseBindingLazy$delegate.getValue();
    }

    public final PhraseStore getPhraseStore() {
        return (PhraseStore) phraseStoreLazy$delegate.getValue();
    }

    /** Builds one round off the main thread. */
    public final Object getPhraseData(Continuation<? super FeedHandler> completion) {
        // The lambda is built with a null continuation; withContext starts it through create and
        // invoke with one of its own. The return value is either the finished round or the
        // coroutine suspension marker.
        return BuildersKt.withContext(Dispatchers.getIO(), new PhraseDataSuspend(this, null), completion);
    }

    public final Object getPhraseConfigData(Continuation<? super PhraseConfigData> completion) {
        // Switches to the IO dispatcher, where PhraseConfigSuspend reads both counters from the
        // lazily created PhraseStore.
        return BuildersKt.withContext(Dispatchers.getIO(), new PhraseConfigSuspend(this, null), completion);
    }
}
