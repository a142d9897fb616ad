package geometry;

import android.graphics.RectF;

/**
 * Moves a rectangle as its centre turns about a point; its size stays.
 */
public class RectRotator {

    public static void rotateRect(RectF rect, float cx, float cy, float degrees) {
        double a = Math.toRadians(degrees);
        float x = rect.centerX() - cx, y = rect.centerY() - cy;
        float newX = (float) (cx + x * Math.cos(a) - y * Math.sin(a));
        float newY = (float) (cy + y * Math.cos(a) + x * Math.sin(a));
        rect.offset(newX - rect.centerX(), newY - rect.centerY());
    }
}
