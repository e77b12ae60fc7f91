/*
 * Bottom-aligned dialog with a transparent background that previews a bitmap from an
 * activity-scoped ShareViewModel and offers cancel, share-to-friends and share-to-moments buttons.
 * onCreateView inflates and stores the binding first; onActivityCreated then disables cancel and
 * back, attaches a ShareClickListener to each button and feeds the view model's bitmap into the
 * preview image. A share click calls shareScreenshot, which snapshots the preview layout, saves it
 * on an IO thread and passes the file path to ShareCallback on the main thread. The dialog
 * dismisses itself whenever it is paused.
 */
package app.sharedialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import app.base.lib.core.app.config.DialogConfig;
import app.base.lib.core.dialog.BaseDialogFragment;
import app.changebg.module.rx.SaveBitmapOnSubscribe;
import app.changebg.module.view.databinding.ChangeBgDialogShareBinding;
import app.changebg.module.view.dialog.viewmodel.ShareViewModel;
import app.kits.core.common.EventTracker;

import cn.zandroidvck.vckctsjoy.R;

import com.mc.cpyr.wxsdk.WXManager;

import java.io.File;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.internal.functions.Functions;
import io.reactivex.rxjava3.schedulers.Schedulers;
import kotlin.jvm.functions.Function0;

/**
 * 换背景弹窗
 */
public final class ShareDialogFragment extends BaseDialogFragment {
    /**
     * Resolved on first getValue in onActivityCreated through the activity's ViewModelProvider, so
     * the dialog gets the same ShareViewModel instance the activity holds, and requireActivity
     * runs only once the fragment is attached.
     */
    public final kotlin.Lazy viewModelLazy = kotlin.LazyKt.lazy(new ViewModelInitializer());
    /**
     * Set in onCreateView and null before it, so every use in onActivityCreated and
     * shareScreenshot relies on the view already existing.
     */
    public ChangeBgDialogShareBinding binding;

    /**
     * 从 Activity 的 ViewModelStore 中取出或创建 ShareViewModel
     */
    final class ViewModelInitializer implements Function0<ShareViewModel> {

        ViewModelInitializer() {
        }

        @Override
        public ShareViewModel invoke() {
            return new ViewModelProvider(ShareDialogFragment.this.requireActivity(), new ViewModelProvider.NewInstanceFactory()).get(ShareViewModel.class);
        }
    }


    public ShareDialogFragment() {
    }

    /**
     * 根据类型分享截图
     */
    public static final void shareScreenshot(ShareDialogFragment shareDialogFragment, int type) {
        // The dialog must be attached and laid out: requireContext throws when detached, and
        // createBitmap throws if layoutShare has zero width or height.
        Context requireContext = shareDialogFragment.requireContext();
        WXManager wxManager = new WXManager(requireContext, shareDialogFragment);
        ChangeBgDialogShareBinding changeBgDialogShareBinding = shareDialogFragment.binding;
        View layoutShare = changeBgDialogShareBinding.layoutShare;
        // RGB_565 drops the alpha channel and uses two bytes per pixel, so a 1080 by 1500 layout
        // needs about 3.2 MB.
        Bitmap createBitmap = Bitmap.createBitmap(layoutShare.getWidth(), layoutShare.getHeight(), Bitmap.Config.RGB_565);
        layoutShare.draw(new Canvas(createBitmap));
        Context requireContext2 = shareDialogFragment.requireContext();
        File filesDir = requireContext2.getFilesDir();
        // A fixed file name in internal storage, so each share overwrites the image written by the
        // previous one.
        String str = filesDir.getAbsolutePath() + File.separator + "share.jpg";
        SaveBitmapOnSubscribe action = new SaveBitmapOnSubscribe<>(str, createBitmap);
        // The file write runs on the IO scheduler and the resulting path is delivered on the main
        // thread, where ShareCallback shows toasts and calls SocialManager.
        Observable markShareObservable = Observable.create(action).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        markShareObservable.subscribe(new ShareCallback<>(type, wxManager), Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION);
    }

    @Override
    public int getDialogStyle() {
        return DialogConfig.dialogTheme();
    }

    @Override
    public Drawable getBackgroundDrawable() {
        return new ColorDrawable(0);
    }

    @Override
    public int getGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Dismissing on pause closes the dialog whenever its host leaves the foreground, for
        // example when another app is brought up.
        dismiss();
    }

    @Override
    public void initData() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // getDialog is null-checked each time; cancel, outside-touch cancel and back are all
        // disabled, leaving the cancel button and the pause dismissal as the ways this code closes
        // it.
        super.onActivityCreated(savedInstanceState);
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.setCancelable(false);
        }
        Dialog dialog2 = getDialog();
        if (dialog2 != null) {
            dialog2.setCanceledOnTouchOutside(false);
        }
        Dialog dialog3 = getDialog();
        if (dialog3 != null) {
            dialog3.setOnKeyListener(new ConsumeBackKeyListener());
        }
        ChangeBgDialogShareBinding changeBgDialogShareBinding = this.binding;
        changeBgDialogShareBinding.cancel.setOnClickListener(new ShareClickListener(0, this));
        ((ShareViewModel) this.viewModelLazy.getValue()).shareBitmap.observe(this, new Observer() {
            @Override
            public void onChanged(Object o) {
                Bitmap it = (Bitmap) o;
                ChangeBgDialogShareBinding changeBgDialogShareBinding1 = ShareDialogFragment.this.binding;
                View layoutShare = changeBgDialogShareBinding1.layoutShare;
                ((ImageView) layoutShare.findViewById(R.id.image_share)).setImageBitmap(it);
            }
        });
        ChangeBgDialogShareBinding changeBgDialogShareBinding2 = this.binding;
        changeBgDialogShareBinding2.shareFriends.setOnClickListener(new ShareClickListener(1, this));
        ChangeBgDialogShareBinding changeBgDialogShareBinding3 = this.binding;
        changeBgDialogShareBinding3.shareMoments.setOnClickListener(new ShareClickListener(2, this));
    }


    @Override
    public ViewDataBinding onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        EventTracker.Companion.track("Z_backgroud_save_floating_show");
        // Inflated without attaching to the parent, and stored before returning so
        // onActivityCreated and shareScreenshot can reach the views.
        ChangeBgDialogShareBinding changeBgDialogShareBinding = ChangeBgDialogShareBinding.inflate(layoutInflater, viewGroup, false);
        this.binding = changeBgDialogShareBinding;
        return changeBgDialogShareBinding;
    }
}
