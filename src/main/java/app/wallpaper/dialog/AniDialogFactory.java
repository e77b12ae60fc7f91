/*
 * Supplies new WallpaperAniDialog instances as a Kotlin Function0, so a lazy holder can create one
 * on demand.
 */
package app.wallpaper.dialog;

import kotlin.jvm.functions.Function0;

public final class AniDialogFactory implements Function0<WallpaperAniDialog> {
    public static final AniDialogFactory INSTANCE = new AniDialogFactory();

    public AniDialogFactory() {
    }

    @Override
    public WallpaperAniDialog invoke() {
        return new WallpaperAniDialog();
    }
}
