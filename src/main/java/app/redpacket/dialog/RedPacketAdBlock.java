package app.redpacket.dialog;

import androidx.fragment.app.FragmentManager;

import com.example.module_desktop.view.OpenRedpacketFragment;

import app.ad.sdk.core.manager.AdPreloader;
import app.ad.sdk.core.manager.event.model.AdEvent;
import app.ad.ui.reward.dialog.AdDialogFragment;
import app.base.helper.core.util.timeout.StepChain;
import app.common.lib.ui.callback.RewardAdCallback;
import app.core.common.service.HomeActivityModule;
import app.core.common.service.audit.AuditSwitch;
import app.ext.fragment.show.FragmentShowHelper;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.SafeContinuation;
import kotlin.jvm.functions.Function1;

/**
 * StepChain step that shows a rewarded ad, or skips it while the audit switch is on. It suspends
 * until RedPacketAdEventHandler resumes it.
 */
public final class RedPacketAdBlock extends StepChain.Step {
    public final OpenRedpacketFragment fragment;
    public final float awardMoney;

    public RedPacketAdBlock(OpenRedpacketFragment fragment, float awardMoney) {
        super();
        this.fragment = fragment;
        this.awardMoney = awardMoney;
    }

    @Override
    public Object execute(Continuation continuation) {
        // The intercepted continuation is wrapped so the step can either finish at once or suspend
        // until resumed.
        SafeContinuation safeContinuation = new SafeContinuation<>(oO00OO.o0oOoo.o0oOoo.o0oo0OoO.o0oOoo.o0ooooOO(continuation));
        StepChain.StepContinuation stepContinuation = new StepChain.StepContinuation(safeContinuation);
        HomeActivityModule.INSTANCE.onEvent("B_popup_money_level_back_ad_loaded");
        FragmentManager childFragmentManager = fragment.getChildFragmentManager();
        Function1<AdEvent, Unit> block = new RedPacketAdEventHandler(stepContinuation, this);
        boolean auditOpen = AuditSwitch.isAdAuditOpen();
        if (auditOpen) {
            HomeActivityModule.INSTANCE.onEvent("ad_audit_switch_open");
        }
        // Preloads the same placement the ad dialog below uses.
        AdPreloader.getInstance().preload("home_mfzs");
        if (auditOpen) {
            // while the audit switch is on no ad is shown; the reward is granted directly
            block.invoke(AdEvent.REWARD);
            block.invoke(AdEvent.CLOSE);
        } else {
            AdDialogFragment adDialog = AdDialogFragment.Companion.newInstance("home_mfzs",
                    true, new RewardAdCallback<>(block));
            StringBuilder tag = FragmentShowHelper.newTagBuilder("AdDialogFragment");
            FragmentShowHelper.showWithRandomTag(new Oooo.o00oOOOo.o0OoO0OO(1, 100),
                    Oooo.ooOoOo0O.o0OoO0OO.Oo0000, tag, adDialog, childFragmentManager);
        }
        // Returns the value at once if the handler already resumed, as on the audit path.
        // Otherwise it returns the suspended marker.
        return safeContinuation.getOrThrow();
    }
}
