package app.ui.shape;

import android.graphics.Matrix;

import java.util.List;

/** The shadow of one corner or edge: its outline operations and the transform placing them. */
public final class ShadowOperation {
  private final List<ShapePath.Operation> operations;
  private final Matrix transform;

  public ShadowOperation(List<ShapePath.Operation> operations, Matrix transform) {
    this.operations = operations;
    this.transform = transform;
  }
}
