/*
 * Holds the paints and colours for drawing a shadow. setShadowColor derives three alpha levels
 * from one base colour and applies the strongest to ambientPaint.
 */
package shadow;

import android.graphics.Paint;
import android.graphics.Path;

import androidx.core.graphics.ColorUtils;

public class ShadowPainter {
    public int startColor;
    public int midColor;
    public int endColor;
    
    public final Path shadowPath = new Path();
    public Paint outlinePaint = new Paint();
    
    public final Paint ambientPaint = new Paint();
    public final Paint cornerPaint;
    public final Paint edgePaint;
    
    
    /**
     * Static, so they are shared by all instances; the colour arrays start zeroed and nothing here
     * fills them.
     */
    public static final int[] threeColors = new int[3];
    public static final float[] threeStops = new float[]{0.0F, 0.5F, 1.0F};
    public static final int[] fourColors = new int[4];
    /**
     * The first two stops are both 0, so the first two colours meet at the start of the gradient.
     */
    public static final float[] fourStops = new float[]{0.0F, 0.0F, 0.5F, 1.0F};
    
    
    public ShadowPainter() {
        setShadowColor(0xFF000000);
        // Colour 0 leaves the outline paint fully transparent.
        outlinePaint.setColor(0);
        cornerPaint = new Paint(Paint.DITHER_FLAG);
        cornerPaint.setStyle(Paint.Style.FILL);
        // Copies the dither flag and fill style from cornerPaint.
        edgePaint = new Paint(cornerPaint);
    }
    
    public void setShadowColor(int paramInt) {
        // Alphas of 68, 20 and 0 out of 255: black gives start 0x44000000, middle 0x14000000 and
        // end 0x00000000.
        startColor = ColorUtils.setAlphaComponent(paramInt, 68);
        midColor = ColorUtils.setAlphaComponent(paramInt, 20);
        endColor = ColorUtils.setAlphaComponent(paramInt, 0);
        ambientPaint.setColor(startColor);
    }
}
