/*
 * Both helpers share loop. It runs up to 500 rounds, each made of one looper step, a condition
 * check and a 20 ms real sleep, which gives about 10 s of wall time before the test fails with an
 * AssertionError.
 */
package cn.zandroidvck.vckctsjoy;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Runs the main looper until a condition holds (work done on other threads posts back to it). */
public final class Await {
    private Await() {
    }

    public static void until(BooleanSupplier condition) {
        loop(condition, () -> shadowOf(Looper.getMainLooper()).idle());
    }

    /** As until, letting 100 ms of the looper's clock pass at each step, so that delays and timers run too. */
    public static void settle(BooleanSupplier condition) {
        loop(condition, () -> shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)));
    }

    private static void loop(BooleanSupplier condition, Runnable step) {
        // The step runs before the check, so even a condition that is already true gets one looper
        // pass.
        for (int i = 0; i < 500; i++) {
            step.run();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                // The real sleep lets background threads progress while the main looper is paused.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // An interrupt is turned into a test failure rather than being swallowed.
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("condition not met in 10 s");
    }
}
