/*
 * Checks the gallery dialog that the preview's "use now" button opens, using a fake media provider
 * that serves three photos in two folders. openFrom registers that provider under the MediaStore
 * authority and grants storage permissions. It then opens the preview through
 * ModelShowFragmentTest, taps use-now, and finds the gallery by its class's simple name used as
 * the fragment tag. It returns only once the photo grid holds three items and has bound its first
 * row, so the tests can read the adapter and click position 0 at once.
 */
package com.mc.cpyr.molule_change_background.view.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.app.feature.changebg.model.PhotoFolder;
import com.mc.cpyr.molule_change_background.view.fragment.ModelShowFragmentTest;
import com.qq.ui.changebg.ChangeBgEditActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import cn.zandroidvck.vckctsjoy.Await;

@RunWith(RobolectricTestRunner.class)
public class GalleryDialogFragmentTest {
    /** The device's photos: two in Camera, one in Screenshots. */
    public static class Photos extends ContentProvider {
        /**
         * Ignores the URI, selection and sort order and always returns the same three rows in the
         * order ids 3, 2, 1. Each row has two values, id then folder name, and MatrixCursor
         * rejects a row whose length differs from the projection's column count, so the projection
         * must name exactly two columns.
         */
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            MatrixCursor cursor = new MatrixCursor(projection);
            cursor.addRow(new Object[] {3L, "Camera"});
            cursor.addRow(new Object[] {2L, "Screenshots"});
            // Camera holds ids 3 and 1, so filtering to it leaves 2 of 3 items. Id 3 is the first
            // row, and the tap test expects it at adapter position 0.
            cursor.addRow(new Object[] {1L, "Camera"});
            return cursor;
        }

        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    /** The gallery as "use now" on the preview opens it, with the storage permission granted. */
    public static GalleryDialogFragment openFromThePreview() {
        return openFrom(null);
    }

    /** As above, from the preview that the given intent opens. */
    public static GalleryDialogFragment openFrom(Intent previewIntent) {
        // The authority must be MediaStore.AUTHORITY so that the gallery's media queries through
        // the content resolver reach Photos.
        ProviderInfo media = new ProviderInfo();
        media.authority = MediaStore.AUTHORITY;
        Robolectric.buildContentProvider(Photos.class).create(media);
        // Granted before the click, so use-now goes on to the gallery instead of the permission
        // request that useNowWithoutThePermissionSaysSo exercises.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ModelShowFragmentTest preview = new ModelShowFragmentTest();
        (previewIntent == null ? preview.openAtSecondTemplate() : preview.open(previewIntent)).btnNowUse.performClick();
        // Idling lets the dialog's fragment transaction commit; without it the tag lookup below
        // returns null.
        ShadowLooper.idleMainLooper();
        GalleryDialogFragment gallery = (GalleryDialogFragment) preview.activity.getSupportFragmentManager()
                .findFragmentByTag(GalleryDialogFragment.class.getSimpleName());
        RecyclerView grid = gallery.binding.photoList;
        // The count alone can reach 3 before layout, so the wait also needs a bound holder at
        // position 0, which callers click.
        Await.until(() -> grid.getAdapter().getItemCount() == 3 && grid.findViewHolderForAdapterPosition(0) != null);
        return gallery;
    }

    @Test
    public void useNowListsThePhotosAndAFolderFiltersThem() {
        GalleryDialogFragment gallery = openFromThePreview();
        // The gallery carries the name of the template the preview was opened at, here the second
        // one.
        assertEquals("森林", gallery.currentImageName);
        FragmentActivity activity = gallery.requireActivity();

        // Tapping the title opens the folder dialog and dims the activity window to alpha 0.7.
        // Picking a folder closes the dialog and restores alpha 1.
        gallery.binding.titleLayout.performClick();
        assertTrue(gallery.dialog.isShowing());
        assertEquals(0.7f, activity.getWindow().getAttributes().alpha, 0.01f);
        // The folder at index 1 is asserted to be Camera, and selecting it shrinks the grid from 3
        // photos to its 2 and puts its name in the title.
        PhotoFolder camera = gallery.getViewModel().folders.getValue().get(1);
        assertEquals("Camera", camera.name);
        gallery.dialog.imageFoldersAdapter.itemListener.onFolderSelected(camera);
        ShadowLooper.idleMainLooper();
        assertEquals(2, gallery.binding.photoList.getAdapter().getItemCount());
        assertEquals("Camera", gallery.binding.title.getText().toString());
        assertFalse(gallery.dialog.isShowing());
        assertEquals(1f, activity.getWindow().getAttributes().alpha, 0.01f);
    }

    @Test
    public void aPhotoTapOpensTheEditorWithThePhotoAndTheTemplate() {
        GalleryDialogFragment gallery = openFromThePreview();
        // Position 0 holds id 3, so the editor intent's data is that photo's URI. The current
        // template's image path goes along as the current_image_url extra.
        gallery.binding.photoList.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent editor = shadowOf(gallery.requireActivity()).getNextStartedActivity();
        assertEquals(ChangeBgEditActivity.class.getName(), editor.getComponent().getClassName());
        assertEquals(photoUri(3), editor.getData());
        assertTrue(editor.getStringExtra("current_image_url").endsWith("img/changebg/forest.png"));
    }

    /**
     * Appends the id to the external images URI, so photoUri(3) ends in /3.
     */
    private static Uri photoUri(long id) {
        return android.content.ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id);
    }
}
