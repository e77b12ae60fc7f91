/*
 * Checks the 成语 tab of MainActivity: open writes the earn switch into the shared online config,
 * builds MainActivity, selects tab 4 and waits until PhraseFragment has its adapter and a loaded
 * chance count. The tests then drive answers, the day reward and the header through the fragment's
 * bindings, PhraseViewModel's live data and PhraseStoreImpl. They advance the main looper or use
 * Await to get past the delayed answer check. Every controller is kept so that the After hook can
 * close them and put the config back, because ConfigState outlives a single test.
 */
package com.mc.cpyr.module_phrase.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;

import com.qq.x.bv.MainActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.json.JSONException;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import app.feature.phrase.core.model.Phrase;
import app.game.puzzle.phrase.model.FeedHandler;
import app.game.puzzle.phrase.model.PhraseConfigData;
import app.game.puzzle.phrase.store.impl.PhraseStoreImpl;
import app.kits.core.common.ConfigState;
import app.main.modules.phrase.presentation.PhraseViewModel;
import app.ralnotix.core.common.data.withdraw.WithdrawManager;
import cn.zandroidvck.vckctsjoy.Await;
import cn.zandroidvck.vckctsjoy.R;
import com.mc.cpyr.lib_common.dialog.GameGoldAwardDialog;

@RunWith(RobolectricTestRunner.class)
public class PhraseFragmentTest {
    /**
     * Holds the controllers from every open call in a test, including the second one in the header
     * test, so the After hook closes all of them.
     */
    private final List<ActivityController<MainActivity>> controllers = new ArrayList<>();
    private MainActivity activity;

    /** The home screen's 成语 tab, with the config's earn switch as given, once its first round and counts have loaded. */
    private PhraseFragment open(boolean earnOpen) throws JSONException {
        // The config JSON is loaded asynchronously; the switch is written before the activity is
        // built so the fragment sees it from the start.
        Await.until(() -> ConfigState.source.getValue() != null);
        ConfigState.source.getValue().put("ralnotix_open", earnOpen);
        controllers.add(Robolectric.buildActivity(MainActivity.class).setup());
        activity = controllers.get(controllers.size() - 1).get();
        // Waiting for seven tabs makes sure the bottom bar is filled before tab 4 is selected;
        // selecting earlier would find no tab there.
        Await.until(() -> activity.binding.mainBottomLayout.getTabCount() == 7);
        activity.binding.mainBottomLayout.getTabAt(4).select();
        PhraseFragment fragment = (PhraseFragment) activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof PhraseFragment).findFirst().get();
        // The wait treats Integer.MAX_VALUE in remainingChances as counts not yet loaded, so it
        // ends only after the real count arrives.
        Await.until(() -> fragment.phraseAdapter != null && fragment.remainingChances != Integer.MAX_VALUE);
        return fragment;
    }

    /** The online config outlives a test: close the activities that observe it, and open the earn feature again. */
    @After
    public void close() throws JSONException {
        controllers.forEach(ActivityController::close);
        // Always set back to true, whatever the test used, so the next test starts with the earn
        // feature on.
        ConfigState.source.getValue().put("ralnotix_open", true);
    }

    private static void tap(PhraseFragment fragment, int answer) {
        // The 600 ms idle lets the answer grid lay out and earlier delayed work run before the
        // click; the final idle runs the work the click posted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        fragment.binding.answerRecycler.findViewHolderForAdapterPosition(answer).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits with the clock running, for the delay that shows an answer's result. */
    private static void until(BooleanSupplier done) {
        // Await.settle is used rather than Await.until because the clock has to run for the
        // delayed answer result to appear.
        Await.settle(done);
    }

    @Test
    public void aRightAnswerFillsTheBlankAndCountsUpAWrongOneClearsIt() throws JSONException {
        PhraseFragment fragment = open(true);
        PhraseViewModel viewModel = fragment.getViewModel();
        FeedHandler round = viewModel.idiomLiveData.getValue();
        // The board is four cells wide, so the blank's index is row * 4 + column; for example, row
        // 2 and column 1 give cell 9.
        Phrase blank = round.cells.get(round.row * 4 + round.column);
        int right = 0;
        // Scans for the answer whose text equals the keyword; wrong is the next slot modulo 4, so
        // right 3 gives wrong 0 and the two always differ.
        while (!round.answers.get(right).text.equals(round.keyword)) {
            right++;
        }
        int wrong = (right + 1) % 4;
        // A holder made straight from onCreateViewHolder is bound to no position, so clicking it
        // must leave the blank's label null.
        fragment.answerAdapter.onCreateViewHolder(fragment.binding.answerRecycler, 0).itemView.performClick();
        assertNull(blank.label);

        ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        // With no active network the tap is refused with the network error toast and the blank
        // stays empty; the saved NetworkInfo is restored afterwards.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        tap(fragment, wrong);
        assertEquals(activity.getString(R.string.network_cnn_err), ShadowToast.getTextOfLatestToast());
        assertNull(blank.label);
        shadowOf(connectivity).setActiveNetworkInfo(online);

        tap(fragment, wrong);
        assertEquals(round.answers.get(wrong).text, blank.label);
        // A wrong answer shows in the blank until the delayed check clears it; the round object
        // stays the same and the total stays at 0.
        until(() -> blank.label == null);
        assertEquals(false, viewModel.isComparing);
        assertSame(round, viewModel.idiomLiveData.getValue());
        assertEquals(0, viewModel.phraseConfigLiveData.getValue().totalRightCount);

        tap(fragment, right);
        assertEquals(round.keyword, blank.label);
        // A right answer replaces the round; the total then reads 1 in the live data, in the
        // header text and in a fresh PhraseStoreImpl, and the adapter holds the new round's cells
        // by identity.
        until(() -> viewModel.idiomLiveData.getValue() != round);
        assertEquals(1, viewModel.phraseConfigLiveData.getValue().totalRightCount);
        assertEquals("累计答对 1 题", fragment.binding.totalRightCountText.getText().toString());
        assertEquals(1, new PhraseStoreImpl().getTotalRightCount());
        assertSame(viewModel.idiomLiveData.getValue().cells, fragment.phraseAdapter.phrases);
    }

    @Test
    public void theDayRewardIsClaimedOnceWhenNoChancesRemain() throws JSONException {
        // Seeds the store so that remainingChances reads 0 when the tab opens, as asserted below.
        new PhraseStoreImpl().save(new PhraseConfigData(PhraseConfigData.REWARD_COUNT, 7));
        PhraseFragment fragment = open(true);
        assertEquals(0, fragment.remainingChances.intValue());
        float before = WithdrawManager.getInstance().getMoney();

        // Two clicks with idles between them check that only one GameGoldAwardDialog is added, and
        // that the store's day reward count drops to 0 while the chances refill to REWARD_COUNT.
        fragment.binding.dayRewardRemainingCountText.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        fragment.binding.dayRewardRemainingCountText.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        FragmentManager fragments = activity.getSupportFragmentManager();
        assertEquals(1, fragments.getFragments().stream().filter(f -> f instanceof GameGoldAwardDialog).count());
        Await.until(() -> fragment.remainingChances == PhraseConfigData.REWARD_COUNT);
        assertEquals(0, new PhraseStoreImpl().getDayRewardCount());

        GameGoldAwardDialog dialog = (GameGoldAwardDialog) fragments.findFragmentByTag("GameGoldAwardDialog");
        // The money only rises after the dialog's OK button; the header's second child then shows
        // the new amount formatted with phrase_money.
        dialog.requireView().findViewById(R.id.dialog_ok).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        float after = WithdrawManager.getInstance().getMoney();
        assertTrue(after > before);
        assertEquals(activity.getString(R.string.phrase_money, after),
                ((android.widget.TextView) ((ViewGroup) fragment.headerPresenter.headerView).getChildAt(1)).getText().toString());
    }

    @Test
    public void theHeaderFollowsTheEarnSwitchAndItsHomeButtonOpensTheEarnTab() throws Exception {
        PhraseFragment on = open(true);
        ((ViewGroup) on.headerPresenter.headerView).getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("赚钱", activity.binding.mainBottomLayout.getTabAt(activity.binding.mainBottomLayout.getSelectedTabPosition()).getText());

        // A second activity opened with the switch off gets no headerPresenter and an empty header
        // layout.
        PhraseFragment off = open(false);
        assertNull(off.headerPresenter);
        assertEquals(0, off.binding.headerLayout.getChildCount());
    }
}
