/*
 * Holds the paints and path used to draw a shadow, plus three colours derived from one base colour
 * at fixed alphas. setBaseColor recomputes the three colours and gives shadowPaint the one with
 * the highest alpha.
 */
package app.shadow;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;

import androidx.core.graphics.ColorUtils;

public final class ShadowPaintSet {

    public static final float[] threePositions = {0.0f, 0.5f, 1.0f};
    public static final int[] fourColors = new int[4];
    public static final float[] fourPositions = {0.0f, 0.0f, 0.5f, 1.0f};
    public final Paint blurPaint;
    public final Paint edgePaint;
    public final Paint fillPaint;
    public final Path path;
    public final Paint shadowPaint;
    public int spotAlpha;
    public int baseAlpha;
    public int ambientAlpha;
    public static final int[] threeColors = new int[3];

    public ShadowPaintSet() {
        this.path = new Path();
        this.fillPaint = new Paint();
        // shadowPaint must exist before setBaseColor runs, because that method sets its colour.
        this.shadowPaint = new Paint();
        // This also sets the shadow paint color through setBaseColor.
        setBaseColor(Color.BLACK);
        this.fillPaint.setColor(Color.TRANSPARENT);
        // The edge paint copies this paint, so it gets the same dithering flag and fill style.
        Paint paint = new Paint(Paint.DITHER_FLAG);
        this.blurPaint = paint;
        paint.setStyle(Paint.Style.FILL);
        this.edgePaint = new Paint(paint);
    }

    public final void setBaseColor(int color) {
        // setAlphaComponent keeps the colour's RGB and replaces only its alpha, so these int
        // fields hold whole ARGB colours. For black they become 0x44000000, 0x14000000 and
        // 0x00000000.
        this.ambientAlpha = ColorUtils.setAlphaComponent(color, 68);
        this.spotAlpha = ColorUtils.setAlphaComponent(color, 20);
        this.baseAlpha = ColorUtils.setAlphaComponent(color, 0);
        this.shadowPaint.setColor(this.ambientAlpha);
    }

}
