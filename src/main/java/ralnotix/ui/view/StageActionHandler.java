/*
 * Runs when the stage red-packet dialog reports back. It advances the stored stage according to
 * the code it was created with and refreshes the stage progress. It then shows a red-packet dialog
 * with a freshly computed award and credits that award. The stage config lives in the stage
 * component's core internalState, while the progress view's first value comes from the component's
 * currentStage field.
 */
package ralnotix.ui.view;

import androidx.fragment.app.FragmentManager;

import com.mc.cpyr.lib_common.dialog.vest.RedPacketDialog;

import app.ralnotix.core.common.data.withdraw.WithdrawManager;
import com.mc.cpyr.lib_common.dialog.DialogHelper;
import app.ralnotix.core.model.bean.RalnotixState;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class StageActionHandler extends Lambda<Unit> implements Function1<Integer, Unit> {
    /**
     * Observer that created this handler; its this$0 is the stage component whose core, view,
     * dialog helper and fragment manager are used.
     */
    public final StageRewardConsumer this$0;
    /**
     * Stage value the dialog was opened for. It may be null, in which case no stage step is taken
     * but the award is still shown and added.
     */
    public final Integer $stageCode;

    public StageActionHandler(StageRewardConsumer stageRewardConsumer, Integer num) {
        super(1);
        this.this$0 = stageRewardConsumer;
        this.$stageCode = num;
    }

    @Override // kotlin.jvm.functions.Function1
    public Unit invoke(Integer num) {
        invoke(num.intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(int i) {
        // Move the stored stage on to the next step (70 -> 80 -> 88 -> 100) and refresh the stage view
        Integer num = this.$stageCode;
        // Only codes 70, 80 and 88 move the stage; any other code, including 100, goes straight to
        // the award.
        if (num != null && num.intValue() == 70) {
            RalnotixState value = RalnotixStageComponent.getCore(this.this$0.this$0).internalState.getValue();
            // A missing state or config leaves the stored stage unchanged, but the progress view
            // is still moved to the new target.
            RalnotixState.RalnotixConfig config = value != null ? value.config : null;
            if (config != null) {
                config.currentStage = 80;
            }
            // The first argument is the component's currentStage field truncated to int, not the
            // config value just written.
            RalnotixStageComponent.getStageView(this.this$0.this$0).updateProgress((int) this.this$0.this$0.currentStage, 80);
        } else {
            Integer num2 = this.$stageCode;
            if (num2 != null && num2.intValue() == 80) {
                RalnotixState value2 = RalnotixStageComponent.getCore(this.this$0.this$0).internalState.getValue();
                RalnotixState.RalnotixConfig config2 = value2 != null ? value2.config : null;
                if (config2 != null) {
                    config2.currentStage = 88;
                }
                RalnotixStageComponent.getStageView(this.this$0.this$0).updateProgress((int) this.this$0.this$0.currentStage, 88);
            } else {
                Integer num3 = this.$stageCode;
                if (num3 != null && num3.intValue() == 88) {
                    RalnotixState value3 = RalnotixStageComponent.getCore(this.this$0.this$0).internalState.getValue();
                    RalnotixState.RalnotixConfig config3 = value3 != null ? value3.config : null;
                    if (config3 != null) {
                        config3.currentStage = 100;
                    }
                    RalnotixStageComponent.getStageView(this.this$0.this$0).updateProgress((int) this.this$0.this$0.currentStage, 100);
                }
            }
        }
        // The award comes from calculateAward(false) on each run, not from the stage code.
        float plusMoney = WithdrawManager.getInstance().calculateAward(false);
        RalnotixStageComponent stageComponent = this.this$0.this$0;
        // Example: a balance of 3 plus an award of 0.5 gives 3.5 shown as the total.
        float totalMoney = WithdrawManager.getInstance().getMoney() + plusMoney;
        DialogHelper dialogHelper = stageComponent.getDialogHelper();
        RedPacketDialog dialog = RedPacketDialog.newInstance(plusMoney, totalMoney, 100);
        FragmentManager fm = stageComponent.fm;
        // If fm was never set this throws before the dialog is shown and before any money is
        // added.
        if (fm == null) {
            Intrinsics.throwUninitializedPropertyAccessException("fm");
        }
        // NoopIntCallback discards whatever result the red-packet dialog reports.
        dialogHelper.show(dialog, fm, "RalnotixRedPacketDialog", NoopIntCallback.INSTANCE);
        // Money is credited after show is called, so the dialog's total was computed from the
        // balance before this credit.
        WithdrawManager.getInstance().addMoney(plusMoney);
    }
}
