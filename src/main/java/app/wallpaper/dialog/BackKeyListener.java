package app.wallpaper.dialog;

import android.content.DialogInterface;
import android.view.KeyEvent;

public final class BackKeyListener implements DialogInterface.OnKeyListener {
    // Consumes the back key so it does not close the dialog.
    @Override
    public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
        // 4 is KEYCODE_BACK; both down and up are consumed, other keys pass on.
        return keyCode == 4;
    }
}
