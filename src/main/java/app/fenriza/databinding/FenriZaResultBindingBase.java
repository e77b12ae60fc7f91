/*
 * A result-screen base binding that also keeps the included result layout as its own field.
 */
package app.fenriza.databinding;

import android.view.View;

import com.tz.gg.pipe.view.AutoInsetView;

import shared.magic.camera.ui.databinding.MagicFragmentResultBinding;

public abstract class FenriZaResultBindingBase extends MagicFragmentResultBinding {
    /**
     * Resolves to MagicLayoutResultBinding in this package, with no import.
     */
    public final MagicLayoutResultBinding layoutBinding;

    public FenriZaResultBindingBase(Object component, View root, int localFieldCount, MagicLayoutResultBinding layoutBinding, AutoInsetView insetView) {
        // The same included binding is passed up and kept here.
        super(component, root, localFieldCount, layoutBinding);
        this.layoutBinding = layoutBinding;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        return false;
    }
}
