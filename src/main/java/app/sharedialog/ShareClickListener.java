/*
 * One click handler type serves all three share-dialog buttons, told apart by the action code
 * passed at construction; target is cast to ShareDialogFragment in every branch.
 */
package app.sharedialog;

import android.view.View;

import app.base.common.lib.log.vlog.VLog;
import app.kits.core.common.EventTracker;

/**
 * 分享弹窗按钮点击事件监听
 */
public final class ShareClickListener implements View.OnClickListener {
    public final int action;
    public final Object target;

    public ShareClickListener(int action, Object target) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        // Action 0 is cancel: it tracks the click, sets result -1 and dismisses allowing state
        // loss. Action 1 shares to friends with type 0 and action 2 to moments with type 1; both
        // only track the click and start an asynchronous share without dismissing the dialog.
        switch (action) {
            case 0:
                EventTracker.Companion.track("Z_backgroud_save_floating_cannel_click");
                ((ShareDialogFragment) target).setResult(-1);
                ((ShareDialogFragment) target).dismissAllowingStateLoss();
                break;
            case 1:
                EventTracker.Companion.track("Z_backgroud_save_floating_contacts_click");
                ShareDialogFragment.shareScreenshot((ShareDialogFragment) target, 0);
                VLog.Scoped logger = VLog.scoped("magic:cam");
                logger.log("微信好友");
                break;
            case 2:
                EventTracker.Companion.track("Z_backgroud_save_floating_Moments_click");
                ShareDialogFragment.shareScreenshot((ShareDialogFragment) target, 1);
                break;
            default:
                throw null;
        }
    }

}
