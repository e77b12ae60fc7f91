/*
 * Presenter for the task list: bind supplies the host, lifecycle owner and fragment manager, and
 * setView attaches the view. Callers null-check getView before use.
 */
package ralnotix.ui.view;

import androidx.fragment.app.FragmentManager;

import app.ralnotix.core.common.host.RalnotixHost;

public interface TaskPresenter {
    void bind(RalnotixHost host, androidx.lifecycle.LifecycleOwner owner, FragmentManager fragmentManager);

    TaskListView getView();

    void onDestroy();

    void setView(TaskListView taskListView);

    void showStageDialog();
}
