/*
 * View model for the console screen that starts two coroutines through the base class's launch.
 * One refreshes the online config, and the other publishes whether data is synced.
 */
package app.props.console;

import androidx.lifecycle.MutableLiveData;

import app.base.BaseViewModel;

public final class ConsoleStateHolder extends BaseViewModel {
    /**
     * Receives the sync flag that SyncDataContinuation sets on each syncData call.
     */
    public final MutableLiveData<Boolean> syncState = new MutableLiveData<>();

    public final void refreshOnlineCfg() {
        launch(new RefreshOnlineCfgContinuation(this, null));
    }

    public final void syncData() {
        launch(new SyncDataContinuation(this, null));
    }
}
