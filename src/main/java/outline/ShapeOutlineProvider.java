package outline;

import android.graphics.Outline;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.view.View;
import android.view.ViewOutlineProvider;

import app.ui.shape.CornerPathCalculator;
import app.ui.shape.EdgeTreatmentOutlineHelper;
import app.ui.shape.OutlineHelper;
import app.ui.shape.ShapeAppearanceModel;

/**
 * The outline of a view whose shape an OutlineHelper holds. Kind 1 is for an
 * EdgeTreatmentOutlineHelper, kind 2 for a RoundedOutlineHelper.
 */
public final class ShapeOutlineProvider extends ViewOutlineProvider {
  private final int kind;
  private final OutlineHelper helper;
  private final CornerPathCalculator calculator = new CornerPathCalculator();
  private final Path shapePath = new Path();
  private final Rect rect = new Rect();

  public ShapeOutlineProvider(int kind, OutlineHelper helper) {
    this.kind = kind;
    this.helper = helper;
  }

  @Override
  public void getOutline(View view, Outline outline) {
    ShapeAppearanceModel model = helper.shapeAppearanceModel;
    RectF bounds = helper.bounds;
    switch (kind) {
      case 1:
        // The bounds may have been pushed past a flat side; insetAmount is then the radius of the
        // two rounded corners, else the top-right one. The outline only clips when the helper
        // says it can; otherwise it still gives the shadow. No shape leaves it empty.
        if (model != null && !bounds.isEmpty()) {
          setRoundRect(outline, bounds, ((EdgeTreatmentOutlineHelper) helper).insetAmount);
        }
        break;
      case 2:
      default:
        // This helper keeps clipping on, and an empty outline would clip the whole view away.
        if (model == null || bounds.isEmpty()) {
          ViewOutlineProvider.BOUNDS.getOutline(view, outline);
        } else if (model.isRoundRect(bounds)) {
          setRoundRect(outline, bounds, model.topLeftCornerSize.getCornerSize(bounds));
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
          calculator.calculatePath(model, 1f, bounds, null, shapePath);
          outline.setPath(shapePath);
        } else {
          // Before API 30 an outline can't be any path: clip to the bounds only.
          bounds.round(rect);
          outline.setRect(rect);
        }
        break;
    }
  }

  private void setRoundRect(Outline outline, RectF bounds, float radius) {
    bounds.round(rect);
    outline.setRoundRect(rect, radius);
  }
}
