package com.mckj.openlib.ui.scenes.clean;

import androidx.fragment.app.FragmentManager;

import unnamed.PositiveButtonFilter;

import app.ad.AdDialogFragment;
import app.ad.AdManager;
import app.ad.AdNames;
import core.open.lib.ui.scenes.clean.AdShowListener;
import core.open.lib.ui.scenes.clean.CleanPresenter;
import core.open.lib.ui.scenes.clean.ContinueAction;
import app.ui.model.BooleanResultCallback;
import app.scenes.popup.ScenesSummaryFragment;
import app.kits.core.common.EventTracker;
import core.steps.lib.common.flow.path.FlowPath;

import java.util.Objects;

import kotlin.Lazy;
import kotlin.Unit;

import io.reactivex.rxjava3.core.Observable;

/**
 * Function1 whose argument is the continuation of a suspended step; the step is chosen by label
 * and must resume it to let the flow proceed.
 */
public final class CleanFlowStep extends kotlin.jvm.internal.Lambda<Unit> implements kotlin.jvm.functions.Function1<kotlin.coroutines.Continuation<? super Boolean>, Unit> {
    // Selects the step this lambda runs: 0 shows the summary dialog, 1 shows the clean ad.
    public final int label;
    /**
     * Held as Object and cast to CleanFragment in both steps.
     */
    public final Object fragment;
    /**
     * Held as Object and cast to FlowPath; its isPassed result decides whether a step runs.
     */
    public final Object flowPath;

    public CleanFlowStep(int label, Object fragment, Object flowPath) {
        super(1);
        this.label = label;
        this.fragment = fragment;
        this.flowPath = flowPath;
    }

    @Override
    public final Unit invoke(kotlin.coroutines.Continuation<? super Boolean> obj) {
        int i2 = this.label;
        if (i2 != 0) {
            if (i2 == 1) {
                kotlin.coroutines.Continuation cont = (kotlin.coroutines.Continuation) obj;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(cont, "cont");
                // When step 2 is not passed, resume with TRUE at once so the flow continues
                // without any ad.
                if (!((FlowPath) this.flowPath).isPassed(2)) {
                    ((CleanFragment) this.fragment).getPresenter().getLogger().warn("not pass step2");
                    cont.resumeWith(Boolean.TRUE);
                } else {
                    ((CleanFragment) this.fragment).getPresenter().trackEvent("B_pop_flow2");
                    CleanPresenter presenter = ((CleanFragment) this.fragment).getPresenter();
                    FragmentManager childFragmentManager = ((CleanFragment) this.fragment).getChildFragmentManager();
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(childFragmentManager, "childFragmentManager");
                    BooleanResultCallback block = new BooleanResultCallback(cont);
                    Objects.requireNonNull(presenter);
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(childFragmentManager, "fragmentManager");
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(block, "block");
                    // The presenter's own flowPath is read here; if it was never set, the access
                    // throws.
                    FlowPath flowPath = presenter.flowPath;
                    if (flowPath == null) {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("flowPath");
                        throw null;
                    }
                    // The ad name comes from step 2, so cache check and dialog tag use the same
                    // name.
                    String adName = AdNames.resolve(flowPath.getStep(2).adKey);
                    presenter.getLogger().debug("showCleanAd: 显示清理 adName:" + adName);
                    // Only an already cached ad is shown; nothing is loaded here, and the flow
                    // resumes with TRUE instead.
                    if (!AdManager.getInstance().isCached(adName)) {
                        presenter.getLogger().debug("showCleanAd: 未缓存好,不加载展示");
                        block.invoke(Boolean.TRUE);
                    } else {
                        // The tag includes adName, so each ad name gets its own dialog tag.
                        AdDialogFragment.newInstance(adName, true, new AdShowListener<>(presenter, block)).show(childFragmentManager, "AdDialogFragment#" + adName);
                    }
                }
                return Unit.INSTANCE;
            }
            throw null;
        }
        kotlin.coroutines.Continuation cont2 = (kotlin.coroutines.Continuation) obj;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(cont2, "cont");
        // The summary dialog and both events only run when step 1 is passed.
        if (((FlowPath) this.flowPath).isPassed(1)) {
            EventTracker.logEvent("B_pop_flow1", ((FlowPath) this.flowPath).getParams());
            EventTracker.logEvent("B_pop_flow1_1", ((FlowPath) this.flowPath).getParams());
            ScenesSummaryFragment dialog = ScenesSummaryFragment.newInstance();
            FragmentManager childFragmentManager2 = ((CleanFragment) this.fragment).getChildFragmentManager();
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(childFragmentManager2, "childFragmentManager");
            // The dialog is shown in the child fragment manager under the "pc-sum" tag.
            Observable<Integer> job = dialog.showForResult(childFragmentManager2, cn.zandroidvck.vckctsjoy.R.id.container_layout, "pc-sum");
            PositiveButtonFilter positiveFilter = PositiveButtonFilter.INSTANCE;
            Observable<Integer> dialogScope = job.filter(positiveFilter);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(dialogScope, "ScenesSummaryFragment.ne…terface.BUTTON_POSITIVE }");
            dialogScope.subscribe(new ContinueAction(cont2));
        } else {
            cont2.resumeWith(Boolean.TRUE);
        }
        return Unit.INSTANCE;
    }
}
