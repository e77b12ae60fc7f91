package app.sharedialog;

import app.changebg.module.view.adapter.ImageFoldersAdapter;
import app.changebg.module.view.dialog.popup.ImageFolderPopupWindow;

import cn.zandroidvck.vckctsjoy.R;

import com.mc.cpyr.molule_change_background.view.dialog.GalleryDialogFragment;

import java.util.List;

import ooOOoO00.oOO0O000.oOO0oo0_2;

/**
 * 图片文件夹列表监听
 */
public final class FolderSelectListener<T> implements oOO0oo0_2 {
    @Override
    public final void o0OO0oO(Object obj) {
        List list = (List) obj;
        fragment.dialog = new ImageFolderPopupWindow(fragment.requireActivity(), list);
        ImageFolderPopupWindow galleryPopupWindow = fragment.dialog;
        if (galleryPopupWindow != null) {
            galleryPopupWindow.setAnimationStyle(R.style.imageFolderAnimator);
            ImageFoldersAdapter imageFoldersAdapter = galleryPopupWindow.imageFoldersAdapter;
            imageFoldersAdapter.itemListener = this.fragment;
            galleryPopupWindow.outsideListener = this.fragment;
        }
    }
    public final GalleryDialogFragment fragment;

    public FolderSelectListener(GalleryDialogFragment fragment) {
        this.fragment = fragment;
    }

}
