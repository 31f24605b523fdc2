/*
 * A Drawable that strokes only the outline of the given Rect with one preconfigured Paint. Alpha
 * and color filter changes are applied to that same Paint.
 */
package overlay;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/**
 * The highlight drawn over the camera preview around a found QR code: a yellow frame at its bounds.
 */
public final class RectOverlay extends Drawable {
    public final Rect rect;
    public final Paint paint = new Paint();

    public RectOverlay(Rect rect) {
        // The Rect is stored as passed, not copied, so later changes to it appear at the next
        // draw.
        this.rect = rect;
        paint.setColor(Color.parseColor("#fffcd000"));
        paint.setStyle(Paint.Style.STROKE);
        // The stroke is centred on the rect's edges, so part of its width falls outside the
        // bounds.
        paint.setStrokeWidth(5f);
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.drawRect(rect, paint);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        // Reported as translucent because only the outline is painted and the rest stays clear.
        return PixelFormat.TRANSLUCENT;
    }
}
