/*
 * Binds the photo result layout: back button, result image, tips, a list, video, save and share
 * buttons, and an ad slot, as typed fields.
 */
package app.fenriza.databinding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import cn.zandroidvck.vckctsjoy.R;
import cn.zandroidvck.vckctsjoy.databinding.LayoutBinding;

public class MagicLayoutResultBinding extends LayoutBinding {
    public final View cameraResultBackBtn;
    public final ImageView cameraResultIv;
    public final View cameraResultTipsGroup;
    public final RecyclerView cameraResultList;
    public final TextView cameraResultLookVideoBtn;
    public final View cameraResultBtnGroup;
    /**
     * Typed as AppCompatButton, so the layout's view must be one or the read fails.
     */
    public final AppCompatButton cameraResultSaveBtn;
    public final View cameraResultShareBtn;
    /**
     * A ViewGroup so an ad view can be added into it.
     */
    public final ViewGroup cameraResultAd;

    public MagicLayoutResultBinding(DataBindingComponent component, View root) {
        // Nine ids in the order read below: cameraResultSaveBtn is view(6) because its id is the
        // seventh passed.
        super(component, root, R.id.cameraResultBackBtn, R.id.cameraResultIv, R.id.cameraResultTipsGroup, R.id.cameraResultList,
                R.id.cameraResultLookVideoBtn, R.id.cameraResultBtnGroup, R.id.cameraResultSaveBtn, R.id.cameraResultShareBtn, R.id.cameraResultAd);
        cameraResultBackBtn = view(0);
        cameraResultIv = view(1);
        cameraResultTipsGroup = view(2);
        cameraResultList = view(3);
        cameraResultLookVideoBtn = view(4);
        cameraResultBtnGroup = view(5);
        cameraResultSaveBtn = view(6);
        cameraResultShareBtn = view(7);
        cameraResultAd = view(8);
    }
}
