package app.ui.shape;

/**
 * A corner treatment. It draws one corner into a ShapePath in the corner's local coordinates: the
 * corner point is the origin, the shape lies towards +x and +y, the outline arrives along the y
 * axis and leaves along the x axis. The path starts at (0, length) and ends at (x, y).
 */
public abstract class CornerTreatment {

  /** Draws the corner with the given radius, scaled by interpolation (0 gives a sharp corner). */
  public abstract void getCornerPath(ShapePath shapePath, float interpolation, float radius);
}
