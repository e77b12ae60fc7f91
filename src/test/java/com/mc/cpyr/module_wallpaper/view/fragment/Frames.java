/*
 * Keeps every ActivityController that launch builds in a static list, so a test's After hook can
 * call closeAll and end every activity started during that test.
 */
package com.mc.cpyr.module_wallpaper.view.fragment;

import android.app.Activity;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** Test helper: activities that are closed after the test. */
public final class Frames {
    /**
     * Static so tests in several classes share one list; closeAll clears it afterwards, so no
     * controller is closed twice.
     */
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
}
