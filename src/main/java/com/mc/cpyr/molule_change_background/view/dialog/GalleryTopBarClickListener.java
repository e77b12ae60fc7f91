package com.mc.cpyr.molule_change_background.view.dialog;

import android.app.Activity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;

import androidx.core.view.ViewCompat;
import androidx.fragment.app.FragmentManager;

import app.sharedialog.FolderSelectListener;
import app.kits.core.common.EventTracker;

/**
 * One listener serves both buttons: type 0 is back and type 1 is the title. The target must be a
 * GalleryDialogFragment or the casts throw.
 */
public final class GalleryTopBarClickListener implements android.view.View.OnClickListener {
  public final int type;

  public final java.lang.Object target;

  public GalleryTopBarClickListener(int type, java.lang.Object target) {
    this.type = type;
    this.target = target;
  }

  @java.lang.Override
  public final void onClick(android.view.View arg0) {
    switch (this.type) {
      case 0: {
        EventTracker.INSTANCE.onEvent("Z_backgroud_photo_page_return");
        String jumpType = ((GalleryDialogFragment) (this.target)).jumpType;
        // A null or empty jumpType pops the fragment back stack. Any other value dismisses the
        // dialog.
        boolean IsEmptyAtJumpType = false;
        if (jumpType != null) {
          if (jumpType.length() == 0) {
            IsEmptyAtJumpType = (true);
          }
        } else {
          IsEmptyAtJumpType = (true);
        }
        if (IsEmptyAtJumpType) {
          FragmentManager fragmentManager = ((GalleryDialogFragment) (this.target)).getFragmentManager();
          if (fragmentManager != null) {
            fragmentManager.popBackStack();
          }
        } else {
          ((GalleryDialogFragment) (this.target)).dismiss();
        }
        break;
      }
      case 1: {
        GalleryDialogFragment fragment = (GalleryDialogFragment) (this.target);
        fragment.getViewModel().folders.observe(
            fragment.getViewLifecycleOwner(), new FolderSelectListener<>(fragment));
        PopupWindow popupWindow = ((GalleryDialogFragment) (this.target)).dialog;
        // Nothing opens, and the arrow does not turn, while the popup has not been created.
        if (popupWindow != null) {
          popupWindow.showAsDropDown(((GalleryDialogFragment) (this.target)).binding.topBar, 0, 0);
          Activity activity = ((GalleryDialogFragment) (this.target)).requireActivity();
          Window window = activity.getWindow();
          WindowManager.LayoutParams params = window.getAttributes();
          // Dims the whole activity window to 70% opacity while the popup is shown.
          params.alpha = 0.7f;
          Activity activity2 = ((GalleryDialogFragment) (this.target)).requireActivity();
          Window window2 = activity2.getWindow();
          window2.setAttributes(params);
          ViewCompat.animate(((GalleryDialogFragment) (this.target)).binding.arrow)
              .setDuration(300)
              .rotation(-180.0f)
              .start();
        }
        return;
      }
      default:
        // Only types 0 and 1 are valid. Any other value throws NullPointerException.
        throw null;
    }
  }
}
