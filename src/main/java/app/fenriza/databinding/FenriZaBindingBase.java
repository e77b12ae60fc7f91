/*
 * Base binding that keeps only a close icon, one text view and a list from its constructor, and
 * declares no layout variables.
 */
package app.fenriza.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class FenriZaBindingBase extends ViewDataBinding {
    public final ImageView cameraRecommendClose;
    public final TextView cameraRecommendText1;
    public final RecyclerView fenriZaList;

    public FenriZaBindingBase(Object component, View root, int localFieldCount, ImageView adCount, ImageView close, ImageView headBg,
            TextView text1, TextView text2, TextView text3, RecyclerView fenriZaList) {
        // localFieldCount tells ViewDataBinding how many observable fields to track.
        super(component, root, localFieldCount);
        this.cameraRecommendClose = close;
        this.cameraRecommendText1 = text1;
        this.fenriZaList = fenriZaList;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // false reports every variable as unknown to this binding.
        return false;
    }
}
