/*
 * Opens the template preview, a ModelShowFragment in ModelMainActivity, either through the real
 * category grid or from a given intent. The tests check its pager and the use-now permission path.
 * open builds the activity from the intent, idles the main looper so the fragment attaches, and
 * reads it back from the content container. The activity field keeps the last activity built,
 * which lets the gallery test reach its fragment manager after tapping use-now.
 */
package com.mc.cpyr.molule_change_background.view.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;

import com.mc.cpyr.module.databinding.ChangeBgFragmentModelShowBinding;
import com.qq.changebg.main.BackgroundChangeActivityTest;
import com.qq.changebg.model.ModelMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ModelShowFragmentTest {
    /**
     * Set by open and null until then, so read it only after opening the preview.
     */
    public ModelMainActivity activity;

    /** The preview as a tap on the second template of the first category opens it. */
    public ChangeBgFragmentModelShowBinding openAtSecondTemplate() {
        // Clicks position 1 in the first category's grid. The application's next started activity
        // is the preview intent that click produced, and taking it removes it from the queue.
        BackgroundChangeActivityTest.firstGrid(BackgroundChangeActivityTest.open())
                .findViewHolderForAdapterPosition(1).itemView.performClick();
        return open(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    public ChangeBgFragmentModelShowBinding open(Intent preview) {
        activity = Robolectric.buildActivity(ModelMainActivity.class, preview).setup().get();
        ShadowLooper.idleMainLooper();
        // The preview is found as the fragment in the content container, which is why the looper
        // is idled just above.
        ModelShowFragment page = (ModelShowFragment) activity.getSupportFragmentManager().findFragmentById(android.R.id.content);
        return page.binding();
    }

    @Test
    public void thePreviewPagesThroughTemplatesAndTheAdPage() {
        ChangeBgFragmentModelShowBinding binding = openAtSecondTemplate();
        assertEquals("森林", binding.title.getText().toString());
        // The pager has four pages and starts at index 1, the template that was tapped.
        assertEquals(1, binding.imageViewPager.getCurrentItem());
        assertEquals(4, binding.imageViewPager.getAdapter().getItemCount());

        // Index 3 is the last page, where use-now and the tips are hidden. Moving back to index 2
        // shows a template again, with its title and a visible button.
        binding.imageViewPager.setCurrentItem(3, false);
        assertEquals(View.INVISIBLE, binding.btnNowUse.getVisibility());
        assertEquals(View.INVISIBLE, binding.tvModelShowTips.getVisibility());
        binding.imageViewPager.setCurrentItem(2, false);
        assertEquals("日落", binding.title.getText().toString());
        assertEquals(View.VISIBLE, binding.btnNowUse.getVisibility());
    }

    @Test
    public void useNowWithoutThePermissionSaysSo() {
        ChangeBgFragmentModelShowBinding binding = openAtSecondTemplate();
        // With no permission granted, the click requests READ_EXTERNAL_STORAGE first. The test
        // answers with two denials, and the activity shows a toast after the looper runs.
        binding.btnNowUse.performClick();
        ShadowLooper.idleMainLooper();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(Manifest.permission.READ_EXTERNAL_STORAGE, request.requestedPermissions[0]);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[] {PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        ShadowLooper.idleMainLooper();
        assertEquals("没有读写权限", ShadowToast.getTextOfLatestToast());
    }
}
