package app.ui.shape;

import android.graphics.RectF;

/** The size of one corner, which may depend on the bounds of the shape. */
public interface CornerSize {

  float getCornerSize(RectF bounds);
}
