package app.wallpaper.dialog;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Zero-argument initializer for the aniDialog lazy value; each call returns a new
 * WallpaperAniDialog.
 */
public final class AniDialogFactory extends Lambda<WallpaperAniDialog> implements Function0<WallpaperAniDialog> {
    public static final AniDialogFactory INSTANCE = new AniDialogFactory();

    public AniDialogFactory() {
        // Arity 0, matching Function0.
        super(0);
    }

    @Override
    public WallpaperAniDialog invoke() {
        return new WallpaperAniDialog();
    }
}
