/*
 * Robolectric 4.18.1's ShadowWallpaperManager names this SDK 36 class in its method signatures,
 * and android-all 35 lacks it: this empty placeholder lets the shadow load on SDK 35.
 */
package android.app.wallpaper;

/**
 * The package and name must match what the shadow's signatures name.
 */
public final class WallpaperDescription {
}
