package app.sharedialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import app.base.lib.core.app.config.DialogConfig;
import app.base.lib.core.dialog.BaseDialogFragment;
import app.changebg.module.rx.SaveBitmapOnSubscribe;
import app.changebg.module.view.databinding.ChangeBgDialogShareBinding;
import app.changebg.module.view.dialog.viewmodel.ShareViewModel;
import app.common.util.kt.KtHelpers;
import app.stats.event.core.EventTracker;

import cn.zandroidvck.vckctsjoy.R;

import com.mc.cpyr.wxsdk.WXManager;

import java.io.File;

import ooOOoO00.oOO0O000.o000O_2;
import ooOOoO00.oOO0O000.o0o000O0_2;
import ooOOoO00.oOO0O000.oOO0oo0_2;
import ooOOoO00.oOO0O000.oOooOO_2;
import ooOOoO00.oOO0O000.ooooOoo_2;

/**
 * 换背景弹窗
 */
public final class ShareDialogFragment extends BaseDialogFragment {
    public final Oooo.oooO0oo viewModelLazy = oO00OO.o0oOoo.o0oOoo.o0oo0OoO.o0oOoo.o0ooOoO(new ViewModelInitializer());
    public ChangeBgDialogShareBinding binding;

    /**
     * 从 Activity 的 ViewModelStore 中取出或创建 ShareViewModel
     */
    final class ViewModelInitializer extends Oooo.oo0oOooo.o0OoO0OO.o0oooOO implements Oooo.oo0oOooo.oooO0oo.o0oOoo<ShareViewModel> {

        ViewModelInitializer() {
            super(0);
        }

        @Override
        public ShareViewModel invoke() {
            o0o000O0_2 owner = ShareDialogFragment.this.requireActivity();
            oOooOO_2.o0OO0oO factory = new oOooOO_2.o0OO0oO();
            o000O_2 viewModelStore = owner.getViewModelStore();
            String canonicalName = ShareViewModel.class.getCanonicalName();
            if (canonicalName == null) {
                throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
            }
            Class<ShareViewModel> viewModelClass = ShareViewModel.class;
            String key = KtHelpers.concat("androidx.lifecycle.ViewModelProvider.DefaultKey:", canonicalName);
            ooooOoo_2 viewModel = viewModelStore.o0oOoo.get(key);
            if (viewModelClass.isInstance(viewModel)) {
                if ((Object) factory instanceof oOooOO_2.Oo0000) {
                    ((oOooOO_2.Oo0000) (Object) factory).oooO0oo(viewModel);
                }
            } else {
                viewModel = (Object) factory instanceof oOooOO_2.o0OoO0OO
                        ? ((oOooOO_2.o0OoO0OO) (Object) factory).o0OoO0OO(key, ShareViewModel.class)
                        : factory.o0oOoo(ShareViewModel.class);
                ooooOoo_2 previous = viewModelStore.o0oOoo.put(key, viewModel);
                if (previous != null) {
                    previous.o0Oo0oo();
                }
            }
            return (ShareViewModel) viewModel;
        }
    }


    public ShareDialogFragment() {
    }

    /**
     * 根据类型分享截图
     */
    public static final void shareScreenshot(ShareDialogFragment shareDialogFragment, int type) {
        Object wxCompanion = WXManager.Companion;
        Context requireContext = shareDialogFragment.requireContext();
        WXManager wxManager = new WXManager(requireContext, shareDialogFragment);
        ChangeBgDialogShareBinding changeBgDialogShareBinding = shareDialogFragment.binding;
        View layoutShare = changeBgDialogShareBinding.layoutShare;
        Bitmap createBitmap = Bitmap.createBitmap(layoutShare.getWidth(), layoutShare.getHeight(), Bitmap.Config.RGB_565);
        layoutShare.draw(new Canvas(createBitmap));
        Context requireContext2 = shareDialogFragment.requireContext();
        File filesDir = requireContext2.getFilesDir();
        String str = filesDir.getAbsolutePath() + File.separator + "share.jpg";
        SaveBitmapOnSubscribe action = new SaveBitmapOnSubscribe<>(str, createBitmap);
        oO00OO.o0oOoo.o0oOoo.oooO0oo.oOoOoooo markShareObservable = new oO00OO.o0oOoo.o0oOoo.ooOO0Oo.o0Oo0oo.o0OO0oO.o0OO0oO<>(action).o0oOooOo(oO00OO.o0oOoo.o0oOoo.OO0O00.o0oOoo.o0OoO0OO_3).oO00OoO(oO00OO.o0oOoo.o0oOoo.o0oOoo.o0OoO0OO.oooO0oo.o0oOoo());
        markShareObservable.oOO0O000(new ShareCallback<>(type, wxManager), oO00OO.o0oOoo.o0oOoo.ooOO0Oo.oooO0oo.o0oOoo.o0Oo0oo_3, oO00OO.o0oOoo.o0oOoo.ooOO0Oo.oooO0oo.o0oOoo.o0OoO0OO);
    }

    @Override
    public int getDialogStyle() {
        DialogConfig dialogConfig = DialogConfig.INSTANCE;
        return DialogConfig.dialogTheme();
    }

    @Override
    public Drawable getBackgroundDrawable() {
        return new ColorDrawable(0);
    }

    @Override
    public int getGravity() {
        return 80;
    }

    @Override
    public void onPause() {
        super.onPause();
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
        ((ShareViewModel) this.viewModelLazy.getValue()).shareBitmap.ooOO0Oo(this, new oOO0oo0_2() {
            @Override
            public void o0OO0oO(Object o) {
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
        int bindingStatic = ChangeBgDialogShareBinding.ooO00oo;
        ooOOoO00.oOO0O.o0OO0oO defaultComponent = ooOOoO00.oOO0O.oO0O0000.o0oOoo;
        ChangeBgDialogShareBinding changeBgDialogShareBinding = (ChangeBgDialogShareBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.change_bg_dialog_share, viewGroup, false, null);
        this.binding = changeBgDialogShareBinding;
        return changeBgDialogShareBinding;
    }
}
