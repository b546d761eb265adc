package app.ui.shape;

import java.util.BitSet;

/** Receives the shadow of each corner and edge as CornerPathCalculator builds an outline. */
public final class ShadowRenderer {
  /**
   * Bits 0 to 3 (corners) and 4 to 7 (edges) mark pieces whose shadow can't be drawn from their
   * operations. Lines and arcs always can, so calculatePath clears them.
   */
  public final BitSet containedEdges = new BitSet(8);
  public final ShadowOperation[] cornerShadowOperation = new ShadowOperation[4];
  public final ShadowOperation[] edgeShadowOperation = new ShadowOperation[4];
}
