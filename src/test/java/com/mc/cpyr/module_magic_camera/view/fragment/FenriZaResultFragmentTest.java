/*
 * Drives the age-change result page under Robolectric by posting a result event to the
 * MagicCameraState singleton, starting MagicResultActivity and then clicking through the
 * fragment's result layout. The helpers build on each other: open posts the state and builds the
 * host, unlocked feeds it a PNG encoding of PHOTO and waits for variant 1's picture, and thumb,
 * tap and shown read views through the binding. The pictures and the page's item list arrive
 * asynchronously, so every check that depends on them first polls with Await. Because the state is
 * a singleton, a later setValue of the same event reaches the live page again and rebuilds its
 * list.
 */
package com.mc.cpyr.module_magic_camera.view.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.util.Base64;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.mc.cpyr.module_magic_camera.view.activity.MagicResultActivity;

import java.io.ByteArrayOutputStream;
import java.time.Duration;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.fenriza.databinding.MagicLayoutResultBinding;
import app.fenriza.feature.data.config.FenriZaConfig;
import app.fenriza.feature.ui.model.FenriZaItem;
import cn.zandroidvck.vckctsjoy.Await;
import cn.zandroidvck.vckctsjoy.R;
import shared.base.kit.common.ext.state.AdState;
import shared.magic.camera.data.FaceType;
import shared.magic.camera.data.MagicCameraState;
import shared.magic.camera.ui.dialog.popup.NewUserGuideDialog;

@RunWith(RobolectricTestRunner.class)
public class FenriZaResultFragmentTest {
    /**
     * A single 40 by 60 bitmap shared by all tests; the width and height checks on results and on
     * the gallery write compare against these dimensions.
     */
    private static final Bitmap PHOTO = Bitmap.createBitmap(40, 60, Bitmap.Config.ARGB_8888);

    /** The result page as the capture page opens it: the unlocked picture posted, then its host started. */
    private static FenriZaResultFragment open(String img) {
        // The face type and the event are set before the host is built, so both are already
        // present when the activity runs through setup().
        MagicCameraState.INSTANCE.setFaceType(FaceType.AGE_CHANGE);
        MagicCameraState.INSTANCE.getResultEvent().setValue(new AdState(true, new FenriZaConfig(PHOTO, img, FaceType.AGE_CHANGE)));
        MagicResultActivity host = Robolectric.buildActivity(MagicResultActivity.class).setup().get();
        // The cast assumes the host places FenriZaResultFragment in android.R.id.content; a
        // missing fragment would show up as a null in the first caller.
        return (FenriZaResultFragment) host.getSupportFragmentManager().findFragmentById(android.R.id.content);
    }

    private static FenriZaResultFragment unlocked() {
        // The picture string is Base64 of a lossless PNG of PHOTO, with NO_WRAP so no line breaks
        // are inserted, which is why the page's result keeps the 40 by 60 size asserted later.
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        PHOTO.compress(Bitmap.CompressFormat.PNG, 100, png);
        FenriZaResultFragment page = open(Base64.encodeToString(png.toByteArray(), Base64.NO_WRAP));
        // Index 1 is the variant checked first; its image is filled in asynchronously, so the
        // tests wait on it rather than on layout.
        Await.until(() -> page.getItems().get(1).getImage() != null);
        return page;
    }

    private static MagicLayoutResultBinding ui(FenriZaResultFragment page) {
        return page.getBinding().cameraResultInc;
    }

    /** The strip's thumbnail at the position, once laid out. */
    private static View thumb(FenriZaResultFragment page, int position) {
        // Advancing the main looper 50 ms lets the RecyclerView lay out and bind its holders;
        // findViewHolderForAdapterPosition returns null for a position not yet laid out.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        return ui(page).cameraResultList.findViewHolderForAdapterPosition(position).itemView;
    }

    private static void tap(FenriZaResultFragment page, int position) {
        thumb(page, position).performClick();
    }

    private static Bitmap shown(FenriZaResultFragment page) {
        // Going through BitmapDrawable lets assertSame prove the ImageView shows the very bitmap
        // held by an item.
        return ((BitmapDrawable) ui(page).cameraResultIv.getDrawable()).getBitmap();
    }

    @Test
    public void theUnlockedPictureAndTheVideoButtonGetTheServersResultInPlaceOfTheBlurredPhoto() {
        FenriZaResultFragment page = unlocked();
        assertEquals(5, page.getItems().size());
        assertEquals("80岁的我", page.getItems().get(1).getTitle());
        FenriZaItem.FenriZaSourceImage result = page.getItems().get(1).getImage();
        assertTrue(result.getReady());
        assertEquals(40, result.getBitmap().getWidth());
        assertEquals(60, result.getBitmap().getHeight());
        assertSame(result.getBitmap(), shown(page));
        assertEquals(View.GONE, ui(page).cameraResultTipsGroup.getVisibility());
        assertEquals(View.VISIBLE, ui(page).cameraResultBtnGroup.getVisibility());
        assertEquals("看视频马上解锁", ui(page).cameraResultLookVideoBtn.getText().toString());

        // Selecting variant 2 before pressing the video button, then comparing that variant's
        // bitmap with the shown one, shows the button acts on the current selection and not on
        // index 1.
        tap(page, 2);
        ui(page).cameraResultLookVideoBtn.performClick();
        Await.until(() -> page.getItems().get(2).getImage() != null);
        assertSame(page.getItems().get(2).getImage().getBitmap(), shown(page));
    }

    @Test
    public void aVariantIsHighlightedAndShowsItsResultOrTheBlurredPhoto() {
        FenriZaResultFragment page = unlocked();
        tap(page, 2);
        assertTrue(page.getItems().get(2).getSelected());
        assertFalse(page.getItems().get(1).getSelected());
        assertTrue(thumb(page, 2).isSelected());
        assertEquals(View.GONE, ui(page).cameraResultBtnGroup.getVisibility());
        assertEquals(View.VISIBLE, ui(page).cameraResultTipsGroup.getVisibility());
        tap(page, 1);
        assertSame(page.getItems().get(1).getImage().getBitmap(), shown(page));
        assertEquals(View.VISIBLE, ui(page).cameraResultBtnGroup.getVisibility());
        // ShadowLog captures the EventTracker tag; only messages starting with Z_aged_ are kept,
        // so other logging cannot break the check that the two taps were tracked in order.
        assertEquals(List.of("Z_aged_70_click", "Z_aged_80_click"), ShadowLog.getLogsForTag("EventTracker").stream()
                .map(l -> l.msg).filter(e -> e.startsWith("Z_aged_")).collect(Collectors.toList()));
    }

    @Test
    public void saveWritesTheSelectedResultToTheGalleryAfterTheListIsRebuilt() {
        FenriZaResultFragment page = unlocked();
        tap(page, 2);
        // Re-posting the current value makes LiveData notify its observers again, which rebuilds
        // the item list; the test waits for index 1's image once more before saving.
        MagicCameraState.INSTANCE.getResultEvent().setValue(MagicCameraState.INSTANCE.getResultEvent().getValue());
        Await.until(() -> page.getItems().get(1).getImage() != null);
        ByteArrayOutputStream gallery = new ByteArrayOutputStream();
        // The content resolver shadow routes writes for this URI into the gallery stream, so the
        // decode below sees exactly the bytes the page wrote.
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver())
                .registerOutputStream(Uri.parse(MediaStore.Images.Media.EXTERNAL_CONTENT_URI + "/1"), gallery);
        ui(page).cameraResultSaveBtn.performClick();
        // The saved flag is awaited on item 1, the item the save button acts on once the list has
        // been rebuilt.
        Await.until(() -> page.getItems().get(1).getSaved());
        assertEquals("已保存", ui(page).cameraResultSaveBtn.getText().toString());
        Bitmap written = BitmapFactory.decodeByteArray(gallery.toByteArray(), 0, gallery.size());
        assertEquals(40, written.getWidth());
        assertEquals(60, written.getHeight());
        assertTrue(page.getParentFragmentManager().findFragmentByTag("ToastDialog") != null);
    }

    @Test
    public void aFaceCheckFailureShowsTheTipsWhoseButtonClosesThePage() {
        FenriZaResultFragment page = open("");
        // The tips dialog is added later through the parent manager, so the test polls for its tag
        // before clicking its button, then waits for the activity to finish.
        Await.until(() -> page.getParentFragmentManager().findFragmentByTag("TipsDialog") != null);
        DialogFragment tips = (DialogFragment) page.getParentFragmentManager().findFragmentByTag("TipsDialog");
        tips.requireView().findViewById(R.id.featureTipsBtn).performClick();
        Await.until(() -> page.requireActivity().isFinishing());
    }

    @Test
    public void backShowsTheOtherEffectsAndClosingThemLeavesThePage() {
        FenriZaResultFragment page = unlocked();
        page.requireActivity().onBackPressed();
        // onBackPressed only queues the dialog's transaction; executing pending transactions
        // commits it so findFragmentByTag sees NewUserGuideDialog at once.
        page.getParentFragmentManager().executePendingTransactions();
        NewUserGuideDialog guide = (NewUserGuideDialog) page.getParentFragmentManager().findFragmentByTag("NewUserGuideDialog");
        // The guide's list is expected to hold three entries, and the activity must stay alive
        // until the guide's close button is clicked, which finishes it.
        assertEquals(3, ((RecyclerView) guide.requireView().findViewById(R.id.fenriZaList)).getAdapter().getItemCount());
        assertFalse(page.requireActivity().isFinishing());
        guide.requireView().findViewById(R.id.camera_recommend_close).performClick();
        assertTrue(page.requireActivity().isFinishing());
    }
}
