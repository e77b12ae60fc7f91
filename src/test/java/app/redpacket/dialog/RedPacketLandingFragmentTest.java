/*
 * Tests the red-packet landing dialog under Robolectric. Each test changes config through
 * ConfigState.source, shows the fragment in a bare FragmentActivity, then runs the main looper
 * until the expected dialogs, logs, toasts or balance show up. setUp waits for the first config
 * value and keeps it, and restoreTheConfig puts it back after each test. configure always builds
 * on that saved copy, so a key set by one test never reaches the next. The flow tests use land,
 * dialog and ok in that order: show the landing, wait for a tagged dialog's view, then press its
 * OK button.
 */
package app.redpacket.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.example.module_desktop.view.OpenRedpacketFragment;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import cn.zandroidvck.vckctsjoy.Await;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import app.ad.AdEvent;
import app.base.helper.core.util.timeout.StepChain;
import app.kits.core.common.ConfigState;
import app.ralnotix.core.common.data.withdraw.WithdrawManager;
import app.redpacket.ui.award.RedPacketAwardStore;
import cn.zandroidvck.vckctsjoy.R;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

@RunWith(RobolectricTestRunner.class)
public class RedPacketLandingFragmentTest {
    private JSONObject config;
    private ActivityController<FragmentActivity> screen;
    private FragmentActivity host;

    @Before
    public void setUp() {
        // The config arrives asynchronously, so without this wait config would be null and every
        // configure call would fail on config.toString().
        cn.zandroidvck.vckctsjoy.Await.until(() -> ConfigState.source.getValue() != null);
        config = ConfigState.source.getValue();
        screen = Robolectric.buildActivity(FragmentActivity.class).setup();
        host = screen.get();
    }

    @After
    public void restoreTheConfig() {
        // Each setUp builds a new activity, so this one must be taken through its full lifecycle
        // before the next test starts.
        screen.pause().stop().destroy();
        ConfigState.source.setValue(config);
    }

    private void configure(String key, Object value) throws Exception {
        // Going through toString and a new JSONObject leaves the saved config untouched by put,
        // and the source always receives a distinct object.
        ConfigState.source.setValue(new JSONObject(config.toString()).put(key, value));
    }

    private static void settle(BooleanSupplier condition) {
        Await.settle(condition);
    }

    private RedPacketLandingFragment land() {
        RedPacketLandingFragment landing = new RedPacketLandingFragment();
        landing.show(host.getSupportFragmentManager(), "landing");
        // Running the looper carries out the show transaction, so binding is set by the time land
        // returns.
        shadowOf(Looper.getMainLooper()).idle();
        return landing;
    }

    private DialogFragment dialog(FragmentManager fm, String tag) {
        // Both the fragment and its view are required, because a tag lookup can find the fragment
        // before onCreateView has run and requireView would then throw.
        settle(() -> fm.findFragmentByTag(tag) != null && ((DialogFragment) fm.findFragmentByTag(tag)).getView() != null);
        return (DialogFragment) fm.findFragmentByTag(tag);
    }

    private static void ok(DialogFragment dialog) {
        dialog.requireView().findViewById(R.id.dialog_ok).performClick();
        // Idling after the click lets the dismissal and whatever dialog follows run before the
        // caller checks for them.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private OpenRedpacketFragment opened() {
        return (OpenRedpacketFragment) host.getSupportFragmentManager().findFragmentByTag(OpenRedpacketFragment.TAG);
    }

    @Test
    public void theLandingShowsTheAmountAndClosesItselfAfterTheConfiguredDelay() throws Exception {
        configure("landing", new JSONObject().put("closeDelaySeconds", 2));
        RedPacketLandingFragment landing = land();
        String amount = RedPacketAwardStore.getAwardMoney();
        CharSequence title = landing.binding.redPacketLandingAwardTitle.getText();
        assertEquals("获得" + amount + "元红包", title.toString());
        // The title starts with a two-character prefix, so a span start of 2 means the size span
        // begins exactly on the amount.
        assertEquals(2, ((Spanned) title).getSpanStart(((Spanned) title).getSpans(0, title.length(), AbsoluteSizeSpan.class)[0]));
        assertTrue(ShadowLog.getLogsForTag("EventTracker").stream().anyMatch(l -> l.msg.startsWith("B_popup_function_level_show") && l.msg.contains("unlock")));
        assertTrue(landing.isAdded());
        // Each settle step moves the looper clock by 100 ms, so the 2-second delay passes after
        // about 20 of the 500 allowed steps.
        settle(() -> !landing.isAdded());
    }

    @Test
    public void openingPlaysTheVideoThenTheAwardCreditsTheBalance() {
        float before = WithdrawManager.getInstance().getMoney();
        RedPacketLandingFragment landing = land();
        float award = RedPacketAwardStore.current();
        landing.binding.redPacketLandingOpen.performClick();
        // The video-finished dialog must be confirmed before the award dialog appears, so the two
        // waits come in this order.
        ok(dialog(host.getSupportFragmentManager(), "AdsFinishVideoDialog"));
        DialogFragment awardDialog = dialog(host.getSupportFragmentManager(), "CornucopiaAwardDialog");
        assertEquals("恭喜获得" + WithdrawManager.format(award), ((TextView) awardDialog.requireView().findViewById(R.id.dialog_text)).getText().toString());
        assertTrue(ShadowLog.getLogsForTag("EventTracker").stream().anyMatch(l -> l.msg.equals("B_popup_money_level_back_ad_show")));
        ok(awardDialog);
        // The balance is a float, so the sum is compared with a 0.001 tolerance.
        assertEquals(before + award, WithdrawManager.getInstance().getMoney(), 0.001f);
        // Only once the opened fragment is removed is the landing expected to be gone as well.
        settle(() -> opened() == null);
        assertFalse(landing.isAdded());
    }

    @Test
    public void inReviewModeTheAwardComesWithoutAnAd() throws Exception {
        configure("ad_audit_switch", true);
        land().binding.redPacketLandingOpen.performClick();
        ok(dialog(host.getSupportFragmentManager(), "AdsFinishVideoDialog"));
        dialog(host.getSupportFragmentManager(), "CornucopiaAwardDialog");
        // opened() is still present here because the award dialog is showing, and none of its
        // child fragments may carry an ad-dialog tag.
        for (Fragment f : opened().getChildFragmentManager().getFragments()) {
            assertFalse(f.getTag().startsWith("AdDialogFragment"));
        }
        assertTrue(ShadowLog.getLogsForTag("EventTracker").stream().anyMatch(l -> l.msg.equals("ad_audit_switch_open")));
    }

    @Test
    public void anAdErrorToastsAndFinishesTheAward() {
        OpenRedpacketFragment open = new OpenRedpacketFragment();
        host.getSupportFragmentManager().beginTransaction().add(open, OpenRedpacketFragment.TAG).commitNow();
        // A one-element array lets the anonymous Continuation record its result. If resumeWith
        // never runs, the slot stays null and the FALSE check fails.
        Boolean[] resumed = new Boolean[1];
        Continuation<Boolean> step = new Continuation<Boolean>() {
            @Override
            public CoroutineContext getContext() {
                return EmptyCoroutineContext.INSTANCE;
            }

            @Override
            public void resumeWith(Object result) {
                resumed[0] = (Boolean) result;
            }
        };
        // The handler is wired straight to a freshly added fragment with an award of 0.5 and given
        // ERROR, without any ad running.
        new RedPacketAdEventHandler(new StepChain.StepContinuation(step), new RedPacketAdBlock(open, 0.5f)).invoke(AdEvent.ERROR);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("获取奖励失败，请稍后再试", ShadowToast.getTextOfLatestToast());
        assertEquals(Boolean.FALSE, resumed[0]);
        // The error path must close the opened fragment as well as resume the step with false.
        assertNull(opened());
    }
}
