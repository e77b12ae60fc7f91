package android.app.wallpaper;

/**
 * Not the app's: an SDK 36 class that Robolectric's ShadowWallpaperManager names in its methods. SDK 35 has none, so
 * WallpaperManager could not load under Robolectric without this empty stand-in on the test class path.
 */
public final class WallpaperDescription {
}
