/*
 * Tests the lottery wheel shown on bottom tab 5 of MainActivity and in its own TBHd screen. open
 * launches the activity, waits for all 7 tabs, selects tab 5, then waits until a LotteryFragment
 * has a view and its lotteryInfo is loaded. Draws left and task progress are stored in
 * RxCacheStore under "lottery:data", which lets a test seed the state before open. Every
 * controller that launch creates goes into screens and is destroyed after the test. shownDialog
 * returns the ResultDialog that is currently visible, if any.
 */
package com.mc.cpyr.module_lottery.mvvm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ralnotix.core.common.data.withdraw.WithdrawManager;

import com.frame.lib.core.data.cache.rx.RxCacheStore;

import com.mc.cpyr.lib_common.dialog.ResultDialog;
import com.mc.cpyr.module_lottery.databinding.LotteryFragmentDialBinding;
import com.mc.cpyr.module_lottery.mvvm.model.LotteryInfo;
import com.qq.h.c.TBHd;
import com.qq.x.bv.MainActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import cn.zandroidvck.vckctsjoy.Await;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import cn.zandroidvck.vckctsjoy.R;

@RunWith(RobolectricTestRunner.class)
public class LotteryFragmentTest {
    /**
     * This is a list because a test can launch more than one activity, for example by calling open
     * twice.
     */
    private final List<ActivityController<?>> screens = new ArrayList<>();
    private MainActivity activity;

    @After
    public void destroyTheScreens() {
        screens.forEach(screen -> screen.pause().stop().destroy());
    }

    private LotteryFragment open() {
        activity = launch(MainActivity.class);
        // A count of 7 means the bottom bar is fully built, so tab index 5 exists.
        settle(() -> activity.binding.mainBottomLayout.getTabCount() == 7);
        activity.binding.mainBottomLayout.getTabAt(5).select();
        LotteryFragment[] found = new LotteryFragment[1];
        settle(() -> {
            for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
                if (f instanceof LotteryFragment && f.getView() != null) found[0] = (LotteryFragment) f;
            }
            // The last matching fragment with a view is kept, and loaded info is also required so
            // the draws-left text is already filled.
            return found[0] != null && found[0].getViewModel().lotteryInfo.getValue() != null;
        });
        return found[0];
    }

    private <T extends Activity> T launch(Class<T> type) {
        ActivityController<T> screen = Robolectric.buildActivity(type).setup();
        screens.add(screen);
        return screen.get();
    }

    private static void settle(BooleanSupplier condition) {
        Await.settle(condition);
    }

    private static LotteryFragmentDialBinding binding(LotteryFragment fragment) {
        return (LotteryFragmentDialBinding) fragment.getBinding();
    }

    private ResultDialog shownDialog() {
        FragmentManager fm = activity.getSupportFragmentManager();
        for (Fragment f : fm.getFragments()) {
            // Only a dialog whose window is showing counts, so a dismissed dialog that is still
            // attached reads as none.
            if (f instanceof ResultDialog && ((ResultDialog) f).getDialog().isShowing()) return (ResultDialog) f;
        }
        return null;
    }

    private static String residue(LotteryFragment fragment) {
        ViewGroup view = binding(fragment).lotteryInc.lotteryResidueDegree;
        // The first child of the draws-left group holds the text. The test with automatic draws
        // presses the second child.
        return ((TextView) view.getChildAt(0)).getText().toString();
    }

    @Test
    public void aDrawSpinsToItsSectorAndOpensItsAward() {
        LotteryFragment fragment = open();
        assertEquals("今日剩余免费次数：30", residue(fragment));
        binding(fragment).lotteryInc.lotteryPointerIv.performClick();
        settle(() -> shownDialog() != null);
        int weight = fragment.currentResult.weight;
        // 1440° is four full turns, and the weight picks the sector: 15 gives 315°, 25 gives 180°,
        // anything else 270°. For example, weight 25 expects a rotation of 1620°.
        float sector = weight == 15 ? 315f : weight == 25 ? 180f : 270f;
        assertEquals(1440f + sector, binding(fragment).lotteryInc.lotteryDialIv.getRotation(), 0.01f);
        String tag = weight == 15 ? "GameRedPacketAwardDialog" : weight == 25 ? "GameGiftBagAwardDialog" : "GameGoldAwardDialog";
        assertEquals(tag, shownDialog().getTag());
        // A single draw takes the count from 30 to 29 and raises the first task's progress to 1.
        assertEquals("今日剩余免费次数：29", residue(fragment));
        assertEquals(1, fragment.getViewModel().lotteryInfo.getValue().tasks.get(0).progress);
    }

    @Test
    public void aNewViewNeitherKeepsTheOldObserversNorSpinsAgain() {
        LotteryFragment fragment = open();
        binding(fragment).lotteryInc.lotteryPointerIv.performClick();
        settle(() -> shownDialog() != null);
        shownDialog().requireView().findViewById(R.id.dialog_close).performClick();
        settle(() -> shownDialog() == null);
        // Detaching destroys the view, so the LiveData observers tied to it must be gone.
        // Attaching then builds a new view, and 3 s of looper time give a replayed result the
        // chance to spin, which must not happen.
        fragment.getParentFragmentManager().beginTransaction().detach(fragment).commitNow();
        assertFalse(fragment.getViewModel().lotteryInfo.hasObservers());
        assertFalse(fragment.getViewModel().randomResult.hasObservers());
        fragment.getParentFragmentManager().beginTransaction().attach(fragment).commitNow();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertNull(shownDialog());
        assertEquals(0f, binding(fragment).lotteryInc.lotteryDialIv.getRotation(), 0f);
    }

    @Test
    public void withNoDrawLeftATapToastsAndDoesNotSpin() {
        LotteryFragment fragment = open();
        // With zero draws left, a tap must only show a toast.
        fragment.getViewModel().exchangeGameSize.setValue(0);
        binding(fragment).lotteryInc.lotteryPointerIv.performClick();
        settle(() -> "今日免费次数已用完".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(fragment.currentResult);
        assertEquals(0f, binding(fragment).lotteryInc.lotteryDialIv.getRotation(), 0f);
    }

    @Test
    public void withAutoDrawTheAwardIsCreditedAndTheNextDrawStarts() throws Exception {
        LotteryFragment fragment = open();
        float before = WithdrawManager.getInstance().getMoney();
        ((ViewGroup) binding(fragment).lotteryInc.lotteryResidueDegree).getChildAt(1).performClick();
        assertTrue(fragment.getViewModel().lotteryInfo.getValue().autoLottery);
        binding(fragment).lotteryInc.lotteryPointerIv.performClick();
        // The real sleep gives background work time to run. Each settle round then confirms any
        // dialog that has appeared until two draws are used (30 to 28).
        Thread.sleep(1000);
        settle(() -> {
            ResultDialog dialog = shownDialog();
            if (dialog != null) dialog.requireView().findViewById(R.id.dialog_ok).performClick();
            return fragment.getViewModel().exchangeGameSize.getValue() == 28;
        });
        float after = WithdrawManager.getInstance().getMoney();
        assertTrue(after > before);
        // The toolbar's gold text is expected to catch up with the formatted new balance.
        settle(() -> WithdrawManager.format(after).equals(fragment.adHelper.lotteryToolBar.getGoldView().getText().toString()));
    }

    @Test
    public void theDrawsLeftAreKeptForTheDayAndANewDayRestoresThirty() {
        LotteryInfo kept = new LotteryInfo();
        kept.autoNum = 7;
        // The first open shows 7, so a freshly built LotteryInfo is expected to count as today's
        // record.
        RxCacheStore.getInstance().write("lottery:data", kept);
        assertEquals("今日剩余免费次数：7", residue(open()));
        // Dating the record to yesterday with progress 5 must reset the draws to 30 and the task
        // progress to 0.
        kept.day = LotteryInfo.today() - 1;
        kept.tasks.get(0).progress = 5;
        RxCacheStore.getInstance().write("lottery:data", kept);
        LotteryFragment fragment = open();
        assertEquals("今日剩余免费次数：30", residue(fragment));
        assertEquals(0, fragment.getViewModel().lotteryInfo.getValue().tasks.get(0).progress);
    }

    @Test
    public void aFinishedTaskIsClaimedOnce() {
        LotteryFragment fragment = open();
        LotteryInfo.Task task = fragment.getViewModel().lotteryInfo.getValue().tasks.get(0);
        // The live task is changed in place to a finished state. Two clicks are sent, but the
        // balance may rise by only one 0.5 credit.
        task.progress = 5;
        task.finished = true;
        float before = WithdrawManager.getInstance().getMoney();
        RecyclerView list = binding(fragment).lotteryInc.lotteryListView;
        settle(() -> list.findViewHolderForAdapterPosition(0) != null);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertTrue(task.claimed);
        assertEquals(before + 0.5f, WithdrawManager.getInstance().getMoney(), 0.001f);
    }

    @Test
    public void theTopBarGoesToTheEarnTabAndOpensWithdraw() {
        LotteryFragment fragment = open();
        ViewGroup bar = fragment.adHelper.lotteryToolBar;
        // The bar's child 2 opens the withdraw dialog with OK disabled, and child 0 switches to
        // tab 6.
        bar.getChildAt(2).performClick();
        settle(() -> shownDialog() != null);
        assertEquals("RalnotixWithdrawCashDialog", shownDialog().getTag());
        assertFalse(shownDialog().requireView().findViewById(R.id.dialog_ok).isEnabled());
        bar.getChildAt(0).performClick();
        settle(() -> activity.binding.mainBottomLayout.getSelectedTabPosition() == 6);
    }

    @Test
    public void inItsOwnScreenHomeOpensTheMainScreen() {
        // TBHd hosts the fragment in android.R.id.content. Its home button finishes that screen
        // and starts MainActivity instead of switching tabs.
        TBHd screen = launch(TBHd.class);
        settle(() -> screen.getSupportFragmentManager().findFragmentById(android.R.id.content) != null);
        LotteryFragment fragment = (LotteryFragment) screen.getSupportFragmentManager().findFragmentById(android.R.id.content);
        ((ViewGroup) fragment.adHelper.lotteryToolBar).getChildAt(0).performClick();
        assertTrue(screen.isFinishing());
        Intent[] started = new Intent[1];
        settle(() -> (started[0] = shadowOf(screen.getApplication()).getNextStartedActivity()) != null);
        assertEquals(MainActivity.class.getName(), started[0].getComponent().getClassName());
    }

    @Test
    public void aRedPacketOpensToItsGoldAndClosedUnopenedPaysNothing() {
        LotteryFragment fragment = open();
        float before = WithdrawManager.getInstance().getMoney();
        // Weight 15 is the red-packet award. The later check expects the 66f argument to credit
        // 0.66, so the balance rises by the gold value divided by 100.
        LotteryFragment.showAwardDialog(fragment, 15, 66f, 0, 4);
        settle(() -> shownDialog() != null);
        assertEquals("恭喜获得红包，最高5元", ((TextView) shownDialog().requireView().findViewById(R.id.dialog_text)).getText().toString());
        shownDialog().requireView().findViewById(R.id.dialog_ok).performClick();
        settle(() -> shownDialog() != null && "GameRedPacketAwardSucDialog".equals(shownDialog().getTag()));
        // Confirming the success dialog is the step that credits the balance.
        shownDialog().requireView().findViewById(R.id.dialog_ok).performClick();
        assertEquals(before + 0.66f, WithdrawManager.getInstance().getMoney(), 0.001f);
        settle(() -> shownDialog() == null);
        LotteryFragment.showAwardDialog(fragment, 15, 66f, 0, 4);
        settle(() -> shownDialog() != null);
        // Closing the unopened packet this time must leave the balance unchanged.
        shownDialog().requireView().findViewById(R.id.dialog_close).performClick();
        settle(() -> shownDialog() == null);
        assertEquals(before + 0.66f, WithdrawManager.getInstance().getMoney(), 0.001f);
    }
}
