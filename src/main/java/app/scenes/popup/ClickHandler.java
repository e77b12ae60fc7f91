/*
 * Routes a click by kind: kind 0 sends button code -2 to the target fragment's button observer,
 * kind 1 hands the fragment to its static dismissCountdown, and any other kind throws a
 * NullPointerException.
 */
package app.scenes.popup;

import android.view.View;


public final class ClickHandler implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ClickHandler(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0:
                ((ScenesSummaryFragment) target).getBtnInterfaceObserver().onButtonClick(-2);
                return;
            case 1:
                ScenesSummaryFragment.dismissCountdown((ScenesSummaryFragment) target);
                return;
            default:
                throw null;
        }
    }
}
