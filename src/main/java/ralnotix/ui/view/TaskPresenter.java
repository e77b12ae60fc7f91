package ralnotix.ui.view;

import androidx.fragment.app.FragmentManager;

import app.ralnotix.core.common.host.RalnotixHost;

public interface TaskPresenter {
    void bind(RalnotixHost host, ooOOoO00.oOO0O000.o0Oo0 owner, FragmentManager fragmentManager);

    /**
     * May return null; GameConfigUpdateConsumer then skips its calls.
     */
    TaskListView getView();

    void onDestroy();

    void setView(TaskListView taskListView);

    void showStageDialog();
}
