package state;

import java.util.ArrayList;

import model.GameEntry;

/**
 * What the play flow hands from screen to screen: the chosen market, game and session, the bids
 * collected so far and the points left after them.
 */
public final class AppState {

    /** The market or draw being played. */
    public static GameEntry selectedGame;
    /** "main", "starline" or "jackpot". */
    public static String marketType = "";
    public static String marketId = "";
    /** The game code: "single", "jodi", "sp" or "cp". */
    public static String gameType = "";
    /** 1 for the open session, 2 for the close session. */
    public static int playType;
    /** The user's points less the bids collected so far. */
    public static int points;
    public static ArrayList bids = new ArrayList<>();
    public static String bidText = "";
    public static String starlineName = "";

    private AppState() {
    }

    public static ArrayList getBids() {
        return bids;
    }
}
