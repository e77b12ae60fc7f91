/*
 * Callback run with an integer result after a red packet reward; the integer is ignored. It shows
 * the new balance on the task component, credits the money to WithdrawManager, clears the
 * selection of the in-progress task item and sets the component's status to 2.
 */
package ralnotix.ui.view;

import app.ralnotix.core.common.data.withdraw.WithdrawManager;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class RedPacketRewardAction extends Lambda<Unit> implements Function1<Integer, Unit> {
    public final int $inProgressPosition;
    public final float $plusMoney;
    public final RalnotixTaskComponent this$0;

    public RedPacketRewardAction(RalnotixTaskComponent taskComponent, float plusMoney, int inProgressPosition) {
        super(1);
        this.this$0 = taskComponent;
        this.$plusMoney = plusMoney;
        this.$inProgressPosition = inProgressPosition;
    }

    @Override // kotlin.jvm.functions.Function1
    public Unit invoke(Integer num) {
        invoke(num.intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(int i) {
        // Passes the increment, the balance it will have after addMoney below, and the current
        // points. For a balance of 3 and plusMoney 0.5 this passes 0.5 and 3.5. The total is
        // computed before addMoney, so the increment is not counted twice.
        RalnotixTaskComponent.updateMoney(this.this$0, this.$plusMoney, WithdrawManager.getInstance().getMoney() + this.$plusMoney, WithdrawManager.getInstance().getPoints());
        WithdrawManager.getInstance().addMoney(this.$plusMoney);
        RalnotixTaskComponent.getTaskView(this.this$0).setItemSelected(this.$inProgressPosition, false);
        RalnotixTaskComponent.updateStatus(this.this$0, 2);
    }
}
