/*
 * Turns a Material ShapeAppearanceModel into one closed Path filling the given bounds.
 * buildPathWithEdges first computes all four corners and their transforms, then walks clockwise
 * from the top-right corner, appending each corner and the edge that leads to the next. Indexes 0
 * to 3 are the top-right, bottom-right, bottom-left and top-left corners, and the right, bottom,
 * left and top edges that follow them. Edges that overlap a corner go to edgePath and are unioned
 * in at the end. The arrays and paths are reused scratch state, so one instance builds one path at
 * a time.
 */
package shape;

import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;

import androidx.annotation.Nullable;

import com.google.android.material.shape.CornerSize;
import com.google.android.material.shape.CornerTreatment;
import com.google.android.material.shape.ShapeAppearanceModel;
import com.google.android.material.shape.ShapePath;

public class CornerPathBuilder {

  public interface EdgeListener {
    void onCornerCreated(ShapePath cornerPath, Matrix transform, int index);

    void onEdgeCreated(ShapePath edgePath, Matrix transform, int index);
  }

  public static class InstanceHolder {
    public static final CornerPathBuilder instance = new CornerPathBuilder();
  }

  // The four cornerPaths to be drawn
  public final ShapePath[] cornerPaths = new ShapePath[4];

  // Each corner needs a matrix to transform it to the appropriate corner.
  public final Matrix[] cornerTransforms = new Matrix[4];

  // Each edge needs its own matrix to transform it to the appropriate corner.
  public final Matrix[] edgeTransforms = new Matrix[4];

  // A temp for use when writing the transformed point.
  public final PointF tempPoint = new PointF();

  public final Path edgePath = new Path();

  public final Path rectPath = new Path();

  public final ShapePath tempEdge = new ShapePath();

  public final float[] pointBuf = new float[2];

  public final float[] pointBuf2 = new float[2];

  public final Path cornerTempPath = new Path();

  public final Path intersectPath = new Path();

  /**
   * When false, every edge goes straight into the output path and no overlap test runs.
   */
  public boolean clipEnabled = true;

  public CornerPathBuilder() {
    for (int i = 0; i < 4; i++) {
      cornerPaths[i] = new ShapePath();
      cornerTransforms[i] = new Matrix();
      edgeTransforms[i] = new Matrix();
    }
  }

  public void buildPath(
      ShapeAppearanceModel shapeAppearance,
      float interpolation,
      RectF bounds,
      Path path) {

    buildPathWithEdges(
        shapeAppearance,
        interpolation,
        bounds,
        /* edgeListener= */ null,
        path);
  }

  /**
   * The listener receives the builder's own ShapePath objects, which the next build overwrites, so
   * it should read them during the callback.
   */
  public void buildPathWithEdges(
      ShapeAppearanceModel shapeAppearance,
      float interpolation,
      RectF bounds,
      @Nullable EdgeListener edgeListener,
      Path path) {

    path.rewind();
    edgePath.rewind();
    rectPath.rewind();
    rectPath.addRect(bounds, Path.Direction.CW);

    /*
     * Corner transform moves the path to the corner and rotates it.
     */
    for (int index = 0; index < 4; index++) {
      // All four corners are set before any is appended, because each edge needs the start of the
      // following corner, and the top edge needs corner 0.
      setCornerPath(
          shapeAppearance,
          bounds,
          cornerPaths[index],
          index,
          interpolation,
          cornerTransforms[index],
          edgeTransforms[index]);
    }

    for (int index = 0; index < 4; index++) {
      appendCornerPath(edgeListener, index, path);
      appendEdgePath(shapeAppearance, bounds, edgeListener, interpolation, index, path);
    }
    path.close();
    edgePath.close();
    // Edges that overlapped a corner were collected separately.
    if (!edgePath.isEmpty()) {
      path.op(edgePath, Path.Op.UNION);
    }
  }

  private void setCornerPath(
      ShapeAppearanceModel shapeAppearance,
      RectF bounds,
      ShapePath postInterpolatedCornerShapes,
      int index,
      float interpolation,
      Matrix cornerTransform,
      Matrix edgeTransform) {
    CornerSize cornerTreatment =
        index == 1
            ? shapeAppearance.getBottomRightCornerSize()
            : index == 2
                ? shapeAppearance.getBottomLeftCornerSize()
                : index == 3 ? shapeAppearance.getTopLeftCornerSize() : shapeAppearance.getTopRightCornerSize();
    CornerTreatment edgeTreatment =
        index == 1
            ? shapeAppearance.getBottomRightCorner()
            : index == 2
                ? shapeAppearance.getBottomLeftCorner()
                : index == 3 ? shapeAppearance.getTopLeftCorner() : shapeAppearance.getTopRightCorner();

    ShapePath cornerShapePath = cornerPaths[index];
    // The size is resolved against the bounds, then the treatment draws a 90-degree corner into
    // its ShapePath at the given interpolation, in local coordinates.
    edgeTreatment.getCornerPath(
        cornerShapePath,
        90f,
        interpolation,
        cornerTreatment.getCornerSize(bounds));
    // The rotation grows by 90 degrees per corner: 90 for top-right, then 180, 270, and 360 for
    // top-left. The translate puts the local origin on that bounds corner, and preRotate turns the
    // corner path before it is moved there.
    float startAngle = 90f * (index + 1);
    cornerTransform.reset();
    tempPoint.set(
        index == 1
            ? bounds.right
            : index == 2 ? bounds.left : index == 3 ? bounds.left : bounds.right,
        index == 1
            ? bounds.bottom
            : index == 2 ? bounds.bottom : index == 3 ? bounds.top : bounds.top);
    cornerTransform.setTranslate(tempPoint.x, tempPoint.y);
    cornerTransform.preRotate(startAngle);

    // The corner's end, in bounds coordinates, becomes the origin of the edge that follows,
    // rotated by the same angle.
    pointBuf[0] = cornerPaths[index].endX;
    pointBuf[1] = cornerPaths[index].endY;
    cornerTransform.mapPoints(pointBuf);
    // Create the transform for the edge relative to the current corner.
    edgeTransform.reset();
    edgeTransform.setTranslate(pointBuf[0], pointBuf[1]);
    edgeTransform.preRotate(startAngle);
  }

  private void appendCornerPath(
      @Nullable EdgeListener edgeListener, int index, Path output) {
    pointBuf[0] = cornerPaths[index].startX;
    pointBuf[1] = cornerPaths[index].startY;
    cornerTransforms[index].mapPoints(pointBuf);
    // Corner 0 starts the outline. Later corners are joined by a straight line from wherever the
    // previous edge ended, which also bridges the gap when that edge went to edgePath instead.
    if (index == 0) {
      output.moveTo(pointBuf[0], pointBuf[1]);
    } else {
      output.lineTo(pointBuf[0], pointBuf[1]);
    }
    cornerPaths[index].applyToPath(cornerTransforms[index], output);
    if (edgeListener != null) {
      edgeListener.onCornerCreated(cornerPaths[index], cornerTransforms[index], index);
    }
  }

  /**
   * @param shapeAppearance appearance of the shape edges
   * @param bounds area bounds
   * @param edgeListener listener for edge callbacks
   * @param interpolation shape interpolation factor
   * @param index corner index
   * @param output path to place it
   */
  private void appendEdgePath(
      ShapeAppearanceModel shapeAppearance,
      RectF bounds,
      @Nullable EdgeListener edgeListener,
      float interpolation,
      int index,
      Path output) {
    int nextIndex = (index + 1) % 4;
    // These represent the current corner and the next corner
    pointBuf[0] = cornerPaths[index].endX;
    pointBuf[1] = cornerPaths[index].endY;
    cornerTransforms[index].mapPoints(pointBuf);
    pointBuf2[0] = cornerPaths[nextIndex].startX;
    pointBuf2[1] = cornerPaths[nextIndex].startY;
    cornerTransforms[nextIndex].mapPoints(pointBuf2);
    // The edge length is the gap between this corner's end and the next corner's start, less 0.001
    // and never negative. Example: on bounds 0,0,100,60, a corner ending at (100,10) and the next
    // starting at (100,50) give 40, passed as 39.999.
    float cornerDistance =
        Math.max(
            (float) Math.hypot(pointBuf[0] - pointBuf2[0], pointBuf[1] - pointBuf2[1]) - 0.001f,
            0f);
    pointBuf[0] = cornerPaths[index].endX;
    pointBuf[1] = cornerPaths[index].endY;
    cornerTransforms[index].mapPoints(pointBuf);
    // For the right and left edges (0 and 2), this is the vertical distance from the corner's end
    // to the bounds centre; for the bottom and top edges it is the horizontal one. In the example
    // above it is |30 - 10| = 20.
    float pivotToBoundsDistance =
        (index == 1 || index == 3)
            ? Math.abs(bounds.centerX() - pointBuf[0])
            : Math.abs(bounds.centerY() - pointBuf[1]);
    tempEdge.reset(0, 0, 270, 0);
    (index == 1
            ? shapeAppearance.getBottomEdge()
            : index == 2
                ? shapeAppearance.getLeftEdge()
                : index == 3 ? shapeAppearance.getTopEdge() : shapeAppearance.getRightEdge())
        .getEdgePath(
            cornerDistance,
            pivotToBoundsDistance,
            interpolation,
            tempEdge);
    cornerTempPath.reset();
    tempEdge.applyToPath(edgeTransforms[index], cornerTempPath);

    // hasCornerArea reduces cornerTempPath to its overlap with the corner it tests, so the test
    // against the next corner runs on what the first call left.
    if (clipEnabled && (hasCornerArea(cornerTempPath, index) || hasCornerArea(cornerTempPath, nextIndex))) {
      // The edge overlaps a corner: it goes into the separate edge path instead of the output.
      cornerTempPath.op(cornerTempPath, rectPath, Path.Op.DIFFERENCE);
      pointBuf[0] = tempEdge.startX;
      pointBuf[1] = tempEdge.startY;
      edgeTransforms[index].mapPoints(pointBuf);
      edgePath.moveTo(pointBuf[0], pointBuf[1]);
      tempEdge.applyToPath(edgeTransforms[index], edgePath);
      if (edgeListener != null) {
        edgeListener.onEdgeCreated(tempEdge, edgeTransforms[index], index);
      }
    } else {
      tempEdge.applyToPath(edgeTransforms[index], output);
      if (edgeListener != null) {
        edgeListener.onEdgeCreated(tempEdge, edgeTransforms[index], index);
      }
    }
  }

  /**
   * Intersects input with corner index as placed in the bounds, replacing input with that
   * intersection. Returns true when the result has a non-empty bounding box.
   */
  public final boolean hasCornerArea(Path input, int index) {
    intersectPath.reset();
    cornerPaths[index].applyToPath(cornerTransforms[index], intersectPath);
    RectF bounds = new RectF();
    input.computeBounds(bounds, true);
    intersectPath.computeBounds(bounds, true);
    input.op(intersectPath, Path.Op.INTERSECT);
    input.computeBounds(bounds, true);
    return !bounds.isEmpty() || bounds.width() > 1f && bounds.height() > 1f;
  }
}
