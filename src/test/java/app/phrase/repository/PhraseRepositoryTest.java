/*
 * Checks PhraseRepository.getPhraseData over twenty fresh rounds. Each round is a 4x4 grid in
 * which one row and one column cross at the selected cell. Both lines must be distinct idioms from
 * the raw phrase_words store. The keyword is the crossing cell's text, and the four answers are
 * distinct and include it.
 */
package app.phrase.repository;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.HashSet;
import java.util.Set;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.feature.phrase.core.model.Phrase;
import app.feature.phrase.core.model.PhraseAnswer;
import app.game.puzzle.phrase.model.FeedHandler;
import app.kits.core.common.ConfigState;
import cn.zandroidvck.vckctsjoy.Await;
import cn.zandroidvck.vckctsjoy.R;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

@RunWith(RobolectricTestRunner.class)
public class PhraseRepositoryTest {
    @Test
    public void aRoundCrossesTwoIdiomsOfTheStoreAtTheBlank() throws Exception {
        // The store is read as UTF-8, one idiom per line, into a set for lookups.
        Set<String> store = new BufferedReader(new InputStreamReader(
                RuntimeEnvironment.getApplication().getResources().openRawResource(R.raw.phrase_words), "UTF-8"))
                .lines().collect(Collectors.toSet());
        // Guards against an empty or wrongly read resource, which would make the membership checks
        // below meaningless.
        assertTrue(store.size() > 500);
        PhraseRepository repository = new PhraseRepository();
        for (int round = 0; round < 20; round++) {
            // runBlocking is called from Java. The lambda receives the scope and continuation and
            // passes the continuation straight to the suspend getPhraseData.
            FeedHandler data = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> repository.getPhraseData(c));
            assertEquals(16, data.cells.size());
            StringBuilder column = new StringBuilder();
            StringBuilder row = new StringBuilder();
            // Cell i sits at row i / 4 and column i % 4. For row 2 and column 1, the selected cell
            // is 9, the column reads cells 1, 5, 9 and 13, and the row reads cells 8 to 11.
            for (int i = 0; i < 16; i++) {
                Phrase cell = data.cells.get(i);
                assertEquals(i == data.row * 4 + data.column, cell.selected);
                if (i % 4 == data.column) {
                    column.append(cell.text);
                }
                if (i / 4 == data.row) {
                    row.append(cell.text);
                }
                // Every cell outside the crossing row and column must be blank.
                if (i % 4 != data.column && i / 4 != data.row) {
                    assertNull(cell.text);
                }
            }
            // The built string is the failure message, so a miss names the word that was not
            // found.
            assertTrue(column.toString(), store.contains(column.toString()));
            assertTrue(row.toString(), store.contains(row.toString()));
            assertNotEquals(column.toString(), row.toString());
            assertEquals(data.keyword, data.cells.get(data.row * 4 + data.column).text);
            Set<String> answers = new HashSet<>();
            for (PhraseAnswer answer : data.answers) {
                answers.add(answer.text);
            }
            assertEquals(4, data.answers.size());
            // A set size of 4 for four answers means no answer text repeats.
            assertEquals(4, answers.size());
            assertTrue(answers.contains(data.keyword));
        }
        // the app's start fetches the online config: let it land, or its postValue is lost with this test's looper
        Await.until(() -> ConfigState.source.getValue() != null);
    }
}
