package app.props.console;

import app.common.base.lib.ui.viewmodel.base.BaseViewModel;

public final class ConsoleStateHolder extends BaseViewModel {
    /**
     * SyncDataContinuation writes SyncStatus.isSynced() into this holder.
     */
    public final ooOOoO00.oOO0O000.ooO0ooO_2<Boolean> syncState = new ooOOoO00.oOO0O000.ooO0ooO_2<>();
}
