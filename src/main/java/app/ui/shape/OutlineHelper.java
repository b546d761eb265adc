package app.ui.shape;

import android.graphics.RectF;

import com.google.android.material.navigation.NavigationView;

/**
 * Holds a NavigationView's shape and the bounds it fills, and decides whether the view is clipped
 * by its outline (see outline.ShapeOutlineProvider) or, when isClipped() is true, by drawing.
 */
public abstract class OutlineHelper {
  /** The shape; null until one is set. */
  public ShapeAppearanceModel shapeAppearanceModel;
  /** Where the shape lies, in the view's coordinates. */
  public final RectF bounds = new RectF();
  /** Lets a shape with two zero corners be clipped by a round rect pushed past the flat side. */
  public boolean compatRoundedCorners;
  /** Turns outline clipping off. */
  public boolean forceClip;

  /** Applies the fields above to the view's clipping; call it after changing them. */
  public abstract void updateOutline(NavigationView nav);

  /** True when the outline can't clip the view, so it is clipped by drawing instead. */
  public abstract boolean isClipped();
}
