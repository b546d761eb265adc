/*
 * Installs ResponseHandler kind 0 as the window-insets listener of a themed CoordinatorLayout and
 * dispatches insets to it. Each dispatch must return the insets unchanged. It must request layout
 * only when the insets differ from the last ones. It must turn drawing on when there is a top
 * inset or a background.
 */
package app.callbacks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ContextThemeWrapper;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.zalrano.capitalboosts.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ResponseHandlerInsetsTest {

    /**
     * Only the system-window top and bottom insets are set; left and right stay 0.
     */
    private static WindowInsetsCompat insets(int top, int bottom) {
        return new WindowInsetsCompat.Builder()
                .setSystemWindowInsets(Insets.of(0, top, 0, bottom)).build();
    }

    /**
     * A full measure and layout at 100 × 200 clears any pending layout request. A later
     * isLayoutRequested then shows a request made by the listener alone.
     */
    private static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 100, 200);
        assertFalse(view.isLayoutRequested());
    }

    @Test
    public void appliesNewInsetsOnceAndReturnsThemUnchanged() {
        CoordinatorLayout layout = new CoordinatorLayout(
                new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));
        ViewCompat.setOnApplyWindowInsetsListener(layout, new ResponseHandler(0, layout));
        // A new CoordinatorLayout without a background starts with drawing turned off.
        assertTrue(layout.willNotDraw());
        layout(layout);

        WindowInsetsCompat top = insets(24, 0);
        WindowInsetsCompat returned = ViewCompat.dispatchApplyWindowInsets(layout, top);
        // The listener passes the insets through without consuming them.
        assertEquals(top, returned);
        assertEquals(24, returned.getSystemWindowInsetTop());
        assertFalse(layout.willNotDraw());
        assertTrue(layout.isLayoutRequested());
        layout(layout);

        // The same insets again change nothing.
        ViewCompat.dispatchApplyWindowInsets(layout, insets(24, 0));
        assertFalse(layout.isLayoutRequested());

        // No top inset and no background: nothing to draw.
        ViewCompat.dispatchApplyWindowInsets(layout, insets(0, 30));
        assertTrue(layout.willNotDraw());
        // A changed bottom inset also requests a new layout, even though nothing is drawn.
        assertTrue(layout.isLayoutRequested());

        // A background is drawn even without a top inset.
        layout.setBackground(new ColorDrawable(0xff000000));
        ViewCompat.dispatchApplyWindowInsets(layout, insets(0, 0));
        assertFalse(layout.willNotDraw());
    }
}
