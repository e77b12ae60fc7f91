/*
 * Drives MainActivity's wallpaper home to its About page and checks the page's rows. aboutRows
 * waits for a WallpaperFragment, presses its toolbar action, waits for exactly one
 * WallpaperAboutFragment, then waits for its five rows to be laid out, so row indices are valid.
 * The rows are the version row, which opens the console dialog tagged "ci" on the eighth tap, and
 * a row that opens an agreement page through a VIEW intent. Frames.closeAll runs after every test,
 * pairing with the Frames.launch calls.
 */
package com.mc.cpyr.lib_camera.widget;

import static cn.zandroidvck.vckctsjoy.Await.settle;
import static com.mc.cpyr.module_wallpaper.view.fragment.Frames.launch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.mc.cpyr.module_wallpaper.view.fragment.Frames;
import com.mc.cpyr.module_wallpaper.view.fragment.WallpaperFragment;
import com.mckj.openlib.databinding.OpenFragmentAboutBinding;
import com.qq.x.bv.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.props.console.ConsoleDialog;
import cn.zandroidvck.vckctsjoy.R;

@RunWith(RobolectricTestRunner.class)
public class WallpaperAboutFragmentTest {
    @After
    public void close() {
        Frames.closeAll();
    }

    /** The About page, opened by the wallpaper home's toolbar action, with its rows laid out. */
    private static RecyclerView aboutRows(MainActivity activity) {
        // The home fragment is attached asynchronously, so the toolbar click only happens once it
        // exists.
        settle(() -> activity.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof WallpaperFragment));
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof WallpaperFragment) {
                ((app.wallpaper.databinding.WallpaperFragmentMainBinding) ((WallpaperFragment) f).getBinding()).wallpaperActionButton.performClick();
            }
        }
        WallpaperAboutFragment[] about = new WallpaperAboutFragment[1];
        // peek stores each match in the array, and count() == 1 requires exactly one About
        // fragment, so about[0] is that fragment when the wait ends.
        settle(() -> activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof WallpaperAboutFragment).peek(f -> about[0] = (WallpaperAboutFragment) f).count() == 1);
        RecyclerView rows = ((OpenFragmentAboutBinding) about[0].getBinding()).list;
        // Five child views must be laid out before getChildAt(0) and getChildAt(1) can be used.
        settle(() -> rows.getChildCount() == 5);
        return rows;
    }

    @Test
    public void theToolbarActionOpensTheAboutPageWhoseRowsOpenTheirPages() {
        RecyclerView rows = aboutRows(launch(MainActivity.class, null));
        assertEquals("当前版本", ((TextView) rows.getChildAt(0).findViewById(R.id.item_title)).getText().toString());
        assertEquals("v1.0", ((TextView) rows.getChildAt(0).findViewById(R.id.item_content)).getText().toString());
        rows.getChildAt(1).performClick();
        // getNextStartedActivity removes the intent it returns, so this reads the one started by
        // the row click.
        Intent page = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertTrue(page.getDataString().endsWith("wallpaper/about/agreement.html"));
    }

    @Test
    public void sevenTapsOnTheVersionOpenNothingAndTheEighthTheConsole() {
        MainActivity activity = launch(MainActivity.class, null);
        RecyclerView rows = aboutRows(activity);
        // Seven taps must not open anything.
        for (int i = 0; i < 7; i++) {
            rows.getChildAt(0).performClick();
        }
        // Flushing pending transactions first means the absence of "ci" is real, not just a commit
        // that has not run yet.
        activity.getSupportFragmentManager().executePendingTransactions();
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("ci"));
        rows.getChildAt(0).performClick();
        // The eighth tap opens the console, which may be posted, so the check waits for it.
        settle(() -> activity.getSupportFragmentManager().findFragmentByTag("ci") instanceof ConsoleDialog);
    }
}
