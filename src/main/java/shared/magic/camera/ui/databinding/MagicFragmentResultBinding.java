/*
 * The data binding class for the result fragment's layout. It exposes the included result panel's
 * binding as cameraResultInc, and inflate creates the concrete binding for that layout through
 * DataBindingUtil.
 */
package shared.magic.camera.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.fenriza.databinding.MagicLayoutResultBinding;
import cn.zandroidvck.vckctsjoy.R;

/** The result page's binding (magic_fragment_result, bound by FenriZaResultBinding): the included result panel. */
public abstract class MagicFragmentResultBinding extends ViewDataBinding {
    public final MagicLayoutResultBinding cameraResultInc;

    protected MagicFragmentResultBinding(Object component, View root, int localFieldCount, MagicLayoutResultBinding cameraResultInc) {
        super(component, root, localFieldCount);
        this.cameraResultInc = cameraResultInc;
    }

    public static MagicFragmentResultBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        // With attach true the root is added to parent at once; pass false when a FragmentManager
        // or RecyclerView adds it later.
        return DataBindingUtil.inflate(inflater, R.layout.magic_fragment_result, parent, attach);
    }
}
