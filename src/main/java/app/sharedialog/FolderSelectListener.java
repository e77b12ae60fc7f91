/*
 * Observer that, each time a list of image folders arrives, builds a new FolderPopup for the
 * gallery dialog fragment and wires that fragment in as both the folder-item listener and the
 * outside-touch listener.
 */
package app.sharedialog;

import com.app.feature.changebg.adapter.FolderAdapter;
import com.app.feature.changebg.ui.popup.FolderPopup;

import cn.zandroidvck.vckctsjoy.R;

import com.mc.cpyr.molule_change_background.view.dialog.GalleryDialogFragment;

import java.util.List;

import androidx.lifecycle.Observer;

/**
 * 图片文件夹列表监听
 */
public final class FolderSelectListener<T> implements Observer {
    @Override
    public final void onChanged(Object obj) {
        List list = (List) obj;
        // Every emission replaces the fragment's previous popup with one built from the latest
        // list, which is why the animation and listener wiring below must run again each time.
        fragment.dialog = new FolderPopup(fragment.requireActivity(), list);
        FolderPopup galleryPopupWindow = fragment.dialog;
        if (galleryPopupWindow != null) {
            galleryPopupWindow.setAnimationStyle(R.style.imageFolderAnimator);
            FolderAdapter imageFoldersAdapter = galleryPopupWindow.imageFoldersAdapter;
            imageFoldersAdapter.itemListener = this.fragment;
            galleryPopupWindow.outsideListener = this.fragment;
        }
    }
    public final GalleryDialogFragment fragment;

    public FolderSelectListener(GalleryDialogFragment fragment) {
        this.fragment = fragment;
    }

}
