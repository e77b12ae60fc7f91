/*
 * Handles the three wallpaper-apply buttons of a floating preview as one Kotlin function object,
 * with kind choosing the button. Each click logs under the magic:cam tag and records a tracking
 * event. It then dismisses the dialog held by the BitmapTarget and stores the bitmap as the
 * lock-screen wallpaper, the home-screen wallpaper or both. Last, it starts the dialog's animation
 * through showAniDialog. The target and bitmap arrive untyped and are cast on each call, so a kind
 * paired with the wrong target fails with a ClassCastException only when clicked.
 */
package app.wallpaper.dialog;

import android.graphics.Bitmap;
import android.view.View;

import app.base.common.lib.log.vlog.VLog;
import app.kits.core.common.EventTracker;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class WallpaperPreviewAction extends Lambda<Unit> implements Function1<View, Unit> {
    /**
     * Selects the branch in invoke; only 0, 1 and 2 are handled.
     */
    public final int kind;
    public final Object target;
    /**
     * Held as Object and cast to Bitmap on each click; a null value makes the not-null check throw
     * after the dialog has already been dismissed.
     */
    public final Object bitmap;

    public WallpaperPreviewAction(int kind, Object target, Object bitmap) {
        // Arity 1 tells the Kotlin Lambda base that invoke takes one argument, the clicked view.
        super(1);
        this.kind = kind;
        this.target = target;
        this.bitmap = bitmap;
    }

    @Override
    public Unit invoke(View o) {
        switch (kind) {
            case 0:
                // Apply to the lock screen only
                View it2 = (View) o;
                Intrinsics.checkNotNullParameter(it2, "it");
                VLog.Scoped logger3 = VLog.scoped("magic:cam");
                Intrinsics.checkNotNullExpressionValue(logger3, "VLog.scoped(TAG)");
                logger3.log("应用锁屏");
                EventTracker.track("Z_wallpaper_preview_floating_lock_click");
                ((LockScreenTipDialog.BitmapTarget) target).dialog.dismissAllowingStateLoss();
                LockScreenTipDialog lockScreenTipDialog3 = ((LockScreenTipDialog.BitmapTarget) target).dialog;
                Intrinsics.checkNotNullExpressionValue((Bitmap) bitmap, "bitmap");
                LockScreenTipDialog.setLockScreenBitmap(lockScreenTipDialog3, (Bitmap) bitmap);
                LockScreenTipDialog.showAniDialog(((LockScreenTipDialog.BitmapTarget) target).dialog);
                return Unit.INSTANCE;
            case 1:
                // Apply to the home screen only
                View it4 = (View) o;
                Intrinsics.checkNotNullParameter(it4, "it");
                VLog.Scoped logger4 = VLog.scoped("magic:cam");
                Intrinsics.checkNotNullExpressionValue(logger4, "VLog.scoped(TAG)");
                logger4.log("应用桌面");
                EventTracker.track("Z_wallpaper_preview_floating_desktop_click");
                ((LockScreenTipDialog.BitmapTarget) target).dialog.dismissAllowingStateLoss();
                LockScreenTipDialog lockScreenTipDialog4 = ((LockScreenTipDialog.BitmapTarget) target).dialog;
                Intrinsics.checkNotNullExpressionValue((Bitmap) bitmap, "bitmap");
                LockScreenTipDialog.setHomeScreenBitmap(lockScreenTipDialog4, (Bitmap) bitmap);
                LockScreenTipDialog.showAniDialog(((LockScreenTipDialog.BitmapTarget) target).dialog);
                return Unit.INSTANCE;
            case 2:
                // Apply to both the lock screen and the home screen
                View it6 = (View) o;
                Intrinsics.checkNotNullParameter(it6, "it");
                VLog.Scoped logger5 = VLog.scoped("magic:cam");
                Intrinsics.checkNotNullExpressionValue(logger5, "VLog.scoped(TAG)");
                logger5.log("应用桌面和锁屏");
                EventTracker.track("Z_wallpaper_preview_floating_lockanddesktop_click");
                ((LockScreenTipDialog.BitmapTarget) target).dialog.dismissAllowingStateLoss();
                LockScreenTipDialog lockScreenTipDialog5 = ((LockScreenTipDialog.BitmapTarget) target).dialog;
                Intrinsics.checkNotNullExpressionValue((Bitmap) bitmap, "bitmap");
                // Both setters receive the same bitmap, lock screen first, and the animation is
                // started only once afterwards.
                LockScreenTipDialog.setLockScreenBitmap(lockScreenTipDialog5, (Bitmap) bitmap);
                LockScreenTipDialog lockScreenTipDialog6 = ((LockScreenTipDialog.BitmapTarget) target).dialog;
                Intrinsics.checkNotNullExpressionValue((Bitmap) bitmap, "bitmap");
                LockScreenTipDialog.setHomeScreenBitmap(lockScreenTipDialog6, (Bitmap) bitmap);
                LockScreenTipDialog.showAniDialog(((LockScreenTipDialog.BitmapTarget) target).dialog);
                return Unit.INSTANCE;
            default:
                // Any kind other than 0, 1 or 2 throws a NullPointerException.
                throw null;
        }
    }
}
