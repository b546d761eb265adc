/*
 * Builds a closed outline Path inside a bounds rectangle by walking four corners in a fixed order.
 * Each corner's ShapePath is sized from the bounds, then placed by a matrix that moves it to a
 * rectangle corner and turns it by a multiple of 90 degrees. A straight edge joins the end of one
 * corner to the start of the next. An edge that overlaps a neighbouring corner goes into the
 * separate edgePath, which is unioned into the result at the end. Matrices, paths and buffers are
 * reused fields, so calls on one instance must not overlap.
 */
package app.ui.shape;

import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;

import java.util.ArrayList;

/**
 * The CornerPathCalculator class computes the outline path of a shape from its corner and edge
 * treatments, clipping overlapping edges and optionally reporting the shadow operations.
 */
public final class CornerPathCalculator {

  /**
   * Per-index corner geometry, indexed 0 top-right, 1 bottom-right, 2 bottom-left, 3 top-left, as
   * chosen in calculatePath.
   */
  public final ShapePath[] cornerPaths = new ShapePath[4];
  /**
   * Maps corner-local coordinates onto the matching rectangle corner: translate to the corner,
   * then rotate.
   */
  public final Matrix[] cornerTransforms = new Matrix[4];
  /**
   * Maps edge-local coordinates: translate to the mapped end point of the same-index corner,
   * rotated by that corner's angle.
   */
  public final Matrix[] edgeTransforms = new Matrix[4];
  /**
   * Scratch point holding the rectangle corner chosen for the current index.
   */
  public final PointF cornerPoint = new PointF();

  /**
   * Collects edges that overlap a corner, each as its own subpath; it is unioned into the output
   * only when it is non-empty.
   */
  public final Path edgePath = new Path();
  public final Path boundsPath = new Path();
  public final ShapePath edgeShapePath = new ShapePath();

  /**
   * Scratch arrays for Matrix.mapPoints, which maps in place; two arrays let this corner's end and
   * the next corner's start be held at once.
   */
  public final float[] pointsBuffer = new float[2];
  public final float[] scratchPoints = new float[2];

  /**
   * Reused as the edge path for the overlap test; hasCornerOverlap overwrites it with an
   * intersection.
   */
  public final Path cornerPath = new Path();
  /**
   * Receives the transformed corner inside hasCornerOverlap.
   */
  public final Path cornerIntersectionPath = new Path();
  /**
   * Always true, so every edge goes through the overlap test rather than the direct-append branch.
   */
  public final boolean shouldIntersect = true;

  /**
   * Fills all four slots so calculatePath can reset and reuse them without allocating.
   */
  public CornerPathCalculator() {
    for (int i = 0; i < 4; i++) {
      cornerPaths[i] = new ShapePath();
      cornerTransforms[i] = new Matrix();
      edgeTransforms[i] = new Matrix();
    }
  }

  /**
   * Rewinds path and writes the outline into it; interpolation goes to each corner treatment, and
   * a null shadowRenderer skips shadow recording. Each corner size is measured against bounds.
   */
  public final void calculatePath(
      ShapeAppearanceModel shapeAppearance,
      float interpolation,
      RectF bounds,
      ShadowRenderer shadowRenderer,
      Path path) {
    path.rewind();
    edgePath.rewind();
    boundsPath.rewind();
    // boundsPath holds the rectangle, later used against overlapping edges.
    boundsPath.addRect(bounds, Path.Direction.CW);
    for (int i = 0; i < 4; i++) {
      CornerSize cornerSize;
      // The same index picks the size, the treatment and the rectangle corner, so these switches
      // must stay in step.
      switch (i) {
        case 1:
          cornerSize = shapeAppearance.bottomRightCornerSize;
          break;
        case 2:
          cornerSize = shapeAppearance.bottomLeftCornerSize;
          break;
        case 3:
          cornerSize = shapeAppearance.topLeftCornerSize;
          break;
        case 0:
        default:
          cornerSize = shapeAppearance.topRightCornerSize;
          break;
      }
      CornerTreatment cornerTreatment;
      switch (i) {
        case 1:
          cornerTreatment = shapeAppearance.bottomRightCorner;
          break;
        case 2:
          cornerTreatment = shapeAppearance.bottomLeftCorner;
          break;
        case 3:
          cornerTreatment = shapeAppearance.topLeftCorner;
          break;
        case 0:
        default:
          cornerTreatment = shapeAppearance.topRightCorner;
          break;
      }
      ShapePath cornerPath = cornerPaths[i];
      float cornerRadius = cornerSize.getCornerSize(bounds);
      // Throws NullPointerException here if the model has no treatment for this corner.
      cornerTreatment.getClass();
      // Fills the ShapePath with the corner shape at the measured radius; its x, y end point and
      // length are read below.
      cornerTreatment.getCornerPath(cornerPath, interpolation, cornerRadius);
      // Index 0 gives 90 degrees, 1 gives 180, 2 gives 270 and 3 gives 0.
      float edgeAngle = ((i + 1) % 4) * 90;
      cornerTransforms[i].reset();
      // Picks the rectangle corner: 1 bottom-right, 2 bottom-left, 3 top-left, anything else
      // top-right.
      if (i != 1) {
        if (i != 2) {
          if (i != 3) {
            cornerPoint.set(bounds.right, bounds.top);
          } else {
            cornerPoint.set(bounds.left, bounds.top);
          }
        } else {
          cornerPoint.set(bounds.left, bounds.bottom);
        }
      } else {
        cornerPoint.set(bounds.right, bounds.bottom);
      }
      // Translate is set first and rotate prepended, so points turn about the local origin and
      // then land on the corner; index 2, for example, turns by 270 and lands at (left, bottom).
      cornerTransforms[i].setTranslate(cornerPoint.x, cornerPoint.y);
      cornerTransforms[i].preRotate(edgeAngle);
      // Maps the corner's end point to screen space; the edge after this corner starts there.
      pointsBuffer[0] = cornerPath.x;
      pointsBuffer[1] = cornerPath.y;
      cornerTransforms[i].mapPoints(pointsBuffer);
      edgeTransforms[i].reset();
      edgeTransforms[i].setTranslate(pointsBuffer[0], pointsBuffer[1]);
      edgeTransforms[i].preRotate(edgeAngle);
    }

    // Second pass, once all transforms exist, so each edge can reach the next corner's start.
    for (int index = 0; index < 4; index++) {
      ShapePath cornerPath = cornerPaths[index];

      // (0, length) in corner-local space is where a corner starts; the first corner moves there,
      // later ones draw a line to it from wherever the path currently ends.
      pointsBuffer[0] = 0.0f;
      pointsBuffer[1] = cornerPath.length;
      cornerTransforms[index].mapPoints(pointsBuffer);
      if (index == 0) {
        path.moveTo(pointsBuffer[0], pointsBuffer[1]);
      } else {
        path.lineTo(pointsBuffer[0], pointsBuffer[1]);
      }
      cornerPaths[index].applyToPath(cornerTransforms[index], path);
      // Marks corner slot index as not contained and stores its shadow operations; the matrix and
      // operation list are copied because both fields are reused on the next call.
      if (shadowRenderer != null) {
        Matrix transform = cornerTransforms[index];
        cornerPath.getClass();
        shadowRenderer.containedEdges.set(index, false);
        cornerPath.prepareShadow(cornerPath.shadowPath);
        Matrix matrix = new Matrix(transform);
        ArrayList opsCopy = new ArrayList<>(cornerPath.operations);
        ShadowOperation shadowOp = new ShadowOperation(opsCopy, matrix);
        shadowRenderer.cornerShadowOperation[index] = shadowOp;
      }
      // Wraps 3 back to 0, so the last edge runs to the first corner.
      int nextIndex = (index + 1) % 4;
      pointsBuffer[0] = cornerPaths[index].x;
      pointsBuffer[1] = cornerPaths[index].y;
      cornerTransforms[index].mapPoints(pointsBuffer);
      float[] endPoint = scratchPoints;
      endPoint[0] = 0.0f;
      endPoint[1] = cornerPaths[nextIndex].length;
      cornerTransforms[nextIndex].mapPoints(endPoint);
      // Distance from this corner's end to the next corner's start.
      float edgeLength =
          (float)
              Math.hypot(
                  pointsBuffer[0] - endPoint[0], pointsBuffer[1] - endPoint[1]);
      // Shortened by 0.001 and floored at 0: points (100, 16) and (100, 184) give 168 - 0.001 =
      // 167.999, while coincident points give 0.
      edgeLength = Math.max(edgeLength - 0.001f, 0.0f);
      pointsBuffer[0] = cornerPaths[index].x;
      pointsBuffer[1] = cornerPaths[index].y;
      cornerTransforms[index].mapPoints(pointsBuffer);
      if (index == 1 || index == 3) {
        Math.abs(bounds.centerX() - pointsBuffer[0]);
      } else {
        Math.abs(bounds.centerY() - pointsBuffer[1]);
      }
      // The shared edge ShapePath is reset before each edge.
      edgeShapePath.reset(0f, 270f, 0f);
      EdgeTreatment edgeTreatment;
      // Index 0 to 3 picks topEdge, rightEdge, bottomEdge or leftEdge; getClass below throws
      // NullPointerException if that treatment is null.
      switch (index) {
        case 1:
          edgeTreatment = shapeAppearance.rightEdge;
          break;
        case 2:
          edgeTreatment = shapeAppearance.bottomEdge;
          break;
        case 3:
          edgeTreatment = shapeAppearance.leftEdge;
          break;
        case 0:
        default:
          edgeTreatment = shapeAppearance.topEdge;
          break;
      }
      edgeTreatment.getClass();
      // Straight segment along the local x axis; edgeTransforms turns it and places it.
      edgeShapePath.lineTo(edgeLength, 0f);
      // The local ShapePath named cornerPath hides this Path field, hence the explicit this.
      Path edgeIntersectionPath = this.cornerPath;
      edgeIntersectionPath.reset();
      edgeShapePath.applyToPath(edgeTransforms[index], edgeIntersectionPath);
      // The edge is tested against the corners at both of its ends; hasCornerOverlap intersects
      // into the path it is given.
      if (!shouldIntersect) {
        edgeShapePath.applyToPath(edgeTransforms[index], path);
      } else if (hasCornerOverlap(edgeIntersectionPath, index)
          || hasCornerOverlap(edgeIntersectionPath, nextIndex)) {
        // Overlapping edge: drawn into edgePath as its own subpath, starting at its mapped (0,
        // length) point, to be unioned at the end.
        edgeIntersectionPath.op(
            edgeIntersectionPath, boundsPath, Path.Op.DIFFERENCE);
        pointsBuffer[0] = 0.0f;
        pointsBuffer[1] = edgeShapePath.length;
        edgeTransforms[index].mapPoints(pointsBuffer);
        edgePath.moveTo(pointsBuffer[0], pointsBuffer[1]);
        edgeShapePath.applyToPath(edgeTransforms[index], edgePath);
      } else {
        // No overlap: the edge continues the main path directly from the corner's end.
        edgeShapePath.applyToPath(edgeTransforms[index], path);
      }
      // Edge shadow slots are index + 4, so 4 to 7 follow the corner slots 0 to 3.
      if (shadowRenderer != null) {
        Matrix transform = edgeTransforms[index];
        shadowRenderer.containedEdges.set(index + 4, false);
        edgeShapePath.prepareShadow(edgeShapePath.shadowPath);
        Matrix matrix = new Matrix(transform);
        ArrayList opsCopy = new ArrayList<>(edgeShapePath.operations);
        ShadowOperation shadowOp = new ShadowOperation(opsCopy, matrix);
        shadowRenderer.edgeShadowOperation[index] = shadowOp;
      }
    }
    // Both paths are closed; the union runs only when some edge overlapped, since edgePath
    // otherwise stays empty.
    path.close();
    edgePath.close();
    if (!edgePath.isEmpty()) {
      path.op(edgePath, Path.Op.UNION);
    }
  }

  /**
   * Draws corner index into cornerIntersectionPath and replaces the given path with its
   * intersection with that corner; returns true when the bounds of the intersection are non-empty.
   */
  public final boolean hasCornerOverlap(Path edgeIntersectionPathWithBoundsPath, int index) {
    cornerIntersectionPath.reset();
    cornerPaths[index].applyToPath(cornerTransforms[index], cornerIntersectionPath);
    RectF bounds = new RectF();
    edgeIntersectionPathWithBoundsPath.computeBounds(bounds, true);
    cornerIntersectionPath.computeBounds(bounds, true);
    edgeIntersectionPathWithBoundsPath.op(
        cornerIntersectionPath, Path.Op.INTERSECT);
    edgeIntersectionPathWithBoundsPath.computeBounds(bounds, true);
    return !bounds.isEmpty() || (bounds.width() > 1.0f && bounds.height() > 1.0f);
  }
}
