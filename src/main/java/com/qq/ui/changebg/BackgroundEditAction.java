/*
 * Implements the click handlers of the background-change editor screen as one Kotlin function
 * object, with kind choosing the button and target holding the ChangeBgEditActivity. The screen's
 * mode is kept only in the visibility of the panels llPart1, llPart2 and llPart3: a visible
 * llPart3 means the save page, an invisible one the cutout page. The back handler reads that state
 * and the continue-editing handler writes it. The other handlers open the exit confirmation, the
 * gallery picker or the share dialog. Most branches record a tracking event before acting.
 */
package com.qq.ui.changebg;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentManager;

import com.mc.cpyr.molule_change_background.sticker.StickerView;
import com.mc.cpyr.molule_change_background.view.dialog.GalleryDialogFragment;

import app.base.lib.core.dialog.BaseDialogFragment;
import app.base.common.lib.log.vlog.VLog;
import app.core.sdk.host.HostApp;
import app.core.sdk.runtime.CoreHolder;
import app.kits.core.common.EventTracker;
import app.module.main.feature.ui.gallery.GalleryResultConsumer;
import app.sharedialog.ShareDialogFragment;
import app.common.util.ToastUtils;
import cn.zandroidvck.vckctsjoy.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import io.reactivex.rxjava3.internal.functions.Functions;

public final class BackgroundEditAction extends Lambda<Unit> implements Function1<View, Unit> {
    /**
     * Selects the branch in invoke; only 0 to 4 are handled.
     */
    public final int kind;
    public final Object target;

    public BackgroundEditAction(int kind, Object target) {
        super(1);
        this.kind = kind;
        this.target = target;
    }

    @Override
    public Unit invoke(View o) {
        switch (kind) {
            case 0:
                // Back: leave from the save page, ask for confirmation on the cutout page
                View it = (View) o;
                Intrinsics.checkNotNullParameter(it, "it");
                // The binding is fetched through the static accessor each time a panel is needed
                // rather than being kept in a local.
                LinearLayout linearLayout = ChangeBgEditActivity.getBinding((ChangeBgEditActivity) target).llPart3;
                Intrinsics.checkNotNullExpressionValue(linearLayout, "binding.llPart3");
                // Visibility 0 is View.VISIBLE: with the save panel shown, back closes the
                // activity at once with no confirmation.
                if (linearLayout.getVisibility() == 0) {
                    EventTracker.track("Z_backgroud_save_page_return");
                    ((ChangeBgEditActivity) target).finish();
                } else {
                    LinearLayout linearLayout2 = ChangeBgEditActivity.getBinding((ChangeBgEditActivity) target).llPart3;
                    Intrinsics.checkNotNullExpressionValue(linearLayout2, "binding.llPart3");
                    // Visibility 4 is View.INVISIBLE, the state case 3 sets; if llPart3 is GONE
                    // (8), neither branch runs and the click does nothing, not even tracking.
                    if (linearLayout2.getVisibility() == 4) {
                        EventTracker.track("Z_backgroud_cutout_page_return");
                        ChangeBgEditActivity activity = (ChangeBgEditActivity) target;
                        String string = activity.getString(R.string.change_bg_exit_tip1);
                        Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.change_bg_exit_tip1)");
                        String string2 = ((ChangeBgEditActivity) target).getString(R.string.change_bg_exit_tip2);
                        Intrinsics.checkNotNullExpressionValue(string2, "getString(R.string.change_bg_exit_tip2)");
                        ChangeBgEditActivity.showExitDialog(activity, string, string2);
                    }
                }
                return Unit.INSTANCE;
            case 1:
                // Cancel asks for confirmation in every case, with the same two texts that back
                // uses on the cutout page, whatever the panel visibility.
                View it2 = (View) o;
                Intrinsics.checkNotNullParameter(it2, "it");
                EventTracker.track("Z_backgroud_cutout_cannel_click");
                ChangeBgEditActivity activity2 = (ChangeBgEditActivity) target;
                String string3 = activity2.getString(R.string.change_bg_exit_tip1);
                Intrinsics.checkNotNullExpressionValue(string3, "getString(R.string.change_bg_exit_tip1)");
                String string4 = ((ChangeBgEditActivity) target).getString(R.string.change_bg_exit_tip2);
                Intrinsics.checkNotNullExpressionValue(string4, "getString(R.string.change_bg_exit_tip2)");
                ChangeBgEditActivity.showExitDialog(activity2, string3, string4);
                return Unit.INSTANCE;
            case 2:
                View it3 = (View) o;
                Intrinsics.checkNotNullParameter(it3, "it");
                EventTracker.track("Z_backgroud_cutout_add_click");

                String jumpType = "ChangeBgEditActivity";
                Intrinsics.checkNotNullParameter(jumpType, "jumpType");

                // The gallery dialog receives the editor's class name under the jump_type key in
                // its arguments.
                Bundle bundle = new Bundle();
                bundle.putString("jump_type", jumpType);
                GalleryDialogFragment dialogFragment = new GalleryDialogFragment();
                dialogFragment.setArguments(bundle);
                FragmentManager supportFragmentManager = ((ChangeBgEditActivity) target).getSupportFragmentManager();
                Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "supportFragmentManager");
                // The chosen result goes to the shared GalleryResultConsumer; ON_ERROR_MISSING
                // hands any error to RxJava's global error handler instead of handling it here,
                // and completion does nothing.
                dialogFragment.showDialog(supportFragmentManager, "GalleryDialogFragment").subscribe(GalleryResultConsumer.INSTANCE, Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION);
                return Unit.INSTANCE;
            case 3:
                // Continue editing: show the edit panels again and hide the save panel
                View it4 = (View) o;
                Intrinsics.checkNotNullParameter(it4, "it");
                EventTracker.track("Z_backgroud_save_goon_click");
                // Showing llPart1 and llPart2 and hiding llPart3 with INVISIBLE rather than GONE
                // puts the screen back in cutout mode, which case 0 detects through visibility 4.
                LinearLayout linearLayout4 = ChangeBgEditActivity.getBinding((ChangeBgEditActivity) target).llPart1;
                Intrinsics.checkNotNullExpressionValue(linearLayout4, "binding.llPart1");
                linearLayout4.setVisibility(0);
                LinearLayout linearLayout5 = ChangeBgEditActivity.getBinding((ChangeBgEditActivity) target).llPart2;
                Intrinsics.checkNotNullExpressionValue(linearLayout5, "binding.llPart2");
                linearLayout5.setVisibility(0);
                LinearLayout linearLayout6 = ChangeBgEditActivity.getBinding((ChangeBgEditActivity) target).llPart3;
                Intrinsics.checkNotNullExpressionValue(linearLayout6, "binding.llPart3");
                linearLayout6.setVisibility(4);
                StickerView stickerView = ((ChangeBgEditActivity) target).getStickerView();
                Intrinsics.checkNotNullExpressionValue(stickerView, "stickerView");
                // Clearing the sticker view's locked flag and calling invalidate makes it redraw
                // in its unlocked state.
                stickerView.locked = false;
                stickerView.invalidate();
                return Unit.INSTANCE;
            case 4:
                View it5 = (View) o;
                Intrinsics.checkNotNullParameter(it5, "it");
                VLog.Scoped logger = VLog.scoped("magic:cam");
                Intrinsics.checkNotNullExpressionValue(logger, "VLog.scoped(TAG)");
                StringBuilder sb = new StringBuilder();
                sb.append("name = ");
                // CoreHolder.core is a late-initialised property; if it has not been set, reading
                // it throws UninitializedPropertyAccessException rather than continuing with null.
                CoreHolder coreHolder = CoreHolder.INSTANCE;
                HostApp core = CoreHolder.core;
                if (core == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("core");
                    throw null;
                }
                sb.append(core.getPackageName());
                logger.log(sb.toString());
                // The package name is read a second time, with the same initialisation check, for
                // the comparison below.
                HostApp core2 = CoreHolder.core;
                if (core2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("core");
                    throw null;
                }
                // Sharing is only offered in one flavour of the app
                if (Intrinsics.areEqual(core2.getPackageName(), "com.mc.cpyr.mhds")) {
                    EventTracker.track("Z_backgroud_save_share_click");
                    // The share dialog is attached to the activity's support fragment manager
                    // under the tag shareDialog; the value showDialog returns is not used here.
                    BaseDialogFragment<Integer> shareDialogFragment = new ShareDialogFragment();
                    FragmentManager childFragmentManager = ((ChangeBgEditActivity) target).getSupportFragmentManager();
                    Intrinsics.checkNotNullExpressionValue(childFragmentManager, "supportFragmentManager");
                    shareDialogFragment.showDialog(childFragmentManager, "shareDialog");
                } else {
                    // Any other package name gets only a toast, with no tracking event.
                    ToastUtils.show("暂不支持分享功能");
                }
                return Unit.INSTANCE;
            default:
                // Any kind outside 0 to 4 throws a NullPointerException.
                throw null;
        }
    }
}
