package app.ui.shape;

/** A straight edge, the only kind CornerPathCalculator draws. */
public final class EdgeTreatment {
}
