// Stand-in for the Wear watch-face library's WatchFaceService (not served here, see README).
package android.support.wearable.watchface;

import android.service.wallpaper.WallpaperService;

public abstract class a extends WallpaperService {
    public abstract b a();

    public abstract i b();
}
