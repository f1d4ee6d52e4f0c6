// Stand-in for the Wear watch-face library's WatchFaceService.Engine (not served here, see README).
package android.support.wearable.watchface;

import android.service.wallpaper.WallpaperService;

public class b extends WallpaperService.Engine {
    public b(a service) {
        service.super();
    }
}
