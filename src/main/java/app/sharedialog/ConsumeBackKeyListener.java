/*
 * Consumes every back-key event sent to a dialog, both press and release, so back never closes it;
 * other keys pass through.
 */
package app.sharedialog;

import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * 拦截back键
 */
public final class ConsumeBackKeyListener implements DialogInterface.OnKeyListener {
    @Override
    public final boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
        return i == KeyEvent.KEYCODE_BACK;
    }
}
