/*
 * Exercises ChangeBgEditActivity, opened on a content image with a current_image_url extra,
 * through its panels, its gallery picker, its template strip and its share paths. The open helper
 * keeps the built activity in a field and returns the binding from the activity's static
 * getBinding. Each test therefore clicks views directly, then reads results from view models
 * fetched with the activity as owner. ViewModelProvider returns the instance the activity's store
 * already holds under the class's default key, so the NewInstanceFactory is used only when no such
 * instance exists yet.
 */
package com.qq.ui.changebg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import androidx.core.graphics.ColorUtils;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.app.common.ui.shared.viewmodel.SelectionViewModel;
import com.app.common.ui.databinding.ChangeBgThumbnailFragmentBinding;
import com.app.feature.changebg.ui.viewmodel.EditViewModel;
import com.mc.cpyr.molule_change_background.view.dialog.GalleryDialogFragment;
import com.mc.cpyr.molule_change_background.view.dialog.GalleryDialogFragmentTest;
import com.mc.cpyr.molule_change_background.view.fragment.ThumbnailFragment;
import com.qq.ui.changebg.databinding.ChangeBgActivityEditBinding;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import app.sharedialog.ShareDialogFragment;
import cn.zandroidvck.vckctsjoy.Await;
import cn.zandroidvck.vckctsjoy.R;
import cn.zandroidvck.vckctsjoy.net.Api;

@RunWith(RobolectricTestRunner.class)
public class ChangeBgEditActivityTest {
    private ChangeBgEditActivity activity;

    private ChangeBgActivityEditBinding open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChangeBgEditActivity.class)
                .setData(Uri.parse("content://media/external/images/media/1"))
                .putExtra("current_image_url", Api.baseUrl + "img/changebg/sea.png");
        activity = Robolectric.buildActivity(ChangeBgEditActivity.class, intent).setup().get();
        return ChangeBgEditActivity.getBinding(activity);
    }

    @Test
    public void backAsksOnTheEditingPanelAndClosesFromTheSavedOne() {
        ChangeBgActivityEditBinding binding = open();
        // Panel 3 starts hidden, so this back press comes from the editing panel and must ask
        // before closing.
        assertEquals(View.INVISIBLE, binding.llPart3.getVisibility());
        activity.onBackPressed();
        android.app.Dialog exit = ShadowDialog.getLatestDialog();
        assertTrue(exit.isShowing());
        assertEquals(activity.getString(R.string.change_bg_exit_tip2),
                ((android.widget.TextView) exit.findViewById(android.R.id.message)).getText().toString());
        // The dialog is only shown and never confirmed, so the activity stays open.
        assertFalse(activity.isFinishing());

        // Save and Continue toggle between panel 1 and panel 3, and the sticker view's lock
        // follows panel 3.
        binding.btnSave.performClick();
        assertEquals(View.VISIBLE, binding.llPart3.getVisibility());
        assertTrue(binding.stickerView.locked);
        binding.btnContinue.performClick();
        assertEquals(View.VISIBLE, binding.llPart1.getVisibility());
        assertEquals(View.INVISIBLE, binding.llPart3.getVisibility());
        assertFalse(binding.stickerView.locked);
        binding.btnSave.performClick();
        // Once panel 3 is showing again, back closes the activity straight away, without a dialog.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void addPicksAPhotoIntoTheEditor() {
        // Reuses GalleryDialogFragmentTest's setup so the gallery has photos to list; the photo at
        // position 1 is expected to come from the Screenshots folder.
        GalleryDialogFragmentTest.openFromThePreview();
        ChangeBgActivityEditBinding binding = open();
        binding.btnAdd.performClick();
        // The dialog fragment is added by a posted transaction, so the main looper is idled before
        // the fragment is looked up by tag.
        ShadowLooper.idleMainLooper();
        GalleryDialogFragment gallery = (GalleryDialogFragment) activity.getSupportFragmentManager().findFragmentByTag("GalleryDialogFragment");
        RecyclerView grid = gallery.binding.photoList;
        // Rows bind only after the grid loads and lays out, so the test polls until position 1 has
        // a holder.
        Await.until(() -> grid.findViewHolderForAdapterPosition(1) != null);
        grid.findViewHolderForAdapterPosition(1).itemView.performClick();
        ShadowLooper.idleMainLooper();
        EditViewModel edit = new ViewModelProvider(activity, new ViewModelProvider.NewInstanceFactory()).get(EditViewModel.class);
        assertEquals("Screenshots", edit.photo.getValue().getFolder());
        // Picking a photo also dismisses the gallery dialog.
        assertFalse(gallery.isAdded());
    }

    @Test
    public void theStripOfTheTemplatesCategoryPublishesTheChosenBackground() {
        open();
        // The thumbnail strip is added to the ll_part2 container after setup, so the test waits
        // for it to appear.
        Await.until(() -> activity.getSupportFragmentManager().findFragmentById(R.id.ll_part2) != null);
        ThumbnailFragment strip = (ThumbnailFragment) activity.getSupportFragmentManager().findFragmentById(R.id.ll_part2);
        RecyclerView row = ((ChangeBgThumbnailFragmentBinding) strip.getBinding()).recycleView;
        Await.until(() -> row.findViewHolderForAdapterPosition(1) != null);
        row.findViewHolderForAdapterPosition(1).itemView.performClick();
        SelectionViewModel selection = new ViewModelProvider(activity, new ViewModelProvider.NewInstanceFactory()).get(SelectionViewModel.class);
        // Position 1 in the strip is the forest template, and its full URL becomes the selected
        // key.
        assertEquals(Api.baseUrl + "img/changebg/forest.png", selection.selectedKey.getValue());
    }

    @Test
    public void shareInThisPackageOnlySaysItIsNotSupported() {
        ChangeBgActivityEditBinding binding = open();
        // Share is clicked from the saved panel after Save; in this package it only shows a toast.
        binding.btnSave.performClick();
        binding.btnShare.performClick();
        assertEquals("暂不支持分享功能", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theShareDialogsTwoTargetsShareTheSavedPicture() {
        ChangeBgActivityEditBinding binding = open();
        binding.btnSave.performClick();
        // The dialog is shown directly rather than through btnShare, because that button only
        // shows a toast here.
        ShareDialogFragment share = new ShareDialogFragment();
        share.showDialog(activity.getSupportFragmentManager(), "shareDialog");
        ShadowLooper.idleMainLooper();
        // A non-null drawable proves that a picture was set in the dialog's share preview.
        assertNotNull(((ImageView) share.binding.layoutShare.findViewById(R.id.image_share)).getDrawable());
        for (View view : new View[] {share.binding.shareFriends, share.binding.shareMoments, share.binding.cancel}) {
            android.widget.Button label = (android.widget.Button) view;
            // Each button's text colour must contrast with its tinted background, at the button's
            // current state, by more than 3:1, the WCAG minimum for large text. A state missing
            // from the tint list falls back to 0, which is transparent.
            assertTrue(ColorUtils.calculateContrast(label.getCurrentTextColor(), label.getBackgroundTintList().getColorForState(label.getDrawableState(), 0)) > 3);
        }
        share.binding.shareFriends.performClick();
        // Each share writes one log line under the SocialManager tag, possibly later and from
        // another thread, so the count is polled after each click.
        Await.until(() -> ShadowLog.getLogsForTag("SocialManager").size() == 1);
        share.binding.shareMoments.performClick();
        Await.until(() -> ShadowLog.getLogsForTag("SocialManager").size() == 2);
        String friends = ShadowLog.getLogsForTag("SocialManager").get(0).msg;
        String path = new File(activity.getFilesDir(), "share.jpg").getAbsolutePath();
        // The friends target shares share.jpg from the files directory with shareTo=0; the moments
        // target differs by shareTo=1.
        assertEquals("share {imagePath=" + path + ", platform=1, shareTo=0, shareType=0, type=0}", friends);
        assertTrue(ShadowLog.getLogsForTag("SocialManager").get(1).msg.contains("shareTo=1"));
        // The saved picture must exist on disk and be non-empty, not just be named in the log.
        assertTrue(new File(path).length() > 0);
    }
}
