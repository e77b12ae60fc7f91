package com.mc.cpyr.module_wallpaper.view.fragment;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** Test helpers: activities that are closed after the test, and waiting with the main looper's clock going. */
public final class Frames {
    private static final List<ActivityController<?>> OPEN = new ArrayList<>();

    private Frames() {
    }

    /** Starts an activity up to resumed; closeAll() ends it (static state such as the online config outlives a test). */
    public static <T extends Activity> T launch(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent);
        OPEN.add(controller);
        return controller.setup().get();
    }

    public static void closeAll() {
        OPEN.forEach(ActivityController::close);
        OPEN.clear();
    }

    /** Runs the main looper with its clock going (frames, layout, delayed posts) until the condition holds. */
    public static void settle(BooleanSupplier condition) {
        for (int i = 0; i < 300; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("condition not met in 15 s");
    }
}
