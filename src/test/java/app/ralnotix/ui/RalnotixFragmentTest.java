/*
 * Robolectric tests of RalnotixFragment as the seventh tab of MainActivity. open builds the
 * activity and waits for seven tabs, then selects index 6 and waits until the fragment has a view,
 * task data and a bound first task row. The helpers read texts, find task rows in the nested list
 * and locate dialogs in the fragment's child manager by tag. The OK helper idles the main looper
 * so work posted after the tap has run.
 */
package app.ralnotix.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.qq.x.bv.MainActivity;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import cn.zandroidvck.vckctsjoy.Await;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import app.ralnotix.core.common.data.config.GameConfig;
import app.ralnotix.core.common.data.withdraw.WithdrawManager;
import app.ralnotix.core.model.bean.TaskData;
import cn.zandroidvck.vckctsjoy.R;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class RalnotixFragmentTest {
    private ActivityController<MainActivity> screen;
    private MainActivity activity;

    @After
    public void destroyTheScreen() {
        // Every test calls open, so screen is set by the time this runs.
        screen.pause().stop().destroy();
    }
    private RalnotixFragment fragment;

    private void open() {
        screen = Robolectric.buildActivity(MainActivity.class).setup();
        activity = screen.get();
        settle(() -> activity.binding.mainBottomLayout.getTabCount() == 7);
        activity.binding.mainBottomLayout.getTabAt(6).select();
        // Loops until the tab's fragment is attached with a view and its first task row is bound.
        settle(() -> {
            for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
                if (f instanceof RalnotixFragment && f.getView() != null) fragment = (RalnotixFragment) f;
            }
            return fragment != null && fragment.getCore().taskData.getValue() != null && task(0) != null;
        });
    }

    private static void settle(BooleanSupplier condition) {
        Await.settle(condition);
    }

    private String text(int id) {
        return ((TextView) fragment.requireView().findViewById(id)).getText().toString();
    }

    private View task(int position) {
        // Child 0 of the task list container is a header TextView, which the last test reads;
        // child 1 is the RecyclerView.
        RecyclerView list = (RecyclerView) ((ViewGroup) fragment.requireView().findViewById(R.id.ralnotix_task_list)).getChildAt(1);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        // Null until the row at that position has been laid out and bound.
        return holder == null ? null : holder.itemView;
    }

    private DialogFragment dialog(String tag) {
        // The reward and withdraw dialogs are shown on the fragment's child manager, and they
        // appear after posted work runs.
        settle(() -> fragment.getChildFragmentManager().findFragmentByTag(tag) != null);
        return (DialogFragment) fragment.getChildFragmentManager().findFragmentByTag(tag);
    }

    private static String message(DialogFragment dialog) {
        return ((TextView) dialog.requireView().findViewById(R.id.dialog_text)).getText().toString();
    }

    private static void ok(DialogFragment dialog) {
        dialog.requireView().findViewById(R.id.dialog_ok).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theTabShowsTheStageHeaderAndTheTasks() {
        open();
        // The stage is 70 of 100, so the header text and the progress bar both read 70.
        assertEquals("已赚70元，满100元可提现", text(R.id.ralnotix_stage));
        assertEquals(70, ((ProgressBar) fragment.requireView().findViewById(R.id.ralnotix_progress)).getProgress());
        assertEquals(WithdrawManager.format(WithdrawManager.getInstance().getMoney()), text(R.id.ralnotix_money));
        assertEquals("做任务领红包，满100元即可提现", text(R.id.ralnotix_tips));
        assertEquals("看视频领红包", ((TextView) task(0).findViewById(R.id.ralnotix_task_title)).getText().toString());
        // The loading view is hidden once the tasks are shown.
        assertEquals(View.GONE, fragment.requireView().findViewById(R.id.ralnotix_loading).getVisibility());
    }

    @Test
    public void aStageRewardAdvancesTheStageAndCreditsTheAward() {
        open();
        // The balance and the expected award are read before the click, so the later checks
        // compare against them.
        float before = WithdrawManager.getInstance().getMoney();
        float award = WithdrawManager.getInstance().calculateAward(false);
        fragment.requireView().findViewById(R.id.ralnotix_award).performClick();
        DialogFragment stage = dialog("RalnotixStageRedPacketDialog");
        assertEquals("恭喜已赚70元", message(stage));
        // Confirming the stage reward moves currentStage from 70 to 80. The progress bar and
        // header follow it, and a red-packet dialog then reports the award and the new total.
        ok(stage);
        assertEquals(80, fragment.getCore().internalState.getValue().config.currentStage);
        assertEquals(80, ((ProgressBar) fragment.requireView().findViewById(R.id.ralnotix_progress)).getProgress());
        assertEquals("已赚80元，满100元可提现", text(R.id.ralnotix_stage));
        assertEquals("恭喜获得" + WithdrawManager.format(award) + "红包\n已赚" + WithdrawManager.format(before + award) + "，满100元可提现",
                message(dialog("RalnotixRedPacketDialog")));
        // Floats are compared within 0.001.
        assertEquals(before + award, WithdrawManager.getInstance().getMoney(), 0.001f);
        assertEquals(WithdrawManager.format(before + award), text(R.id.ralnotix_money));
    }

    @Test
    public void aTaskRewardCreditsTheBalanceAndDeselectsTheTask() {
        open();
        float before = WithdrawManager.getInstance().getMoney();
        task(0).performClick();
        DialogFragment packet = dialog("RalnotixTaskRedPacketDialog");
        // After the click, the task is selected while its status is 1.
        settle(() -> task(0).isSelected());
        // The same Task object is read again after OK, so its status changes in place from 1 to 2.
        TaskData.Task first = fragment.getCore().taskData.getValue().tasks.get(0);
        assertEquals(1, first.status);
        ok(packet);
        settle(() -> !task(0).isSelected());
        assertEquals(2, first.status);
        // The first task credits 0.3 and then disables its state button.
        assertEquals(before + 0.3f, WithdrawManager.getInstance().getMoney(), 0.001f);
        assertFalse(task(0).findViewById(R.id.ralnotix_task_state).isEnabled());
    }

    @Test
    public void aConfigUpdateTogglesTheEntriesAndOpensThePendingDialogs() {
        open();
        View phone = fragment.requireView().findViewById(R.id.ralnotix_phone);
        View lottery = fragment.requireView().findViewById(R.id.ralnotix_lottery);
        assertEquals(View.VISIBLE, phone.getVisibility());
        // With these four flags, the phone and lottery entries hide and the withdraw dialog opens.
        fragment.getCore().gameConfig.setValue(new GameConfig(false, false, false, true));
        assertEquals(View.GONE, phone.getVisibility());
        assertEquals(View.GONE, lottery.getVisibility());
        dialog("RalnotixWithdrawCashDialog");
        // With the flags flipped, the lottery shows again, the stage dialog opens and the list
        // header starts with 转盘抽奖.
        fragment.getCore().gameConfig.setValue(new GameConfig(true, true, true, false));
        assertEquals(View.VISIBLE, lottery.getVisibility());
        assertEquals("恭喜已赚70元", message(dialog("RalnotixStageRedPacketDialog")));
        assertTrue(((TextView) ((ViewGroup) fragment.requireView().findViewById(R.id.ralnotix_task_list)).getChildAt(0)).getText().toString().startsWith("转盘抽奖"));
        // Tapping the lottery entry selects the bottom tab at index 5.
        lottery.performClick();
        settle(() -> activity.binding.mainBottomLayout.getSelectedTabPosition() == 5);
    }
}
