/*
 * A Runnable that calls its owner's callback with the owner and TRUE each time it runs.
 */
package app.scenes.popup;

public final class SceneChainCallback implements Runnable {
    public final CurrentScenesFragment owner;

    public SceneChainCallback(CurrentScenesFragment currentScenesFragment) {
        this.owner = currentScenesFragment;
    }

    /**
     * Always passes the owner and TRUE to the owner's callback.
     */
    @Override
    public final void run() {
        CurrentScenesFragment currentScenesFragment = this.owner;
        // The callback is read at run time, so one swapped in after construction is the one
        // called.
        currentScenesFragment.callback.invoke(currentScenesFragment, Boolean.TRUE);
    }
}
