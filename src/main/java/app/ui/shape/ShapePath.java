package app.ui.shape;

import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.RectF;

import java.util.ArrayList;
import java.util.List;

/**
 * A piece of outline (a corner or an edge) in local coordinates, from (0, length) to (x, y).
 * applyToPath appends it to a path in view coordinates through a transform.
 */
public final class ShapePath {

  /** One step of the outline, drawn onto a path in local coordinates. */
  public interface Operation {
    void applyTo(Path path);
  }

  /** The y of the start point; its x is always 0. */
  public float length;
  /** The end point. */
  public float x;
  public float y;
  public final List<Operation> operations = new ArrayList<>();
  /** The outline in local coordinates, as prepareShadow last built it. */
  public final Path shadowPath = new Path();

  private final Matrix inverse = new Matrix();

  /**
   * Empties the path and starts it at (0, startY). The shadow angles (the outward normal at the
   * start, and how far it turns along the path) are not kept: the operations already follow them.
   */
  public void reset(float startY, float shadowStartAngle, float shadowSweepAngle) {
    length = startY;
    x = 0f;
    y = startY;
    operations.clear();
  }

  public void lineTo(float x, float y) {
    operations.add(path -> path.lineTo(x, y));
    this.x = x;
    this.y = y;
  }

  /** Adds an arc of the oval, joined to the current point by a line if it starts elsewhere. */
  public void addArc(
      float left, float top, float right, float bottom, float startAngle, float sweepAngle) {
    RectF oval = new RectF(left, top, right, bottom);
    operations.add(path -> path.arcTo(oval, startAngle, sweepAngle, false));
    double end = Math.toRadians(startAngle + sweepAngle);
    x = (float) (oval.centerX() + oval.width() / 2 * Math.cos(end));
    y = (float) (oval.centerY() + oval.height() / 2 * Math.sin(end));
  }

  /**
   * Appends the operations to path, mapped by transform. The path is taken into local coordinates
   * and back, so arcs stay exact under any transform. An empty path starts at the start point.
   */
  public void applyToPath(Matrix transform, Path path) {
    transform.invert(inverse);
    path.transform(inverse);
    if (path.isEmpty()) {
      path.moveTo(0f, length);
    }
    for (Operation operation : operations) {
      operation.applyTo(path);
    }
    path.transform(transform);
  }

  /** Rebuilds shadow as this outline in local coordinates, the line a shadow is cast from. */
  public void prepareShadow(Path shadow) {
    shadow.rewind();
    shadow.moveTo(0f, length);
    for (Operation operation : operations) {
      operation.applyTo(shadow);
    }
  }
}
