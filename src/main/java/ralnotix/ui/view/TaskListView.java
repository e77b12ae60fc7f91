/*
 * View contract for the task list. It holds and shows task data, marks items selected, shows the
 * stage-reward, cash-out and lottery dialogs, and refreshes its buttons.
 */
package ralnotix.ui.view;

import java.util.List;

import app.ralnotix.core.common.mvp.BaseView;
import app.ralnotix.core.model.bean.TaskData;
import app.recycler.adapter.base.listener.item.AdapterClickListener;

public interface TaskListView extends BaseView {
    List<TaskData.Task> getTasks();

    void refreshButtons();

    void setAdapterClickListener(AdapterClickListener listener);

    /**
     * RedPacketRewardAction passes the in-progress position with false to clear that item's
     * selection.
     */
    void setItemSelected(int i, boolean z);

    void setStageTips(String str);

    void setTaskData(List<TaskData.Task> list);

    void showCashOutDialog();

    void showLotteryResult();

    void showStageReward();
}
