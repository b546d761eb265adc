package app.ui.shape;

import android.graphics.RectF;

/** The treatment and size of each corner of a shape, and its four edges. */
public final class ShapeAppearanceModel {
  public CornerTreatment topLeftCorner;
  public CornerTreatment topRightCorner;
  public CornerTreatment bottomLeftCorner;
  public CornerTreatment bottomRightCorner;

  public CornerSize topLeftCornerSize;
  public CornerSize topRightCornerSize;
  public CornerSize bottomLeftCornerSize;
  public CornerSize bottomRightCornerSize;

  public EdgeTreatment topEdge;
  public EdgeTreatment rightEdge;
  public EdgeTreatment bottomEdge;
  public EdgeTreatment leftEdge;

  /**
   * True when the shape within bounds is a round rect: four rounded corners of one size (edges are
   * always straight).
   */
  public boolean isRoundRect(RectF bounds) {
    float size = topLeftCornerSize.getCornerSize(bounds);
    return topLeftCorner instanceof RoundedCornerTreatment
        && topRightCorner instanceof RoundedCornerTreatment
        && bottomLeftCorner instanceof RoundedCornerTreatment
        && bottomRightCorner instanceof RoundedCornerTreatment
        && topRightCornerSize.getCornerSize(bounds) == size
        && bottomLeftCornerSize.getCornerSize(bounds) == size
        && bottomRightCornerSize.getCornerSize(bounds) == size;
  }
}
