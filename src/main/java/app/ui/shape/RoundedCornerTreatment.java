package app.ui.shape;

/** A corner rounded by a quarter circle. */
public final class RoundedCornerTreatment extends CornerTreatment {

  @Override
  public void getCornerPath(ShapePath shapePath, float interpolation, float radius) {
    float r = radius * interpolation;
    // From (0, r) clockwise around the centre (r, r) to (r, 0): the arc keeps away from the corner
    // point, and the outward normal turns from 180 to 270 degrees.
    shapePath.reset(r, 180f, 90f);
    shapePath.addArc(0f, 0f, 2 * r, 2 * r, 180f, 90f);
  }
}
