/*
 * Tests the console dialog and FirstDayGate. The first test swaps ConfigState.source for a copy
 * with chosen scene switches and checks the status lines and buttons. @After closes every launched
 * frame and puts the saved config back. The second test shows that FirstDayGate caches its answer
 * until the cache is cleared.
 */
package app.props.console;

import static cn.zandroidvck.vckctsjoy.Await.settle;
import static com.mc.cpyr.module_wallpaper.view.fragment.Frames.launch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.mc.cpyr.module_wallpaper.view.fragment.Frames;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.kits.core.common.ConfigState;

@RunWith(RobolectricTestRunner.class)
public class OlConsoleFragmentTest {
    /**
     * Set only by the first test; it stays null in the second, so close skips the restore there.
     */
    private JSONObject config;

    @After
    public void close() {
        Frames.closeAll();
        if (config != null) {
            ConfigState.source.setValue(config);
        }
    }

    /**
     * Walks the tree depth first. Buttons are TextViews, so their labels are collected alongside
     * the status lines.
     */
    private static void texts(View view, List<String> out) {
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    private static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        texts(view, out);
        return out;
    }


    @Test
    public void theItemsShowTheConfigAndTheButtonsRefreshAndSync() throws Exception {
        // Clears the cached answer so the console recomputes the first-day line.
        FirstDayGate.cache.set(null);
        settle(() -> ConfigState.source.getValue() != null);
        config = ConfigState.source.getValue();
        // The copy via toString keeps the saved config untouched. The added scenes are expected to
        // render as "battery: on" and "power: off".
        ConfigState.source.setValue(new JSONObject(config.toString()).put("scenes", new JSONObject()
                .put("battery", new JSONObject().put("on", true)).put("power", new JSONObject().put("on", false))));
        FragmentActivity activity = launch(FragmentActivity.class, null);
        new ConsoleDialog().showForResult(activity.getSupportFragmentManager(), "ci");
        settle(() -> activity.getSupportFragmentManager().findFragmentByTag("ci") != null);
        // The dialog's first child fragment holds the page of items and buttons.
        View page = ((ConsoleDialog) activity.getSupportFragmentManager().findFragmentByTag("ci")).getChildFragmentManager()
                .getFragments().get(0).requireView();
        // Waits because the items are filled in after the page appears.
        settle(() -> texts(page).contains("battery: on") && texts(page).contains("power: off"));
        assertTrue(texts(page).contains("unlock: off"));
        assertTrue(texts(page).contains("first delay: off, first day: true"));

        // The page is a ViewGroup whose child 1 refreshes and child 3 syncs, as the toast and the
        // "synced: true" line show.
        ViewGroup buttons = (ViewGroup) page;
        buttons.getChildAt(1).performClick();
        assertEquals("ol refreshing", ShadowToast.getTextOfLatestToast());
        buttons.getChildAt(3).performClick();
        settle(() -> texts(page).contains("synced: true"));
    }

    @Test
    public void theFirstDayGateAnswersFromTheStoredFirstLaunchForThreeHours() {
        FirstDayGate.cache.set(null);
        assertTrue(FirstDayGate.isFirstDayOfLaunch());
        // Moves the stored first launch two days back. The next call still answers true because
        // the earlier answer is cached.
        MMKV.defaultMMKV().putLong("app_boot_time", System.currentTimeMillis() - TimeUnit.DAYS.toMillis(2));
        assertTrue(FirstDayGate.isFirstDayOfLaunch());
        // Clearing the cache makes the gate read the stored time again, now two days old, so it
        // answers false.
        FirstDayGate.cache.set(null);
        assertFalse(FirstDayGate.isFirstDayOfLaunch());
    }
}
