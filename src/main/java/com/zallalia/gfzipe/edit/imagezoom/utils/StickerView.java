/*
 * Shows bitmap stickers on a view and lets the user drag, scale, rotate and delete them by touch.
 * addSticker gives each StickerItem a drawing matrix and several rectangles: the unrotated image
 * box, a larger hit box, and 60x60 handle squares at the hit box's top-left (delete) and
 * bottom-right (resize and rotate) corners. On ACTION_DOWN, onTouchEvent picks a mode from the
 * rectangle that was hit. On ACTION_MOVE it applies the finger delta to the matrix and keeps the
 * rectangles in step with it. onDraw paints every bitmap plus the border and icons of selected
 * stickers. The stickers map, selectedSticker, touchMode and the last touch point are the state
 * shared across these calls.
 */
package com.zallalia.gfzipe.edit.imagezoom.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.LinkedHashMap;

import geometry.RectRotator;

import app.editor2.StickerItem;

public class StickerView extends View {
    /**
     * Keyed by stickerCount, which only grows, so keys stay unique after removals. Insertion order
     * is both drawing order and ACTION_DOWN test order, so newer stickers paint over older ones.
     */
    public LinkedHashMap<Integer, StickerItem> stickers = new LinkedHashMap<>();
    public StickerItem selectedSticker;
    public int stickerCount;
    public Paint borderPaint = new Paint();
    /**
     * 0 means no gesture, 1 dragging the sticker, 2 delete handle pressed, 3 resize/rotate handle
     * dragged; ACTION_UP and ACTION_CANCEL reset it to 0.
     */
    public int touchMode = 0;
    /**
     * Finger position of the previous event; ACTION_MOVE subtracts it to get a per-event delta,
     * then overwrites it.
     */
    public float lastTouchX, lastTouchY;

    public StickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        new Paint();
        borderPaint.setColor(Color.RED);
        borderPaint.setAlpha(100);
    }

    public void addSticker(Bitmap bitmap) {

        StickerItem sticker = new StickerItem(getContext());
        sticker.bitmap = bitmap;

        // Width is capped at half the view width, height keeps the bitmap's aspect ratio, and the
        // box is centred. Example: an 800x400 bitmap in a 1000x1600 view gives 500x250 placed at
        // (250, 675). A zero-width bitmap throws ArithmeticException at the integer division.
        int stickerWidth = Math.min(bitmap.getWidth(), getWidth() >> 1);
        int stickerHeight = bitmap.getHeight() * stickerWidth / bitmap.getWidth();
        int stickerTransX = (getWidth() >> 1) - (stickerWidth >> 1), stickerTransY = (getHeight() >> 1) - (stickerHeight >> 1);

        sticker.bottomRightBox = new RectF(stickerTransX, stickerTransY, stickerTransX + stickerWidth, stickerTransY + stickerHeight);
        sticker.matrix = new Matrix();
        // Translating first and then scaling about the new top-left corner keeps that corner
        // fixed, so the bitmap fills exactly bottomRightBox.
        sticker.matrix.postTranslate(sticker.bottomRightBox.left, sticker.bottomRightBox.top);
        sticker.matrix.postScale(
                (float) stickerWidth / bitmap.getWidth(),
                (float) stickerHeight / bitmap.getHeight(),
                sticker.bottomRightBox.left, sticker.bottomRightBox.top
        );
        // Holds the starting width, which the resize gesture uses as its 15% lower limit.
        sticker.scale = sticker.bottomRightBox.width();
        sticker.selected = true;
        sticker.hitBox = new RectF(sticker.bottomRightBox);
        sticker.expandHitBox();
        // Used as the source rectangle for both icon bitmaps in onDraw.
        sticker.bounds = new Rect(0,0,StickerItem.closeIcon.getWidth(),StickerItem.closeIcon.getHeight());
        // Close handle: a square centred on the hit box's top-left corner, reaching 30 px each
        // way.
        sticker.topLeftBox = new RectF(
                sticker.hitBox.left - 30.0F,
                sticker.hitBox.top - 30.0F,
                sticker.hitBox.left + 30.0F,
                sticker.hitBox.top + 30.0F
        );
        // Resize/rotate handle, centred on the hit box's bottom-right corner.
        sticker.mappedBounds = new RectF(
                sticker.hitBox.right - 30.0F,
                sticker.hitBox.bottom - 30.0F,
                sticker.hitBox.right + 30.0F,
                sticker.hitBox.bottom + 30.0F
        );
        // Copies used for touch tests: bottomLeftBox matches the resize handle and topRightBox the
        // close handle. Only these copies are passed to RectRotator; the drawn ones stay unrotated
        // and rely on the canvas rotation in onDraw.
        sticker.bottomLeftBox = new RectF(sticker.mappedBounds);
        sticker.topRightBox = new RectF(sticker.topLeftBox);
        if (selectedSticker != null) selectedSticker.selected = false;
        selectedSticker = sticker;
        // Pre-increment makes the first key 1, which the delete check in ACTION_DOWN relies on
        // when it tests id > 0.
        stickers.put(++stickerCount, sticker);
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (Integer i : this.stickers.keySet()) {
            StickerItem sticker = this.stickers.get(i);
            canvas.drawBitmap(sticker.bitmap, sticker.matrix, null);
            if (sticker.selected) {
                canvas.save();
                // The border and icon rectangles are stored unrotated. Rotating the canvas about
                // the hit box centre by the sticker's total rotation lines them up with the
                // bitmap, whose matrix already holds that rotation. save and restore keep the
                // rotation from carrying over to the next sticker.
                canvas.rotate(sticker.rotation, sticker.hitBox.centerX(), sticker.hitBox.centerY());
                canvas.drawRoundRect(sticker.hitBox, 10, 10, sticker.paint);
                canvas.drawBitmap(StickerItem.closeIcon, sticker.bounds, sticker.topLeftBox, null);
                canvas.drawBitmap(StickerItem.resizeIcon, sticker.bounds, sticker.mappedBounds, null);
                canvas.restore();
            }
        }
    }

    @Override
    public void onSizeChanged(int xNew, int yNew, int xOld, int yOld) {
        super.onSizeChanged(xNew, yNew, xOld, yOld);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean ret = super.onTouchEvent(event);
        int action = event.getAction();
        float fx = event.getX();
        float fy = event.getY();


        int id = -1;
        // Masking drops the pointer-index bits; pointer-down and pointer-up events match no case
        // and fall through to return ret.
        switch (action & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                // Every sticker is tested, so when several contain the point, the last one in map
                // order sets the mode and the selection.
                for (Integer i : this.stickers.keySet()) {
                    StickerItem sticker = this.stickers.get(i);
                    // The delete handle only counts on a selected sticker. Removal waits until
                    // after the loop because removing from the map while iterating its key set
                    // would throw ConcurrentModificationException.
                    if (sticker.selected && sticker.topRightBox.contains(fx, fy)) {
                        touchMode = 2;
                        id = i;
                        continue;
                    }
                    // The resize handle is tested before the image box, so a touch where the
                    // handle overlaps the image starts resize/rotate, not a drag.
                    if (sticker.bottomLeftBox.contains(fx, fy)) {
                        touchMode = 3;
                        if (selectedSticker != null) selectedSticker.selected = false;
                        selectedSticker = sticker;
                        selectedSticker.selected = true;
                       lastTouchX = fx;
                        lastTouchY = fy;
                        ret = true;
                    } else if (sticker.bottomRightBox.contains(fx, fy)) {
                        touchMode = 1; if (selectedSticker != null) selectedSticker.selected = false;
                        selectedSticker = sticker;
                        selectedSticker.selected = true;
                        lastTouchX = fx;
                        lastTouchY = fy;
                        ret = true;
                    }
                }

                // A touch that hit no box clears the selection, so the border and icons disappear
                // on the next draw.
                if(!ret && selectedSticker != null && touchMode == 0) {
                    selectedSticker.selected = false;
                    selectedSticker = null;
                    invalidate();
                }

                // Removal happens only if no later sticker in the loop replaced touchMode 2 with
                // another mode.
                if(id > 0 && touchMode == 2) {
                    stickers.remove(id);
                    touchMode = 0;
                    invalidate();
                }


                break;
            case MotionEvent.ACTION_MOVE:
                switch (touchMode) {
                    case 1:
                        // The matrix and all six rectangles shift by the same delta, so hit tests
                        // and drawing stay aligned with the bitmap.
                        float dX = fx - lastTouchX, dY = fy - lastTouchY;
                        if (selectedSticker != null) {
                            selectedSticker.matrix.postTranslate(dX, dY);
                            selectedSticker.bottomRightBox.offset(dX, dY);
                            selectedSticker.hitBox.offset(dX, dY);
                            selectedSticker.topLeftBox.offset(dX, dY);
                            selectedSticker.mappedBounds.offset(dX, dY);
                            selectedSticker.bottomLeftBox.offset(dX, dY);
                            selectedSticker.topRightBox.offset(dX, dY);
                            invalidate();

                        }
                        break;
                    case 3:
                        dX = fx - lastTouchX;
                        dY = fy - lastTouchY;
                        if (selectedSticker != null) {
                            // Scale and turn angle come from the vector between the image centre
                            // and the resize handle, before and after adding the finger delta.
                            // Example: handle centre 100 px right of the centre and the finger
                            // moves 50 px right gives distances 100 and 150, so ratio is 1.5.
                            float centerX = selectedSticker.bottomRightBox.centerX(), centerY = selectedSticker.bottomRightBox.centerY();
                            float prevMappedDX = selectedSticker.bottomLeftBox.centerX() - centerX, prevMappedDY = selectedSticker.bottomLeftBox.centerY() - centerY;
                            float afterMappedDX = dX + selectedSticker.bottomLeftBox.centerX() - centerX, afterMappedDY = dY + selectedSticker.bottomLeftBox.centerY() - centerY;
                            float previousDistance = (float) Math.sqrt(prevMappedDX * prevMappedDX + prevMappedDY * prevMappedDY);
                            float afterDistance = (float) Math.sqrt(afterMappedDX * afterMappedDX + afterMappedDY * afterMappedDY);
                            float ratio = afterDistance / previousDistance;
                            float newImageWidth = selectedSticker.bottomRightBox.width() * ratio;
                            // Rejects a step that would make the width less than 15% of the width
                            // set in addSticker; for a 500 px sticker, anything below 75 px is
                            // refused.
                            if (newImageWidth / selectedSticker.scale >= 0.15f) {
                                // Scaling about the box centre keeps the sticker centred, so the
                                // box then grows by half the size change on each side to match.
                                selectedSticker.matrix.postScale(ratio, ratio, selectedSticker.bottomRightBox.centerX(), selectedSticker.bottomRightBox.centerY());
                                float oldWidth = selectedSticker.bottomRightBox.width(), oldHeight = selectedSticker.bottomRightBox.height();
                                float newWidth = ratio * oldWidth, newHeight = ratio * oldHeight;
                                float dWidth = newWidth - oldWidth, dHeight = newHeight - oldHeight;
                                selectedSticker.bottomRightBox.left -= dWidth / 2;
                                selectedSticker.bottomRightBox.top -= dHeight / 2;
                                selectedSticker.bottomRightBox.right += dWidth / 2;
                                selectedSticker.bottomRightBox.bottom += dHeight / 2;
                                // The hit box is rebuilt from the image box and all four handles
                                // are moved back to its unrotated corners. This is why the
                                // rotation below is applied again from scratch with the total
                                // angle.
                                selectedSticker.hitBox.set(selectedSticker.bottomRightBox);
                                selectedSticker.expandHitBox();
                                selectedSticker.mappedBounds.offsetTo(
                                        selectedSticker.hitBox.right - 30.0F,
                                        selectedSticker.hitBox.bottom - 30.0F
                                );
                                selectedSticker.topLeftBox.offsetTo(
                                        selectedSticker.hitBox.left - 30.0F,
                                        selectedSticker.hitBox.top - 30.0F
                                );
                                selectedSticker.bottomLeftBox.offsetTo(
                                        selectedSticker.hitBox.right - 30.0F,
                                        selectedSticker.hitBox.bottom - 30.0F
                                );
                                selectedSticker.topRightBox.offsetTo(
                                        selectedSticker.hitBox.left - 30.0F,
                                        selectedSticker.hitBox.top - 30.0F
                                );
                                // The dot product of the two vectors gives the cosine of this
                                // step's turn; the cross product in dir gives its direction.
                                double cos = (prevMappedDX * afterMappedDX + prevMappedDY * afterMappedDY) / (previousDistance * afterDistance);
                                cos = Math.max(-1.0, Math.min(1.0, cos));
                                // Float rounding can push cos slightly outside [-1, 1], where acos
                                // returns NaN, so it is clamped. A zero distance makes cos NaN, which fails both
                                // comparisons, so rotation is skipped.
                                if (cos <= 1 && cos >= -1) {
                                    float degree = (float) Math.toDegrees(Math.acos(cos));
                                    // Screen y grows downward, so a positive cross product is a
                                    // clockwise turn, the same direction as a positive angle in
                                    // postRotate.
                                    float dir = prevMappedDX * afterMappedDY - afterMappedDX * prevMappedDY;
                                    if (dir <= 0) degree = -degree;
                                    // rotation holds the running total used by onDraw and
                                    // rotateRect, while the matrix only receives this step's
                                    // angle.
                                    selectedSticker.rotation += degree;
                                    selectedSticker.matrix.postRotate(degree, selectedSticker.bottomRightBox.centerX(), selectedSticker.bottomRightBox.centerY());
                                    // Given the total rotation, not the step, since the handle
                                    // boxes were just reset to their unrotated corners.
                                    RectRotator.rotateRect(
                                            selectedSticker.bottomLeftBox,
                                            selectedSticker.bottomRightBox.centerX(),
                                            selectedSticker.bottomRightBox.centerY(),
                                            selectedSticker.rotation
                                    );
                                    RectRotator.rotateRect(
                                            selectedSticker.topRightBox,
                                            selectedSticker.bottomRightBox.centerX(),
                                            selectedSticker.bottomRightBox.centerY(),
                                            selectedSticker.rotation
                                    );
                                }
                            }
                            invalidate();
                        }
                        break;
                    default:
                        // Modes 0 and 2 consume the move without touching the sticker or the last
                        // touch point.
                        return true;
                }
                lastTouchX = fx;
                lastTouchY = fy;
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Ends the gesture but keeps the selection, so the border stays drawn.
                touchMode = 0;
                return false;
        }

        return ret;
    }

    /**
     * Returns the map itself, so callers share the same stickers this view draws and edits.
     */
    public LinkedHashMap<Integer, StickerItem> getBank() {
        return stickers;
    }

}
