/*
 * Mutable state for one sticker on the image: its bitmap, transform matrix, rotation, scale,
 * selection flag and rectangles that other code fills in. The close and resize icons are static,
 * decoded on the first construction and then shared by all items.
 */
package app.editor2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

import com.zallalia.gfzipe.R;

public class StickerItem {
    public Paint paint;
    public Rect bounds;
    public RectF mappedBounds;
    public Matrix matrix;
    public Bitmap bitmap;
    public boolean selected = false;
    public float scale;
    public static Bitmap closeIcon, resizeIcon;
    public RectF topLeftBox, topRightBox, bottomLeftBox, bottomRightBox;
    public RectF hitBox;

    public float rotation = 0.0f;

    public StickerItem(Context context) {
        new Paint();
        // Stroke-only white paint, 8 pixels wide with anti-aliasing.
        paint = new Paint();
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.STROKE);
        paint.setAntiAlias(true);
        paint.setStrokeWidth(8);

        Paint redPaint1 = new Paint();
        redPaint1.setColor(Color.RED);
        redPaint1.setAlpha(120);

        Paint redPaint2 = new Paint();
        redPaint2.setColor(Color.GREEN);
        redPaint2.setAlpha(120);

        // Icons load lazily, so later items reuse them whatever Context they receive.
        if (closeIcon == null) {
            closeIcon = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_close_edit);
        }

        if (resizeIcon == null) {
            resizeIcon = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_resize);
        }
    }

    /**
     * Grows hitBox by 25 on each side, so a 100 by 40 box becomes 150 by 90. hitBox must be set
     * first or this throws NullPointerException, and each call grows it again.
     */
    public void expandHitBox() {
        hitBox.left -= 25;
        hitBox.right += 25;
        hitBox.top -= 25;
        hitBox.bottom += 25;
    }
}
