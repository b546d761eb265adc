package app.ui.shape;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Outline;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Region;
import android.view.ContextThemeWrapper;

import com.google.android.material.navigation.NavigationView;
import com.zalrano.capitalboosts.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShapeTest {

    /** Four rounded corners of the given sizes (top-left, top-right, bottom-left, bottom-right). */
    private static ShapeAppearanceModel model(float tl, float tr, float bl, float br) {
        ShapeAppearanceModel m = new ShapeAppearanceModel();
        m.topLeftCorner = new RoundedCornerTreatment();
        m.topRightCorner = new RoundedCornerTreatment();
        m.bottomLeftCorner = new RoundedCornerTreatment();
        m.bottomRightCorner = new RoundedCornerTreatment();
        m.topLeftCornerSize = b -> tl;
        m.topRightCornerSize = b -> tr;
        m.bottomLeftCornerSize = b -> bl;
        m.bottomRightCornerSize = b -> br;
        m.topEdge = new EdgeTreatment();
        m.rightEdge = new EdgeTreatment();
        m.bottomEdge = new EdgeTreatment();
        m.leftEdge = new EdgeTreatment();
        return m;
    }

    @Test
    public void roundRectPathFillsTheRectButItsCorners() {
        RectF rect = new RectF(10, 20, 110, 80);
        ShadowRenderer shadows = new ShadowRenderer();
        shadows.containedEdges.set(0, 8);
        Path path = new Path();
        new CornerPathCalculator().calculatePath(model(10, 10, 10, 10), 1f, rect, shadows, path);

        RectF bounds = new RectF();
        path.computeBounds(bounds, true);
        assertEquals(rect, bounds);
        Region region = new Region();
        region.setPath(path, new Region(0, 0, 200, 200));
        assertTrue(region.contains(60, 50));
        // Inside along each edge, next to the corners' arcs.
        assertTrue(region.contains(11, 50) && region.contains(108, 50));
        assertTrue(region.contains(60, 21) && region.contains(60, 78));
        // The corner points themselves lie outside the rounded corners.
        assertFalse(region.contains(10, 20));
        assertFalse(region.contains(109, 20));
        assertFalse(region.contains(10, 79));
        assertFalse(region.contains(109, 79));
        // Within the quarter circle but outside a straight chamfer: the corner is an arc.
        assertTrue(region.contains(106, 23));

        // One shadow operation per corner and per edge; lines and arcs are all drawable.
        for (int i = 0; i < 4; i++) {
            assertNotNull(shadows.cornerShadowOperation[i]);
            assertNotNull(shadows.edgeShadowOperation[i]);
        }
        assertTrue(shadows.containedEdges.isEmpty());

        // With zero corners the path is the plain rectangle, corner points included.
        path = new Path();
        new CornerPathCalculator().calculatePath(model(0, 0, 0, 0), 1f, rect, null, path);
        region.setPath(path, new Region(0, 0, 200, 200));
        assertTrue(region.contains(10, 20) && region.contains(109, 79));
        assertEquals(new Rect(10, 20, 110, 80), region.getBounds());
    }

    private static NavigationView nav() {
        return new NavigationView(
                new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));
    }

    private static Outline outline(NavigationView view) {
        Outline outline = new Outline();
        view.getOutlineProvider().getOutline(view, outline);
        return outline;
    }

    /** The view's outline is the given round rect. */
    private static void assertRoundRect(NavigationView view, Rect expected, float radius) {
        Rect rect = new Rect();
        Outline outline = outline(view);
        assertTrue(outline.getRect(rect));
        assertEquals(expected, rect);
        assertEquals(radius, outline.getRadius(), 0f);
    }

    /** With four equal rounded corners the helper clips the view by a round-rect outline. */
    private static void assertClipsFourEqualCornersByOutline(NavigationView view, OutlineHelper helper) {
        helper.shapeAppearanceModel = model(12, 12, 12, 12);
        helper.bounds.set(0, 0, 100, 200);
        helper.updateOutline(view);
        assertTrue(view.getClipToOutline());
        assertFalse(helper.isClipped());
        assertRoundRect(view, new Rect(0, 0, 100, 200), 12f);
    }

    @Test
    public void roundedHelperClipsByOutlineUnlessForced() {
        NavigationView view = nav();
        RoundedOutlineHelper helper = new RoundedOutlineHelper(view);
        assertClipsFourEqualCornersByOutline(view, helper);

        // One flat side: still clipped by the outline, now the shape's path, in unchanged bounds.
        helper.shapeAppearanceModel = model(0, 16, 0, 16);
        helper.updateOutline(view);
        assertTrue(view.getClipToOutline());
        Outline outline = outline(view);
        assertFalse(outline.getRect(new Rect()));
        assertTrue(outline.canClip() && !outline.isEmpty());
        assertEquals(new RectF(0, 0, 100, 200), helper.bounds);

        helper.forceClip = true;
        helper.updateOutline(view);
        assertFalse(view.getClipToOutline());
        assertTrue(helper.isClipped());
    }

    @Test
    public void edgeHelperEnlargesPastAFlatSide() {
        NavigationView view = nav();
        EdgeTreatmentOutlineHelper helper = new EdgeTreatmentOutlineHelper(view);
        assertClipsFourEqualCornersByOutline(view, helper);

        // Without compatRoundedCorners one flat side can't be clipped by the outline.
        helper.shapeAppearanceModel = model(0, 16, 0, 16);
        helper.updateOutline(view);
        assertTrue(helper.isClipped());
        assertFalse(view.getClipToOutline());

        // Flat left side: the bounds move out left by the radius of the two rounded corners.
        helper.compatRoundedCorners = true;
        helper.updateOutline(view);
        assertFalse(helper.isClipped());
        assertTrue(view.getClipToOutline());
        assertEquals(new RectF(-16, 0, 100, 200), helper.bounds);
        assertEquals(16f, helper.insetAmount, 0f);
        assertRoundRect(view, new Rect(-16, 0, 100, 200), 16f);

        // Flat bottom side: the bounds move down.
        helper.bounds.set(0, 0, 100, 200);
        helper.shapeAppearanceModel = model(8, 8, 0, 0);
        helper.updateOutline(view);
        assertEquals(new RectF(0, 0, 100, 208), helper.bounds);
        assertEquals(8f, helper.insetAmount, 0f);

        // Unequal rounded corners: no outline clipping.
        helper.bounds.set(0, 0, 100, 200);
        helper.shapeAppearanceModel = model(0, 16, 0, 8);
        helper.updateOutline(view);
        assertTrue(helper.isClipped());
        assertEquals(new RectF(0, 0, 100, 200), helper.bounds);

        helper.shapeAppearanceModel = model(12, 12, 12, 12);
        helper.forceClip = true;
        helper.updateOutline(view);
        assertTrue(helper.isClipped());
        assertFalse(view.getClipToOutline());
    }
}
