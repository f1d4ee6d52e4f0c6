// Stand-in for the Wear watch-face library's WatchFaceService and its Engine (not served here, see
// README).
package android.support.wearable.watchface;

import android.service.wallpaper.WallpaperService;

public abstract class WatchFaceService extends WallpaperService {

    public class Engine extends WallpaperService.Engine {
    }
}
