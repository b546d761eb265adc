/*
 * Lets forceClip alone decide for a navigation view: when it is false, outline clipping is on and
 * the outline is refreshed; when it is true, clipping is off and the whole view is redrawn.
 */
package app.ui.shape;

import android.view.View;

import com.google.android.material.navigation.NavigationView;

import outline.ShapeOutlineProvider;

public final class RoundedOutlineHelper extends OutlineHelper {

  public RoundedOutlineHelper(NavigationView view) {
    attachOutlineProvider(view);
  }

  private void attachOutlineProvider(View view) {
    view.setOutlineProvider(new ShapeOutlineProvider(2, this));
  }

  @Override
  public final void updateOutline(NavigationView nav) {
    nav.setClipToOutline(!forceClip);
    if (forceClip) {
      nav.invalidate();
    } else {
      nav.invalidateOutline();
    }
  }

  @Override
  public final boolean isClipped() {
    return forceClip;
  }
}
