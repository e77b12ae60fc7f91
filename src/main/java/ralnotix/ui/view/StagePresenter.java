/*
 * Presenter for the stage screen: start supplies the host, lifecycle owner and fragment manager,
 * and setStageView attaches its view. Callers null-check getView before use.
 */
package ralnotix.ui.view;

import androidx.fragment.app.FragmentManager;

import app.ralnotix.core.common.host.RalnotixHost;

public interface StagePresenter {
    RalnotixStageView getView();

    void onDestroy();

    void setStageView(RalnotixStageView stageView);

    void start(RalnotixHost host, androidx.lifecycle.LifecycleOwner owner, FragmentManager fragmentManager);
}
