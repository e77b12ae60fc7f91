/*
 * Runnable that counts its own runs and opens the console dialog once enough have happened. The
 * count is never reset, so the eighth run and every later run each show a new dialog.
 */
package app.props.console;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import kotlin.jvm.internal.Intrinsics;

public final class DelayedConsoleShower implements Runnable {
    public final FragmentActivity activity;
    public int tickCount;
    public final int threshold;

    public DelayedConsoleShower(FragmentActivity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        this.activity = activity;
        // The number of runs needed before the dialog appears.
        this.threshold = 8;
    }

    @Override
    public void run() {
        int count = this.tickCount + 1;
        this.tickCount = count;
        if (count >= this.threshold) {
            // Skips showing the dialog when the activity is already destroyed, because its
            // fragment manager can no longer host a dialog. The tick still counts.
            if (!this.activity.isDestroyed()) {
                FragmentManager supportFragmentManager = this.activity.getSupportFragmentManager();
                Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "activity.getSupportFragmentManager()");
                // The dialog is shown under the tag "ci", and each result it emits goes to
                // ConsoleResultAction.
                new ConsoleDialog().showForResult(supportFragmentManager, "ci").subscribe(ConsoleResultAction.INSTANCE::invoke);
            }
        }
    }
}
