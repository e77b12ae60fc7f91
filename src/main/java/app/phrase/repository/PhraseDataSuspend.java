/*
 * Coroutine body that builds one round of the phrase puzzle on the IO dispatcher. It picks a
 * random column x and row y in 0 to 3 and fetches a phrase for the column. It then takes that
 * phrase's word at y as the keyword and asks for a second phrase to run along row y. The two
 * phrases are laid into a 16-cell grid, and a shuffled answer list of three wrong words plus the
 * keyword is built. There is no retry cap, so the call returns only once both phrase lookups give
 * a non-null result.
 */
package app.phrase.repository;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.random.Random;
import kotlin.ranges.IntRange;
import kotlin.ranges.RangesKt;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import app.game.puzzle.phrase.db.entity.PhraseWord;
import app.game.puzzle.phrase.model.FeedHandler;
import app.feature.phrase.core.model.PhraseAnswer;
import app.feature.phrase.core.model.Phrase;

import kotlinx.coroutines.CoroutineScope;

import kotlin.ResultKt;

@DebugMetadata(c = "com.mc.cpyr.module_phrase.data.PhraseRepository$getPhraseData$2", f = "PhraseRepository.kt", l = {}, m = "invokeSuspend")
public final class PhraseDataSuspend extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super FeedHandler>, Object> {
    public final PhraseRepository repository;

    public PhraseDataSuspend(PhraseRepository phraseRepository, Continuation completion) {
        super(2, completion);
        this.repository = phraseRepository;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation) new PhraseDataSuspend(this.repository, continuation);
    }

    @Override
    public final Object invoke(CoroutineScope obj, Continuation<? super FeedHandler> continuation) {
        return new PhraseDataSuspend(this.repository, (Continuation) continuation).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        FeedHandler phraseData;
        // Retries until a crossing pair of phrases is found
        do {
            PhraseRepository repository = this.repository;
            // until(0, 4) excludes 4, so x and y each fall in 0 to 3, one column and one row of
            // the 4x4 grid.
            IntRange range = RangesKt.until(0, 4);
            Random.Default random = Random.Default;
            int x = RangesKt.random(range, random);
            int y = RangesKt.random(RangesKt.until(0, 4), random);
            // The logged level is the fixed 1.0F that is also passed to findPhrase and
            // getErrorAnswerList.
            Log.i("PhraseRepository", "getOncePhraseData: x:" + x + ", y:" + y + ", level:" + 1.0F);
            PhraseWord xPhrase = repository.getPhraseBinding().getPhrase();
            Log.i("PhraseRepository", "getOncePhraseData: xPhrase:" + xPhrase);
            // Resetting to null on each pass makes a failed lookup fall through to another
            // iteration instead of returning a stale round.
            phraseData = null;
            if (xPhrase == null) {
                Log.i("PhraseRepository", "getOncePhraseData error: xPhrase is null");
            } else {
                // The keyword is xPhrase's word at index y, which is the word the crossing cell in
                // row y shows.
                String keyword = repository.pickWordText(xPhrase, y);
                Log.i("PhraseRepository", "getOncePhraseData: keyword:" + keyword);
                String text = xPhrase.text;
                // Only xPhrase's word is placed in the crossing cell, so yPhrase's own word at
                // column x never appears in the grid.
                PhraseWord yPhrase = repository.getPhraseBinding().findPhrase(x, keyword, text, 1.0F);
                Log.i("PhraseRepository", "getOncePhraseData: yPhrase:" + yPhrase);
                if (yPhrase == null) {
                    Log.i("PhraseRepository", "getOncePhraseData error: yPhrase is null");
                } else {
                    // 4x4 grid: xPhrase fills column x, yPhrase fills row y, crossing at the keyword
                    ArrayList<Phrase> cells = new ArrayList<>();
                    // Cells are added row by row, so a cell's list index is row * 4 + column.
                    // Example: with x = 2 and y = 1, row 1 gets yPhrase words at columns 0, 1 and
                    // 3 and xPhrase's word at column 2. Column 2 gets xPhrase words in rows 0, 2
                    // and 3, giving 7 filled cells and 9 empty ones.
                    for (int row = 0; row < 4; row++) {
                        for (int column = 0; column < 4; column++) {
                            if (row == y && column == x) {
                                // This crossing cell is the only one created with true as the
                                // third argument.
                                cells.add(new Phrase(repository.pickWordText(xPhrase, row), null, true));
                            } else if (row == y) {
                                cells.add(new Phrase(repository.pickWordText(yPhrase, column), null, false));
                            } else if (column == x) {
                                cells.add(new Phrase(repository.pickWordText(xPhrase, row), null, false));
                            } else {
                                cells.add(new Phrase(null, null, false));
                            }
                        }
                    }
                    // A null list throws a NullPointerException that leaves the loop instead of
                    // causing a retry.
                    List<String> errorAnswers = repository.getPhraseBinding().getErrorAnswerList(x, keyword, 3, 1.0F);
                    Objects.requireNonNull(errorAnswers, "getErrorAnswerList is null");
                    ArrayList<PhraseAnswer> answers = new ArrayList<>();
                    for (String answer : errorAnswers) {
                        // Each wrong answer is created with 0 and false.
                        answers.add(new PhraseAnswer(0, answer, false));
                    }
                    // The right answer goes to a random position among the wrong ones
                    answers.add(RangesKt.random(new IntRange(0, errorAnswers.size()), Random.Default),
                            new PhraseAnswer(0, keyword, false));
                    // The round carries both grid coordinates, both phrases, the keyword, the 16
                    // cells and the answers.
                    phraseData = new FeedHandler(x, y, xPhrase, yPhrase, keyword, cells, answers);
                }
            }
        } while (phraseData == null);
        return phraseData;
    }
}
