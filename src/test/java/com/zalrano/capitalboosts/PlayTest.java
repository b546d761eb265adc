package com.zalrano.capitalboosts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;

import java.io.IOException;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import state.AppData;
import state.AppState;

/** Issue 6: placing bids from the home screen through the select-game and play screens. */
public class PlayTest extends AppTest {
    private HomeActivity home;

    /** The view of a list's row once the list has laid it out. */
    static View row(RecyclerView list, int position) {
        View[] view = new View[1];
        waitUntil(() -> {
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
            view[0] = holder == null ? null : holder.itemView;
            return view[0] != null;
        });
        return view[0];
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Home, then the play icon of the market in the given row. */
    private View tapMarket(int position) {
        home = start(HomeActivity.class);
        View icon = row(home.lotteryList, position).findViewById(R.id.playIcon);
        icon.performClick();
        return icon;
    }

    /** The main market in the home list's row: its select-game screen. */
    private SelectGameActivity openMarket(int position) {
        tapMarket(position);
        assertEquals(SelectGameActivity.class.getName(), nextScreen(home));
        return start(SelectGameActivity.class);
    }

    /** A game card of the open list: the play screen. */
    private PlayActivity pick(SelectGameActivity select, int card) {
        row(select.primaryList, card).performClick();
        assertEquals(PlayActivity.class.getName(), nextScreen(select));
        return start(PlayActivity.class);
    }

    /** Types a number and points and taps ADD if the screen lets the user; false when it doesn't. */
    private static boolean add(PlayActivity play, String number, String points) {
        play.numberField.setText(number);
        play.pointsField.setText(points);
        if (!play.submitButton.isEnabled()) {
            return false;
        }
        play.submitButton.performClick();
        return true;
    }

    private static void submit(PlayActivity play) {
        play.playButton.performClick();
        waitUntil(() -> !play.loadingDialog.isShowing());
    }

    private int serverPoints(String token) throws IOException {
        return call("api/getlotteryfortoday", token, "fcm_id", "").getAsJsonObject("user").get("points").getAsInt();
    }

    private JsonArray serverBids(String token, String type, String gtype, String id) throws IOException {
        return call("api/mybids/" + type, token, "gtype", gtype, "id", id).getAsJsonArray("bids");
    }

    @Test
    public void bidOnOpenMarketIsPlacedAndHomePointsDrop() throws Exception {
        String token = signIn("9999999999", "secret");
        PlayActivity play = pick(openMarket(2), 0);
        assertEquals("Kalyan", play.titleText.getText().toString());
        assertTrue(add(play, "5", "10"));
        assertEquals(1, play.betAdapter.getItemCount());
        submit(play);
        assertEquals("Bid Place Successfully", ShadowToast.getTextOfLatestToast());
        assertTrue(play.isFinishing());
        assertEquals(490, serverPoints(token));
        JsonArray bids = serverBids(token, "main", "1", "1");
        assertEquals(1, bids.size());
        assertEquals("Single Open", bids.get(0).getAsJsonObject().get("game").getAsString());
        assertEquals("5", bids.get(0).getAsJsonObject().get("number").getAsString());
        // Back on the home screen, its points show the drop.
        home.onActivityResult(1000, Activity.RESULT_CANCELED, null);
        assertEquals("490", text(home, R.id.toolbarCurrentCoins));
    }

    @Test
    public void bidOnStarlineDrawIsPlaced() throws Exception {
        String token = signIn("9999999999", "secret");
        tapMarket(0);
        assertEquals(StarlineActivity.class.getName(), nextScreen(home));
        StarlineActivity starline = start(StarlineActivity.class);
        View draw = row(starline.recyclerView, 1);
        assertEquals("Starline - Baji 2", text(draw, R.id.itemTitle));
        assertEquals("Bet close at 11:00 PM", text(draw, R.id.itemDetail));
        assertEquals(View.GONE, row(starline.recyclerView, 0).findViewById(R.id.playIcon).getVisibility());
        draw.findViewById(R.id.playIcon).performClick();
        assertEquals(SelectGameActivity.class.getName(), nextScreen(starline));
        SelectGameActivity select = start(SelectGameActivity.class);
        assertEquals(View.GONE, select.secondaryList.getVisibility());
        PlayActivity play = pick(select, 0);
        assertTrue(add(play, "7", "20"));
        submit(play);
        assertTrue(play.isFinishing());
        assertEquals(480, serverPoints(token));
        assertEquals(480, AppData.points);
        JsonArray bids = serverBids(token, "starline", "1", "11");
        assertEquals(1, bids.size());
        assertEquals("7", bids.get(0).getAsJsonObject().get("number").getAsString());
    }

    @Test
    public void badBidsAreRefusedWithoutARequest() throws Exception {
        String token = signIn("9999999999", "secret");
        PlayActivity play = pick(openMarket(2), 0);
        assertFalse(add(play, "55", "10"));
        assertEquals("Invalid", play.numberField.getError().toString());
        assertFalse(add(play, "5", "4"));
        assertNotNull(play.pointsField.getError());
        assertTrue(add(play, "5", "5"));
        assertTrue(add(play, "5", "10"));
        assertEquals("Already played on this number.", ShadowToast.getTextOfLatestToast());
        assertTrue(add(play, "6", "496"));
        assertEquals("Insufficient Points", ShadowToast.getTextOfLatestToast());
        assertEquals(1, play.betAdapter.getItemCount());
        assertEquals(0, serverBids(token, "main", "1", "1").size());
        assertEquals(500, serverPoints(token));
    }

    @Test
    public void removingABidGivesItsPointsBack() throws Exception {
        signIn("9999999999", "secret");
        PlayActivity play = pick(openMarket(2), 0);
        assertTrue(add(play, "5", "10"));
        assertTrue(add(play, "6", "490"));
        assertTrue(add(play, "7", "10"));
        assertEquals("Insufficient Points", ShadowToast.getTextOfLatestToast());
        // A quick second tap, before the rows are bound again, removes nothing more.
        View delete = row(play.bidsList, 0).findViewById(R.id.itemDelete);
        delete.performClick();
        delete.performClick();
        assertEquals(1, play.betAdapter.getItemCount());
        assertEquals(10, AppState.points);
        assertEquals("6", text(row(play.bidsList, 0), R.id.itemName));
        assertTrue(add(play, "7", "10"));
        assertEquals(2, play.betAdapter.getItemCount());
        assertEquals("7", text(row(play.bidsList, 1), R.id.itemName));
    }

    @Test
    public void cpEntryAddsThePattiBidsItHolds() throws Exception {
        String token = signIn("9999999999", "secret");
        PlayActivity play = pick(openMarket(2), 3);
        assertFalse(add(play, "132", "5"));
        // CP takes 2 points at the least.
        assertFalse(add(play, "1324", "1"));
        // Points for one bid only: the second patti is refused.
        assertTrue(add(play, "1324", "300"));
        assertEquals("Insufficient Points", ShadowToast.getTextOfLatestToast());
        assertEquals(1, play.betAdapter.getItemCount());
        assertEquals(200, AppState.points);
        row(play.bidsList, 0).findViewById(R.id.itemDelete).performClick();
        // 1324 holds the pattis 134 and 124 (132 and 324 are not in patti order).
        assertTrue(add(play, "1324", "2"));
        assertEquals(2, play.betAdapter.getItemCount());
        assertEquals("134", text(row(play.bidsList, 0), R.id.itemName));
        assertEquals("124", text(row(play.bidsList, 1), R.id.itemName));
        submit(play);
        assertTrue(play.isFinishing());
        assertEquals(496, serverPoints(token));
        assertEquals(2, serverBids(token, "main", "3", "1").size());
    }

    @Test
    public void closedMarketAndSignedOutUserDoNotOpen() throws Exception {
        signIn("9999999999", "secret");
        // A closed market shows no play icon; one that closed while listed refuses the tap.
        assertEquals(View.GONE, tapMarket(4).getVisibility());
        assertEquals("market closed", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(home).getNextStartedActivity());
        prefs().edit().remove("api_token").commit();
        row(home.lotteryList, 2).findViewById(R.id.playIcon).performClick();
        assertEquals(LoginActivity.class.getName(), nextScreen(home));
    }

    @Test
    public void serverErrorKeepsTheScreenWithItsMessage() throws Exception {
        String token = signIn("9999999999", "secret");
        PlayActivity play = pick(openMarket(2), 0);
        // Meanwhile the balance is withdrawn elsewhere.
        call("api/debitrequest", token, "points", "500", "type", "1");
        assertTrue(add(play, "5", "10"));
        submit(play);
        assertEquals("Error : Insufficient balance", ShadowToast.getTextOfLatestToast());
        assertFalse(play.isFinishing());
        assertEquals(1, play.betAdapter.getItemCount());
    }
}
