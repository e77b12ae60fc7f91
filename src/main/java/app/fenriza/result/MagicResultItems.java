/*
 * Builds the list of result items shown for a FenriZaConfig. The config's type ordinal picks a
 * fixed set: the user's image first, followed by generated pictures decoded from drawables, each
 * with a label and a numeric value. When the config has no image, a default drawable is decoded
 * through getAppResources, which needs AppComponentHolder.baseAppComponent to be initialized
 * first. Unknown ordinals and a null config both give an empty list.
 */
package app.fenriza.result;

import kotlin.jvm.internal.Intrinsics;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import app.base.lib.core.app.di.BaseAppComponent;
import app.base.lib.core.app.config.AppComponentHolder;
import app.common.util.bitmap.BindingMessages;
import app.fenriza.feature.data.config.FenriZaConfig;
import app.fenriza.feature.ui.model.FenriZaItem;
import app.fenriza.feature.ui.model.FenriZaItem.FenriZaSourceImage;

import cn.zandroidvck.vckctsjoy.R;

import java.util.ArrayList;
import java.util.List;

public final class MagicResultItems {

    public static final List<FenriZaItem> buildItems(FenriZaConfig fenriZaConfig) {
        // A null config gives a new, empty, mutable list rather than null.
        if (null == fenriZaConfig) {
            return new ArrayList<>();
        }
        Bitmap bitmap;
        FenriZaSourceImage sourceImage;
        ArrayList<FenriZaItem> list;
        // Ordinals 0 to 3 give 5, 4, 2 and 3 items; e.g. ordinal 0 gives the original plus ages
        // 80, 70, 60 and 50 in descending order.
        switch (fenriZaConfig.type.ordinal()) {
            case 0:
                bitmap = fenriZaConfig.image;
                if (bitmap == null) {
                    // Only here, when the config carries no image, are app resources needed.
                    bitmap = BitmapFactory.decodeResource(getAppResources(), R.drawable.magic_camera_result_iv_nor_bg);
                }
                sourceImage = new FenriZaSourceImage(true, bitmap);
                list = new ArrayList<>();
                // Throws NullPointerException if the fallback decode returned null, so no item is
                // built around a null bitmap.
                Intrinsics.checkNotNullExpressionValue(bitmap, "avatar");
                // The first item always carries the FenriZaSourceImage; every generated item
                // passes null there.
                list.add(new FenriZaItem(bitmap, "原图", 0L, false, false, sourceImage));
                // Only this second item passes true as the fourth argument.
                list.add(new FenriZaItem(BindingMessages.decodeBitmap(R.drawable.magic_camera_result_age_80, "BitmapFactory.decodeReso\u2026_age_80\n                )"), "80岁的我", 80L, true, false, null));
                list.add(new FenriZaItem(BindingMessages.decodeBitmap(R.drawable.magic_camera_result_age_70, "BitmapFactory.decodeReso\u2026_age_70\n                )"), "70岁的我", 70L, false, false, null));
                list.add(new FenriZaItem(BindingMessages.decodeBitmap(R.drawable.magic_camera_result_age_60, "BitmapFactory.decodeReso\u2026_age_60\n                )"), "60岁的我", 60L, false, false, null));
                list.add(new FenriZaItem(BindingMessages.decodeBitmap(R.drawable.magic_camera_result_age_50, "BitmapFactory.decodeReso\u2026_age_50\n                )"), "50岁的我", 50L, false, false, null));
                return list;
            // Ordinal 1 lists ages 10, 20 and 30 in ascending order, and its original item carries
            // 10 rather than 0.
            case 1:
                bitmap = fenriZaConfig.image;
                if (bitmap == null) {
                    bitmap = BitmapFactory.decodeResource(getAppResources(), R.drawable.magic_camera_result_iv_nor_bg);
                }
                sourceImage = new FenriZaSourceImage(true, bitmap);
                list = new ArrayList<>();
                Intrinsics.checkNotNullExpressionValue(bitmap, "avatar");
                list.add(new FenriZaItem(bitmap, "原图", 10L, false, false, sourceImage));
                Bitmap bitmap2 = BindingMessages.decodeBitmap(R.drawable.magic_camera_result_age_10, "BitmapFactory.decodeReso\u2026_age_10\n                )");
                list.add(new FenriZaItem(bitmap2, "10岁的我", 10L, true, false, null));
                bitmap2 = BindingMessages.decodeBitmap(R.drawable.magic_camera_result_age_20, "BitmapFactory.decodeReso\u2026_age_20\n                )");
                list.add(new FenriZaItem(bitmap2, "20岁的我", 20L, false, false, null));
                Bitmap bitmap3 = BindingMessages.decodeBitmap(R.drawable.magic_camera_result_age_30, "BitmapFactory.decodeReso\u2026_age_30\n                )");
                list.add(new FenriZaItem(bitmap3, "30岁的我", 30L, false, false, null));
                return list;
            // Ordinal 2 has a single generated cartoon item with the value 50.
            case 2:
                bitmap = fenriZaConfig.image;
                if (bitmap == null) {
                    bitmap = BitmapFactory.decodeResource(getAppResources(), R.drawable.magic_camera_result_iv_nor_bg);
                }
                sourceImage = new FenriZaSourceImage(true, bitmap);
                list = new ArrayList<>();
                Intrinsics.checkNotNullExpressionValue(bitmap, "avatar");
                list.add(new FenriZaItem(bitmap, "原图", 0L, false, false, sourceImage));
                list.add(new FenriZaItem(BindingMessages.decodeBitmap(R.drawable.magic_camera_result_cartoon, "BitmapFactory.decodeReso\u2026cartoon\n                )"), "漫画的我", 50L, true, false, null));
                return list;
            case 3:
                Bitmap bitmap4 = fenriZaConfig.image;
                if (bitmap4 == null) {
                    bitmap4 = BitmapFactory.decodeResource(getAppResources(), R.drawable.magic_camera_result_iv_nor_bg);
                }
                FenriZaSourceImage fenriZaSourceImage = new FenriZaSourceImage(true, bitmap4);
                list = new ArrayList<>();
                Intrinsics.checkNotNullExpressionValue(bitmap4, "avatar");
                // For ordinal 3 the original carries -1, the male item 1 and the female item 0.
                list.add(new FenriZaItem(bitmap4, "原图", -1L, false, false, fenriZaSourceImage));
                Bitmap manBitmap = BindingMessages.decodeBitmap(R.drawable.magic_camera_result_gender_man, "BitmapFactory.decodeReso\u2026der_man\n                )");
                list.add(new FenriZaItem(manBitmap, "变男性", 1L, true, false, null));
                bitmap = BindingMessages.decodeBitmap(R.drawable.magic_camera_result_gender_woman, "BitmapFactory.decodeReso\u2026r_woman\n                )");
                list.add(new FenriZaItem(bitmap, "变女性", 0L, false, false, null));
                return list;
            // Ordinals beyond 3 give an empty list instead of throwing.
            default:
                return new ArrayList<>();
        }
    }

    /**
     * Returns the application's Resources via the dependency component. If baseAppComponent has
     * not been set yet, the Kotlin intrinsic throws UninitializedPropertyAccessException, so the
     * throw null below is never reached.
     */
    public static final Resources getAppResources() {
        BaseAppComponent baseAppComponent = AppComponentHolder.baseAppComponent;
        if (baseAppComponent == null) {
            Intrinsics.throwUninitializedPropertyAccessException("baseAppComponent");
            throw null;
        }
        // Each call fetches the application from the provider again and asks it for its resources.
        return baseAppComponent.applicationProvider.get().getResources();
    }
}
