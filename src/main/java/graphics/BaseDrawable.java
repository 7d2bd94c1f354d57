package graphics;

import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

/**
 * A Drawable that fills shapes with one anti-aliased paint; subclasses draw with {@link #paint}
 * inside getBounds().
 */
public abstract class BaseDrawable extends Drawable {

    protected final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public BaseDrawable() {
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
        // Asks the host to redraw with the new alpha or filter.
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        // Always TRANSLUCENT: alpha and anti-aliased edges can leave pixels partly transparent.
        return PixelFormat.TRANSLUCENT;
    }
}
