package android.app.wallpaper;

import android.graphics.Rect;
import android.util.SparseArray;

/**
 * Fills a hole in the host, not in the app: Robolectric 4.18.1's wallpaper shadow names this
 * API 36 class, which android-all 15 lacks, so Activity.setWallpaper would fail without it.
 */
public class WallpaperDescription {
    public SparseArray<Rect> getCropHints() {
        return new SparseArray<Rect>();
    }
}
