/*
 * Tests the list screens against data from the server. Bids and orders are placed directly through
 * call before a screen opens, so the lists have rows. Market lists are entered by tapping a row,
 * reading the intent from the shadow and building the target with start, since Robolectric does
 * not launch intents itself. Row views come from PlayTest.row and texts from PlayTest.text. The
 * last test stops the server to check each screen's failure path.
 */
package com.zalrano.capitalboosts;

import static com.zalrano.capitalboosts.PlayTest.row;
import static com.zalrano.capitalboosts.PlayTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.io.IOException;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Issue 7: my bids, results, notifications and passbook show their data. */
public class ListsTest extends AppTest {

    /** Waits for the next screen the activity starts and returns its intent. */
    private static Intent nextIntent(Activity activity) {
        Intent[] next = new Intent[1];
        // The assignment inside the condition both polls the queue and keeps the intent for the
        // caller.
        waitUntil(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    /** Taps the market row of a markets list and starts the screen it opens. */
    private static <T extends Activity> T openRow(Activity list, RecyclerView markets, int position, Class<T> type) {
        // Position 2 is the third market in the server's order (Starline, Jackpot, Kalyan).
        View market = row(markets, position);
        assertEquals("Kalyan", text(market, R.id.itemTitle));
        market.performClick();
        Intent intent = nextIntent(list);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // start records the activity with the base class, as every other screen built in these
        // tests is.
        return start(type, intent);
    }

    private void bid(String token, String gameType, String number, String points) throws IOException {
        // The bids field is one JSON array of a number and its points, joined from the arguments
        // as text, so a value containing a quote would break it.
        call("api/makebid", token, "play_type", "1", "game_type", gameType, "market_id", "1",
                "bids", "[{\"number\":\"" + number + "\",\"points\":\"" + points + "\"}]");
    }

    private static int background(View row) {
        // Throws ClassCastException if the row's background is not a plain colour drawable.
        return ((ColorDrawable) row.getBackground()).getColor();
    }

    @Test
    public void myBidsShowTheMarketsBidsAndTheFilterNarrowsThem() throws Exception {
        String token = signIn("9999999999", "secret");
        bid(token, "1", "5", "10");
        // Game type 1 with number 5 for 10 points, then type 2 with number 12 for 20.
        bid(token, "2", "12", "20");
        MyBidsActivity my = start(MyBidsActivity.class);
        DisplayBidsActivity bids = openRow(my, my.bidsList, 2, DisplayBidsActivity.class);
        View single = row(bids.bidsList, 0);
        // Only the type 1 bid shows at first, so the screen opens on the single filter.
        assertEquals(1, bids.bidsList.getAdapter().getItemCount());
        assertEquals("Single Open", text(single, R.id.txtTitle));
        assertEquals("Played", text(single, R.id.txtStatus));
        assertEquals("5", text(single, R.id.txtDetail));
        assertEquals("10", text(single, R.id.txtValue));
        // Each filter tap loads again from the server; the progress dialog closing marks the
        // reply.
        bids.findViewById(R.id.jodi).performClick();
        waitUntil(() -> !bids.progressDialog.isShowing());
        assertEquals(1, bids.bidsList.getAdapter().getItemCount());
        assertEquals("12", text(row(bids.bidsList, 0), R.id.txtDetail));
        bids.findViewById(R.id.patti).performClick();
        waitUntil(() -> !bids.progressDialog.isShowing());
        // No patti bid was placed, so the list is empty.
        assertEquals(0, bids.bidsList.getAdapter().getItemCount());
    }

    @Test
    public void resultsShowTheDeclaredResultsWithHeadersSpanningTheRow() throws Exception {
        signIn("9999999999", "secret");
        ResultsActivity results = start(ResultsActivity.class);
        DisplayResultActivity chart = openRow(results, results.resultsList, 2, DisplayResultActivity.class);
        View header = row(chart.resultsList, 0);
        View cell = row(chart.resultsList, 1);
        // Two date headers, each followed by one result row, give four items.
        assertEquals(4, chart.resultAdapter.getItemCount());
        assertEquals("16-12-2026", text(header, R.id.txtHeader));
        assertEquals("123", text(cell, R.id.txtHeader));
        assertEquals("61", text(cell, R.id.single));
        assertEquals("470", text(cell, R.id.patti));
        assertEquals("15-12-2026", text(row(chart.resultsList, 2), R.id.txtHeader));
        int width = chart.resultsList.getWidth();
        assertEquals(width, header.getWidth());
        // A result cell is one eighth of the list's width, give or take 1 pixel for rounding,
        // while a header fills the whole row.
        assertEquals(width / 8, cell.getWidth(), 1);
    }

    @Test
    public void notificationsShowTheServersNotifications() throws Exception {
        signIn("9999999999", "secret");
        NotificationsActivity notes = start(NotificationsActivity.class);
        View first = row(notes.notificationsList, 0);
        assertEquals(2, notes.notificationsList.getAdapter().getItemCount());
        assertEquals("2026-12-16 09:00:00", text(first, R.id.txtName));
        assertEquals("Welcome to Capital Boosts!", text(first, R.id.txtTitle));
        assertEquals("Kalyan result declared.", text(row(notes.notificationsList, 1), R.id.txtTitle));
    }

    @Test
    public void passbookShowsPlayedAndCreditedRowsInTheirColours() throws Exception {
        String token = signIn("9999999999", "secret");
        bid(token, "1", "5", "10");
        String order = call("api/create_order_upi", token, "amount", "100").get("order_id").getAsString();
        // Marking the order paid on the server gives the passbook a credit row without running the
        // payment screen.
        server.markOrder(order, "paid");
        TransactionsActivity passbook = start(TransactionsActivity.class);
        View credit = row(passbook.recyclerView, 0);
        View played = row(passbook.recyclerView, 1);
        // Newest first: the bid of 10 took 500 to 490, then the credit of 100 took it to 590.
        assertEquals(2, passbook.recyclerView.getAdapter().getItemCount());
        assertEquals("Points Credited", text(credit, R.id.txtStatus));
        assertEquals("100", text(credit, R.id.txtDetail));
        assertEquals("590", text(credit, R.id.txtValue));
        assertEquals("Played", text(played, R.id.txtStatus));
        assertEquals("10", text(played, R.id.txtDetail));
        assertEquals("490", text(played, R.id.txtValue));
        assertEquals(app.getColor(R.color.won), background(credit));
        assertEquals(app.getColor(R.color.played), background(played));
    }

    @Test
    public void failedRequestShowsTryAgain() throws Exception {
        signIn("9999999999", "secret");
        server.stop();
        // One intent carries the type and id extras; each screen gets a copy with its own class
        // set.
        Intent market = new Intent().putExtra("type", "main").putExtra("id", "1");
        Class<?>[] screens = {MyBidsActivity.class, ResultsActivity.class, NotificationsActivity.class,
            TransactionsActivity.class, DisplayBidsActivity.class, DisplayResultActivity.class};
        for (Class<?> screen : screens) {
            // Reset so a toast left by the previous screen cannot satisfy the wait.
            ShadowToast.reset();
            start(screen.asSubclass(Activity.class), new Intent(market).setClass(app, screen));
            waitUntil(() -> "Try again".equals(ShadowToast.getTextOfLatestToast()));
            // The latest dialog must be closed once the failure is shown; the class name labels
            // which screen failed.
            assertFalse(screen.getSimpleName(), ShadowDialog.getLatestDialog().isShowing());
        }
    }
}
