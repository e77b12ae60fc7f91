/*
 * Applies a newly received GameConfig to the controller's stage and task views. It logs the
 * config, sets phone and lottery visibility on the stage view, then asks the task view to show the
 * stage reward, cash-out dialog or lottery result for each flag that is set. Every view access
 * goes through the controller's presenters, and a null presenter or a null view skips only that
 * step. The update can therefore arrive before or after the presenters and views are attached.
 */
package ralnotix.ui.view;

import app.ralnotix.core.common.data.config.GameConfig;
import app.base.common.lib.log.vlog.VLog;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class GameConfigUpdateConsumer extends Lambda<Unit> implements Function1<GameConfig, Unit> {
    /**
     * Controller whose stagePresenter and taskPresenter fields are read again on every call, so
     * later reassignments of those fields are seen.
     */
    public final RalnotixViewController this$0;

    public GameConfigUpdateConsumer(RalnotixViewController ralnotixViewController) {
        super(1);
        this.this$0 = ralnotixViewController;
    }

    @Override // kotlin.jvm.functions.Function1
    public Unit invoke(GameConfig config) {
        RalnotixStageView stageView;
        RalnotixStageView stageView2;
        TaskListView view;
        TaskListView view2;
        TaskListView view3;
        TaskListView view4;
        // A null config throws here, before anything is logged or any view is changed.
        Intrinsics.checkNotNullParameter(config, "gameConfig");
        VLog.Scoped logger = VLog.scoped("RalnotixViewController");
        logger.debug("update gameConfig ->" + config);
        StagePresenter stagePresenter = this.this$0.stagePresenter;
        if (!(stagePresenter == null || (stageView = stagePresenter.getView()) == null)) {
            stageView.setPhoneVisibility(config.phoneVisible);
        }
        StagePresenter stagePresenter2 = this.this$0.stagePresenter;
        if (!(stagePresenter2 == null || (stageView2 = stagePresenter2.getView()) == null)) {
            stageView2.setLotteryVisibility(config.lotteryVisible);
        }
        if (config.stageRewardAvailable) {
            TaskPresenter taskPresenter = this.this$0.taskPresenter;
            if (!(taskPresenter == null || (view3 = taskPresenter.getView()) == null)) {
                view3.showStageReward();
            }
        }
        if (config.cashOutAvailable) {
            TaskPresenter taskPresenter2 = this.this$0.taskPresenter;
            if (!(taskPresenter2 == null || (view2 = taskPresenter2.getView()) == null)) {
                view2.showCashOutDialog();
            }
        }
        // lotteryVisible both sets the stage view's lottery visibility above and, when true,
        // triggers the lottery result here.
        if (config.lotteryVisible) {
            TaskPresenter taskPresenter3 = this.this$0.taskPresenter;
            if (!(taskPresenter3 == null || (view = taskPresenter3.getView()) == null)) {
                view.showLotteryResult();
            }
        }
        // Buttons are refreshed once, after whichever of the three dialogs were shown, and not at
        // all when every flag is false.
        if (config.stageRewardAvailable || config.cashOutAvailable || config.lotteryVisible) {
            TaskPresenter taskPresenter4 = this.this$0.taskPresenter;
            if (!(taskPresenter4 == null || (view4 = taskPresenter4.getView()) == null)) {
                view4.refreshButtons();
            }
        }
        return Unit.INSTANCE;
    }
}
