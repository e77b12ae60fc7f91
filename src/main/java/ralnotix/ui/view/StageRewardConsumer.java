/*
 * Observes an integer stage value and opens a stage red-packet dialog for each change. The
 * dialog's argument text includes that value, and its result goes to a StageActionHandler created
 * with the same value.
 */
package ralnotix.ui.view;

import android.os.Bundle;

import androidx.lifecycle.Observer;

import com.mc.cpyr.lib_common.dialog.DialogHelper;
import app.ralnotix.core.common.dialog.stage.StageRedPacketDialog;
import kotlin.jvm.internal.Intrinsics;

public final class StageRewardConsumer<T> implements Observer<Integer> {
    public final RalnotixStageComponent this$0;

    public StageRewardConsumer(RalnotixStageComponent stageComponent) {
        this.this$0 = stageComponent;
    }

    @Override
    public void onChanged(Integer it) {
        DialogHelper dialogHelper = this.this$0.getDialogHelper();
        // The value is concatenated as is, so a null change puts the text "null" inside the
        // message.
        String str = "恭喜已赚" + it + "元";
        Intrinsics.checkNotNullParameter(str, "param");
        Bundle bundle = new Bundle();
        bundle.putString("key_stage", str);
        StageRedPacketDialog dialog = new StageRedPacketDialog();
        dialog.setArguments(bundle);
        // Each change opens a new dialog, and the handler keeps the observed value so it can
        // choose the next stage.
        dialogHelper.show(dialog, RalnotixStageComponent.getFm(this.this$0), "RalnotixStageRedPacketDialog", new StageActionHandler(this, it));
    }
}
