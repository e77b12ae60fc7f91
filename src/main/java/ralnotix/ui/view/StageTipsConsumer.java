/*
 * Forwards each new tips string from observed data to the stage view's setStageTips.
 */
package ralnotix.ui.view;

import androidx.lifecycle.Observer;

import kotlin.jvm.internal.Intrinsics;

public final class StageTipsConsumer<T> implements Observer<String> {
    public final RalnotixStageComponent this$0;

    public StageTipsConsumer(RalnotixStageComponent stageComponent) {
        this.this$0 = stageComponent;
    }

    @Override
    public void onChanged(String it) {
        RalnotixStageView stageView = RalnotixStageComponent.getStageView(this.this$0);
        // A null tips value throws here, so the view never receives null.
        Intrinsics.checkNotNullExpressionValue(it, "tips");
        stageView.setStageTips(it);
    }
}
