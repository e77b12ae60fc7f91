/*
 * Click listener for the battery result's close icon that forwards to the fragment's button
 * observer. The observer's value must be a BtnInterfaceObserver, or the cast throws.
 */
package app.ui.model;

import android.view.View;

import com.dn.vi.app.scaffold.BtnInterfaceObserver;

/** The close icon of the battery result: reports close (-2). */
public final class CloseClickListener implements View.OnClickListener {
    public final BatteryChangedFragment fragment;

    public CloseClickListener(BatteryChangedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        ((BtnInterfaceObserver) fragment.btnObserver.getValue()).onButtonAction(-2);
    }
}
