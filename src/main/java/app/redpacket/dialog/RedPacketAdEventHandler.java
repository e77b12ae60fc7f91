/*
 * Reacts to each AdEvent from the red-packet ad and then resumes the waiting step with false.
 * Ordinals 1 and 2 only send show and click tracking events. Ordinal 4 looks up the award dialog
 * through ARouter, fills in its arguments and queues it on the parent fragment manager. Ordinal 5
 * shows an error toast and finishes the award. Any other ordinal only resumes. The handler reads
 * the fragment and the award amount from the RedPacketAdBlock that created it.
 */
package app.redpacket.dialog;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.example.module_desktop.view.OpenRedpacketFragment;

import app.ad.AdEvent;
import app.base.common.lib.log.vlog.VLog;
import app.common.lib.ui.dialog.CornucopiaAwardDialog;
import com.mc.cpyr.lib_common.dialog.DialogHelper;
import app.common.lib.ui.util.AwardSourceHolder;
import app.common.lib.ui.util.OnCajoleFragment;
import app.common.util.ToastUtils;
import app.kits.core.common.EventTracker;
import cn.zandroidvck.vckctsjoy.R;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class RedPacketAdEventHandler extends Lambda<Unit>
        implements Function1<AdEvent, Unit> {
    public final Continuation continuation;
    public final RedPacketAdBlock adBlock;

    @Override
    public Unit invoke(AdEvent event) {
        // Branches go by the constant's position in its declaration, so reordering AdEvent's
        // constants changes which branch runs for an event.
        int ordinal = event.ordinal();
        if (ordinal != 1) {
            if (ordinal != 2) {
                if (ordinal != 4) {
                    if (ordinal == 5) {
                        String message = adBlock.fragment.getString(R.string.get_award_err);
                        ToastUtils.show(message);
                        OpenRedpacketFragment fragment = adBlock.fragment;
                        fragment.finishAward();
                    }
                } else {
                    OpenRedpacketFragment fragment = adBlock.fragment;
                    float awardMoney = adBlock.awardMoney;
                    // navigation() returns a plain Object, and any result that is not a
                    // CornucopiaAwardDialog, null included, takes the error path below.
                    Object target = ARouter.getInstance().build("/libcommon/ralnotix/fm/award").navigation();
                    CornucopiaAwardDialog awardDialog = target instanceof CornucopiaAwardDialog
                            ? (CornucopiaAwardDialog) target : null;
                    if (awardDialog != null) {
                        // This static source is shared, so it is set before the dialog is queued
                        // and whatever the dialog reads meanwhile sees it.
                        AwardSourceHolder.source = OnCajoleFragment.UNLOCK;
                        Bundle bundle = new Bundle();
                        bundle.putFloat("award_money", awardMoney);
                        bundle.putInt("award_style", 2);
                        // The arguments are attached before the dialog is shown so they are
                        // present when it is created.
                        awardDialog.setArguments(bundle);
                        DialogHelper dialogQueue = fragment.dialogQueue.getValue();
                        FragmentManager parentFragmentManager = fragment.getParentFragmentManager();
                        dialogQueue.show(awardDialog, parentFragmentManager, "CornucopiaAwardDialog", new AwardDialogCloseCallback(fragment));
                    } else {
                        VLog.Scoped log = VLog.scoped(OpenRedpacketFragment.class
                                .getSimpleName());
                        log.error("award dialog not found! check arouter path.");
                        // Finishing here means a missing route still ends the award flow instead
                        // of leaving the fragment waiting.
                        fragment.finishAward();
                    }
                }
            } else {
                EventTracker.INSTANCE.onEvent("B_popup_money_level_back_ad_click");
            }
        } else {
            EventTracker.INSTANCE.onEvent("B_popup_money_level_back_ad_show");
        }
        // Reached after every branch, so for ordinal 4 the step resumes right after the award
        // dialog is queued, not when it closes.
        continuation.resumeWith(Boolean.FALSE);
        return Unit.INSTANCE;
    }

    public RedPacketAdEventHandler(Continuation continuation, RedPacketAdBlock adBlock) {
        super(1);
        this.continuation = continuation;
        this.adBlock = adBlock;
    }
}
