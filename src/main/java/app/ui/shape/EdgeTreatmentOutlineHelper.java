/*
 * Decides on each outline update whether a navigation view's shape counts as applied. A round rect
 * counts as applied. With compatRoundedCorners set, four rounded corners count too when two
 * adjacent radii are zero and the opposite two equal, and the shared bounds then grow past the
 * square side by that radius. isClipped then sets whether the view clips to its outline.
 */
package app.ui.shape;

import android.view.View;

import com.google.android.material.navigation.NavigationView;

import outline.ShapeOutlineProvider;

public final class EdgeTreatmentOutlineHelper extends OutlineHelper {
  /**
   * Set by updateOutline and read by isClipped.
   */
  public boolean clipApplied = false;
  public float insetAmount = 0.0f;

  public EdgeTreatmentOutlineHelper(NavigationView view) {
    attachOutlineProvider(view);
  }

  private void attachOutlineProvider(View view) {
    view.setOutlineProvider(new ShapeOutlineProvider(1, this));
  }

  @Override
  public final void updateOutline(NavigationView nav) {
    ShapeAppearanceModel model = shapeAppearanceModel;
    // Starts as the top-right radius, or 0 when the model or bounds is missing; the uneven-corner
    // branch may replace it.
    insetAmount =
        (model != null && bounds != null)
            ? model.topRightCornerSize.getCornerSize(bounds)
            : 0.0f;

    // Round only when bounds are non-empty and the model reports a round rect for them; that case
    // is applied with bounds left as they are.
    boolean round = !bounds.isEmpty()
        && shapeAppearanceModel != null
        && shapeAppearanceModel.isRoundRect(bounds);

    if (round) {
      clipApplied = true;
    } else {
      boolean applied = false;
      if (!bounds.isEmpty()
          && shapeAppearanceModel != null
          && compatRoundedCorners
          && !shapeAppearanceModel.isRoundRect(bounds)
          && shapeAppearanceModel.topLeftCorner instanceof RoundedCornerTreatment
          && shapeAppearanceModel.topRightCorner instanceof RoundedCornerTreatment
          && shapeAppearanceModel.bottomLeftCorner instanceof RoundedCornerTreatment
          && shapeAppearanceModel.bottomRightCorner instanceof RoundedCornerTreatment) {
        applied = true;

        float tl = shapeAppearanceModel.topLeftCornerSize.getCornerSize(bounds);
        float tr = shapeAppearanceModel.topRightCornerSize.getCornerSize(bounds);
        float bl = shapeAppearanceModel.bottomLeftCornerSize.getCornerSize(bounds);
        float br = shapeAppearanceModel.bottomRightCornerSize.getCornerSize(bounds);

        // Example: tl = bl = 0 and tr = br = 16 turn bounds (0, 0, 100, 200) into (-16, 0, 100,
        // 200) and set insetAmount to 16. The later branches grow top, right or bottom in the same
        // way, and only the first match runs.
        if (tl == 0 && bl == 0 && tr == br) {
          bounds.set(bounds.left - tr, bounds.top, bounds.right, bounds.bottom);
          insetAmount = tr;
        } else if (tl == 0 && tr == 0 && bl == br) {
          bounds.set(bounds.left, bounds.top - bl, bounds.right, bounds.bottom);
          insetAmount = bl;
        } else if (tr == 0 && br == 0 && tl == bl) {
          bounds.set(bounds.left, bounds.top, bounds.right + tl, bounds.bottom);
          insetAmount = tl;
        } else if (bl == 0 && br == 0 && tl == tr) {
          bounds.set(bounds.left, bounds.top, bounds.right, bounds.bottom + tl);
          insetAmount = tl;
        } else {
          // Any other mix of radii leaves clipApplied false and bounds unchanged.
          applied = false;
        }
      }
      clipApplied = applied;
    }

    // When clipped, outline clipping is off and the view is redrawn; otherwise its outline is
    // recomputed.
    nav.setClipToOutline(!isClipped());
    if (isClipped()) {
      nav.invalidate();
    } else {
      nav.invalidateOutline();
    }
  }

  /**
   * True, meaning no outline clipping, unless a shape was applied; forceClip makes it true
   * regardless.
   */
  @Override
  public final boolean isClipped() {
    return !clipApplied || forceClip;
  }
}
