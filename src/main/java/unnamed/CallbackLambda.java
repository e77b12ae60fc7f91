/*
 * Reports how the cleaning popup ended. run passes kind == 0 to closeCallback.onResult, so kind 0
 * reports true and any other kind reports false.
 */
package unnamed;

import app.feature.open.ui.popup.function.cleaning.CleaningFragment;

/** The end of the cleaning popup's steps: kind 0 when they all played (true), kind 1 when they did not (false). */
public final class CallbackLambda implements Runnable {
    public final int kind;
    public final CleaningFragment fragment;

    public CallbackLambda(int kind, CleaningFragment fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // When no closeCallback is set, nothing is reported.
        if (fragment.closeCallback != null) {
            fragment.closeCallback.onResult(kind == 0);
        }
    }
}
