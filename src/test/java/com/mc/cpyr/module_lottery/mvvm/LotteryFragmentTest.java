package com.mc.cpyr.module_lottery.mvvm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.mc.cpyr.lib_common.dialog.ResultDialog;
import com.mc.cpyr.module_lottery.databinding.LotteryFragmentDialBinding;
import com.qq.x.bv.MainActivity;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import cn.zandroidvck.vckctsjoy.R;

@RunWith(RobolectricTestRunner.class)
public class LotteryFragmentTest {
    private MainActivity activity;

    private LotteryFragment open() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle(() -> activity.binding.mainBottomLayout.getTabCount() == 7);
        activity.binding.mainBottomLayout.getTabAt(5).select();
        LotteryFragment[] found = new LotteryFragment[1];
        settle(() -> {
            for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
                if (f instanceof LotteryFragment && f.getView() != null) found[0] = (LotteryFragment) f;
            }
            return found[0] != null && found[0].getViewModel().lotteryInfo.getValue() != null;
        });
        return found[0];
    }

    private static void settle(BooleanSupplier condition) {
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (condition.getAsBoolean()) return;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("condition not met");
    }

    private static LotteryFragmentDialBinding binding(LotteryFragment fragment) {
        return (LotteryFragmentDialBinding) fragment.getBinding();
    }

    private ResultDialog shownDialog() {
        FragmentManager fm = activity.getSupportFragmentManager();
        for (Fragment f : fm.getFragments()) {
            if (f instanceof ResultDialog && ((ResultDialog) f).getDialog().isShowing()) return (ResultDialog) f;
        }
        return null;
    }

    private static String residue(LotteryFragment fragment) {
        ViewGroup view = binding(fragment).lotteryInc.lotteryResidueDegree;
        return ((TextView) view.getChildAt(0)).getText().toString();
    }

    @Test
    public void aDrawSpinsToItsSectorAndOpensItsAward() {
        LotteryFragment fragment = open();
        assertEquals("今日剩余免费次数：30", residue(fragment));
        binding(fragment).lotteryInc.lotteryPointerIv.performClick();
        settle(() -> shownDialog() != null);
        int weight = fragment.currentResult.weight;
        float sector = weight == 15 ? 315f : weight == 25 ? 180f : 270f;
        assertEquals(1440f + sector, binding(fragment).lotteryInc.lotteryDialIv.getRotation(), 0.01f);
        String tag = weight == 15 ? "GameRedPacketAwardDialog" : weight == 25 ? "GameGiftBagAwardDialog" : "GameGoldAwardDialog";
        assertEquals(tag, shownDialog().getTag());
        assertEquals("今日剩余免费次数：29", residue(fragment));
        assertEquals(1, fragment.getViewModel().lotteryInfo.getValue().tasks.get(0).progress);
    }

    @Test
    public void withNoDrawLeftATapToastsAndDoesNotSpin() {
        LotteryFragment fragment = open();
        fragment.getViewModel().exchangeGameSize.setValue(0);
        binding(fragment).lotteryInc.lotteryPointerIv.performClick();
        settle(() -> "今日免费次数已用完".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(fragment.currentResult);
        assertEquals(0f, binding(fragment).lotteryInc.lotteryDialIv.getRotation(), 0f);
    }
}
