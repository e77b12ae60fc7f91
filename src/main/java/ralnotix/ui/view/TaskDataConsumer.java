/*
 * Observes task data updates and logs each one. When an update carries tasks, it stores the list
 * on the task component and passes the list from the same field to the task view.
 */
package ralnotix.ui.view;

import java.util.Collection;
import java.util.List;

import androidx.lifecycle.Observer;

import app.ralnotix.core.model.bean.TaskData;
import app.base.common.lib.log.vlog.VLog;
import kotlin.jvm.internal.Intrinsics;

public final class TaskDataConsumer<T> implements Observer<TaskData> {
    public final RalnotixTaskComponent this$0;

    public TaskDataConsumer(RalnotixTaskComponent taskComponent) {
        this.this$0 = taskComponent;
    }

    @Override
    public void onChanged(TaskData data) {
        VLog.Scoped logger = VLog.scoped("RalnotixTaskComponent");
        // A null update throws here, because toString is called before any check.
        logger.info(data.toString());
        Collection tasks = data.tasks;
        // Only replace the shown tasks when the update carries a non-empty list
        if (!(tasks == null || tasks.isEmpty())) {
            List<TaskData.Task> newTasks = data.tasks;
            Intrinsics.checkNotNull(newTasks);
            // The component's tasks field and the view's data are both taken from data.tasks, so
            // they stay in step after each non-empty update.
            this.this$0.tasks = newTasks;
            TaskListView taskView = RalnotixTaskComponent.getTaskView(this.this$0);
            List<TaskData.Task> taskData = data.tasks;
            Intrinsics.checkNotNull(taskData);
            taskView.setTaskData(taskData);
        }
    }
}
