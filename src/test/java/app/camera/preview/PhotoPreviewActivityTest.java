/*
 * Robolectric tests of PhotoPreviewActivity. The shutter and the gallery each hand a picture to
 * MagicResultActivity through MagicCameraState. That singleton carries the chosen FaceType in and
 * exposes the result event, whose AdState holds the FenriZaConfig. The flash button works only on
 * the back camera, and its state is logged when the shutter fires.
 */
package app.camera.preview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;

import com.mc.cpyr.module_magic_camera.view.activity.MagicResultActivity;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import app.fenriza.feature.data.config.FenriZaConfig;
import cn.zandroidvck.vckctsjoy.Await;
import cn.zandroidvck.vckctsjoy.R;
import shared.base.kit.common.ext.state.AdState;
import shared.magic.camera.data.FaceType;
import shared.magic.camera.data.MagicCameraState;

@RunWith(RobolectricTestRunner.class)
public class PhotoPreviewActivityTest {
    @Test
    public void theShutterTakesAFrameToTheResultPage() {
        // The permission is granted on the shadow application before the activity is built, so the
        // camera checks during setup pass.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // Set before creation; the test expects it back unchanged as config.type.
        MagicCameraState.INSTANCE.setFaceType(FaceType.CARTOON);
        PhotoPreviewActivity preview = Robolectric.buildActivity(PhotoPreviewActivity.class).setup().get();
        preview.findViewById(R.id.camera_preview_shutter).performClick();
        // The result page is started asynchronously. peek waits without consuming the intent, and
        // getNextStartedActivity then consumes it.
        Await.until(() -> shadowOf(preview).peekNextStartedActivity() != null);
        assertEquals(MagicResultActivity.class.getName(), shadowOf(preview).getNextStartedActivity().getComponent().getClassName());
        FenriZaConfig config = (FenriZaConfig) ((AdState) MagicCameraState.INSTANCE.getResultEvent().getValue()).getConfig();
        assertEquals(720, config.image.getWidth());
        assertEquals(1280, config.image.getHeight());
        assertEquals(FaceType.CARTOON, config.type);
        assertTrue(!config.getImg().isEmpty());
        // After handing off, the preview finishes itself.
        assertTrue(preview.isFinishing());
    }

    @Test
    public void theFlashIsOnlyForTheBackCameraAndPulsesAtTheShutter() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        PhotoPreviewActivity preview = Robolectric.buildActivity(PhotoPreviewActivity.class).setup().get();
        View flash = preview.findViewById(R.id.camera_preview_flash);
        // The activity starts on the front camera, so the first click only shows the no-flash
        // toast and leaves the button unselected.
        flash.performClick();
        assertEquals("前置摄像头没有闪光灯模式", ShadowToast.getTextOfLatestToast());
        assertFalse(flash.isSelected());
        // After switching to the back camera, the same click selects the flash.
        preview.findViewById(R.id.camera_preview_switch).performClick();
        flash.performClick();
        assertTrue(flash.isSelected());
        preview.findViewById(R.id.camera_preview_shutter).performClick();
        // The shutter logs the facing and flash mode at capture under tag magic:cam. Here the back
        // camera with the flash on gives mFlashMode = 1.
        assertTrue(ShadowLog.getLogsForTag("magic:cam").stream().anyMatch(l -> l.msg.equals("mFacingFront = false, mFlashMode = 1")));
        // Switching back to the front camera deselects the flash.
        preview.findViewById(R.id.camera_preview_switch).performClick();
        assertFalse(flash.isSelected());
    }

    @Test
    public void aGalleryPictureGoesToTheResultPage() throws Exception {
        // A real 30x50 PNG is written so the returned Uri resolves to a decodable file.
        File picture = File.createTempFile("gallery", ".png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(30, 50, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        PhotoPreviewActivity preview = Robolectric.buildActivity(PhotoPreviewActivity.class).setup().get();
        preview.findViewById(R.id.camera_preview_gallery).performClick();
        // The pick request is captured here so receiveResult can answer it as if the user chose
        // the temp file.
        Intent pick = shadowOf(preview).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        shadowOf(preview).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        assertEquals(MagicResultActivity.class.getName(), shadowOf(preview).getNextStartedActivity().getComponent().getClassName());
        FenriZaConfig config = (FenriZaConfig) ((AdState) MagicCameraState.INSTANCE.getResultEvent().getValue()).getConfig();
        // Width 30 shows that the gallery picture reaches the config at its own size, not the
        // 720-wide camera frame.
        assertEquals(30, config.image.getWidth());
    }
}
