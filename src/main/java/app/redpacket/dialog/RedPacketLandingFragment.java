/*
 * Shows a full-screen, transparent landing dialog for a red packet. It closes itself after a delay
 * taken from remote config, records a show event and wires its close and open buttons. It also
 * shows the award amount as highlighted text and loads a native ad into its container.
 * createBinding stores the binding that onActivityCreated uses. onActivityCreated schedules the
 * timeout and keeps its handle, which onDestroyView cancels. The FlowPath from the "flowpath"
 * argument, or a placeholder, goes to the tracking event, both click listeners and the ad
 * callback.
 */
package app.redpacket.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwnerKt;

import java.io.Serializable;

import kotlin.collections.CollectionsKt;

import app.ad.AdManager;
import app.base.helper.core.dialog.BaseBindingDialogFragment;
import com.frame.core.lib.common.util.ScreenUtils;
import app.base.helper.timeout.TimeoutCont;
import app.common.lib.ui.util.SpanUtils;
import app.kits.core.common.EventTracker;
import app.proxy.core.props.online.OnlineConfigManager;
import core.steps.lib.common.flow.path.FlowPath;
import app.core.common.service.config.model.LandingAdConfig;
import app.redpacket.ui.award.RedPacketAwardStore;
import app.redpacket.ui.databinding.AdsRedPacketLandingDialoigBinding;
import unnamed.VarGuardDialog;

public final class RedPacketLandingFragment extends BaseBindingDialogFragment {
    /**
     * Handle returned by the timeout scheduled in onActivityCreated, kept so onDestroyView can
     * cancel it.
     */
    public TimeoutCont.Handle timeoutHandle;
    /**
     * Set in createBinding, so every use in onActivityCreated relies on the binding having been
     * created first.
     */
    public AdsRedPacketLandingDialoigBinding binding;

    @Override
    public ViewDataBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        AdsRedPacketLandingDialoigBinding dataBinding = AdsRedPacketLandingDialoigBinding.inflate(inflater, container, false);
        this.binding = dataBinding;
        return dataBinding;
    }

    @Override
    public int getDialogWidth() {
        return ScreenUtils.getScreenWidth();
    }

    @Override
    public int getDialogHeight() {
        return ScreenUtils.getScreenHeight();
    }

    @Override
    public Drawable getBackgroundDrawable() {
        return new ColorDrawable(Color.TRANSPARENT);
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        LandingAdConfig config = OnlineConfigManager.INSTANCE.getLandingConfig();
        // falls back to 3 seconds when no remote config is available
        int delaySecond = config != null ? config.getCloseDelaySeconds() : 3;
        // The delay is in seconds and is turned into milliseconds: a config value of 5 gives 5000
        // ms, and the fallback of 3 gives 3000 ms. The timeout runs in this fragment's lifecycle
        // scope.
        timeoutHandle = new TimeoutCont(LifecycleOwnerKt.getLifecycleScope(this)).schedule(delaySecond * 1000L, new LandingTimeoutAction(this));
        Bundle arguments = getArguments();
        Serializable serializable;
        if (arguments != null) {
            serializable = arguments.getSerializable("flowpath");
        } else {
            serializable = null;
        }
        // An argument that is missing or not a FlowPath counts as absent, so no cast
        // exception is thrown.
        FlowPath flowPath = (FlowPath) (!(serializable instanceof FlowPath) ? null : serializable);
        if (flowPath == null) {
            // The placeholder path is built from "unlock", "unknown" and an empty list, so the
            // tracking event, listeners and ad callback below always get a non-null path.
            flowPath = new FlowPath("unlock", "unknown", CollectionsKt.emptyList(), "");
        }
        EventTracker.reportEvent("B_popup_function_level_show", flowPath.toEventParams());
        // Both buttons use the same listener class, told apart by the first argument, 0 for close
        // and 1 for open, and both receive the same flow path.
        binding.redPacketLandingClose.setOnClickListener(new VarGuardDialog(0, this, flowPath));
        binding.redPacketLandingOpen.setOnClickListener(new VarGuardDialog(1, this, flowPath));
        TextView awardTitle = binding.redPacketLandingAwardTitle;
        // The award amount is read twice, once for the sentence and once as the part to highlight.
        // For an amount of "0.3" the text reads 获得0.3元红包 with "0.3" highlighted.
        awardTitle.setText(SpanUtils.highlight("获得"
                + RedPacketAwardStore.getAwardMoney() + "元红包",
                new String[]{RedPacketAwardStore.getAwardMoney()}, 45));
        AdManager adManager = AdManager.getInstance();
        FrameLayout adContainer = binding.redPacketLandingAd;
        // The "game_clean" native ad is loaded into the dialog's ad container, and its callback
        // receives the same flow path as the buttons.
        adManager.showNativeAd("game_clean", adContainer, this, new LandingAdCallback<>(flowPath));
    }

    @Override
    public void onDestroyView() {
        // timeoutHandle is set only in onActivityCreated, which must have run first. Cancelling keeps the
        // timeout from firing after the view is gone.
        TimeoutCont.Handle timeoutHandle = this.timeoutHandle;
        timeoutHandle.cancel();
        super.onDestroyView();
    }

    @Override
    public void onCloseAction() {}
}
