// Stand-in for the Wear watch-face library's CanvasWatchFaceService (not served here, see README):
// its Engine's invalidate() asks for a frame, drawn by onDraw onto the locked surface.
package android.support.wearable.watchface;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceHolder;

public abstract class CanvasWatchFaceService extends WatchFaceService {

    @Override
    public abstract Engine onCreateEngine();

    public class Engine extends WatchFaceService.Engine {
        private final Handler handler = new Handler(Looper.getMainLooper());
        private final Runnable frame = new Runnable() {
            @Override
            public void run() {
                SurfaceHolder holder = getSurfaceHolder();
                Canvas canvas = holder.lockCanvas();
                // No surface yet: nothing to draw on.
                if (canvas == null)
                    return;
                try {
                    onDraw(canvas, holder.getSurfaceFrame());
                } finally {
                    holder.unlockCanvasAndPost(canvas);
                }
            }
        };

        /** Asks for one frame; requests before it is drawn share it. */
        public void invalidate() {
            handler.removeCallbacks(frame);
            handler.post(frame);
        }

        public void onDraw(Canvas canvas, Rect bounds) {
        }
    }
}
