/*
 * Runs one step of a StepChain that plays a rewarded ad and waits for it. When the ad-audit switch
 * is on, no ad is shown and the reward is granted at once. execute records a loaded event and
 * builds a RedPacketAdEventHandler around the step's continuation and this block. It then reads
 * the audit switch and preloads the "home_mfzs" placement. Next it either feeds events to the
 * handler directly or shows an AdDialogFragment whose consumer forwards ad events to that handler.
 * The handler resumes the step, so the step's result comes from the handler.
 */
package app.redpacket.dialog;

import androidx.fragment.app.FragmentManager;

import com.example.module_desktop.view.OpenRedpacketFragment;

import app.ad.AdManager;
import app.ad.AdEvent;
import app.ad.AdDialogFragment;
import app.base.helper.core.util.timeout.StepChain;
import app.ad.AdConsumer;
import app.kits.core.common.EventTracker;
import app.core.common.service.audit.AuditSwitch;
import app.ext.fragment.show.FragmentShowHelper;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.SafeContinuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.functions.Function1;
import kotlin.random.Random;
import kotlin.ranges.IntRange;

public final class RedPacketAdBlock extends StepChain.Step {
    public final OpenRedpacketFragment fragment;
    /**
     * Read by the handler when it builds the award dialog, where it goes into the bundle as
     * "award_money".
     */
    public final float awardMoney;

    public RedPacketAdBlock(OpenRedpacketFragment fragment, float awardMoney) {
        super();
        this.fragment = fragment;
        this.awardMoney = awardMoney;
    }

    @Override
    public Object execute(Continuation continuation) {
        SafeContinuation safeContinuation = new SafeContinuation<>(IntrinsicsKt.intercepted(continuation));
        StepChain.StepContinuation stepContinuation = new StepChain.StepContinuation(safeContinuation);
        EventTracker.INSTANCE.onEvent("B_popup_money_level_back_ad_loaded");
        FragmentManager childFragmentManager = fragment.getChildFragmentManager();
        Function1<AdEvent, Unit> block = new RedPacketAdEventHandler(stepContinuation, this);
        // The switch is read once and the value kept, so the tracking event and the branch below
        // always agree even if the switch changes meanwhile.
        boolean auditOpen = AuditSwitch.isAdAuditOpen();
        if (auditOpen) {
            EventTracker.INSTANCE.onEvent("ad_audit_switch_open");
        }
        // The preload runs in both branches, before either the direct reward or the ad dialog.
        AdManager.getInstance().preload("home_mfzs");
        if (auditOpen) {
            // while the audit switch is on no ad is shown; the reward is granted directly
            block.invoke(AdEvent.REWARD);
            block.invoke(AdEvent.CLOSE);
        } else {
            AdDialogFragment adDialog = AdDialogFragment.Companion.newInstance("home_mfzs",
                    true, new AdConsumer(block));
            StringBuilder tag = FragmentShowHelper.newTagBuilder("AdDialogFragment");
            // The dialog goes into the child fragment manager, so it belongs to this fragment,
            // under a tag built from "AdDialogFragment" plus a random number from 1 to 100.
            FragmentShowHelper.showWithRandomTag(new IntRange(1, 100),
                    Random.Default, tag, adDialog, childFragmentManager);
        }
        return safeContinuation.getOrThrow();
    }
}
