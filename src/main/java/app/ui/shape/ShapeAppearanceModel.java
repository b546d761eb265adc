package app.ui.shape;

import android.graphics.RectF;

import treatment.AppState;

/** The treatment and size of each corner of a shape, and its four edges. */
public final class ShapeAppearanceModel {
  public AppState topLeftCorner;
  public AppState topRightCorner;
  public AppState bottomLeftCorner;
  public AppState bottomRightCorner;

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
