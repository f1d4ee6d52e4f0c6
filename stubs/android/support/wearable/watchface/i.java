// Stand-in for the Wear watch-face library's CanvasWatchFaceService.Engine (not served here, see
// README): invalidate() asks for a frame, drawn by onDraw onto the locked surface.
package android.support.wearable.watchface;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceHolder;

public class i extends b {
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

    public i(a service) {
        super(service);
    }

    /** Asks for one frame; requests before it is drawn share it. */
    public void invalidate() {
        handler.removeCallbacks(frame);
        handler.post(frame);
    }

    public void onDraw(Canvas canvas, Rect bounds) {
    }
}
