/*
 * Routes a tap on a list row to the next screen for every row kind the adapters create. Each
 * adapter builds one listener per bound row and passes itself, the row's item and a kind. onClick
 * casts the adapter and the payload according to that kind. The choice is handed on mostly through
 * static AppState fields, which are written before the activity starts. Only kind 2 passes its
 * data as intent extras.
 */
package app.adapter;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.zalrano.capitalboosts.DisplayBidsActivity;
import com.zalrano.capitalboosts.DisplayResultActivity;
import com.zalrano.capitalboosts.LoginActivity;
import com.zalrano.capitalboosts.PlayActivity;
import com.zalrano.capitalboosts.SelectGameActivity;
import com.zalrano.capitalboosts.StarlineActivity;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import model.GameEntry;
import state.AppData;
import state.AppState;
import utils.AppUtils;

public final class ActionClickListener implements View.OnClickListener {
    /**
     * Must be a GameListAdapter for kinds 0 and 2, a ResultListAdapter for kind 1, and a
     * BidHistoryAdapter for any other kind, or the cast in onClick throws ClassCastException.
     */
    public final RecyclerView.Adapter adapter;
    // 0: game card, 1: market icon, 2: result/bid list entry, 3: bid history icon
    public final int kind;
    /**
     * A game name String for kind 0 and a GameEntry for every other kind.
     */
    public final Object payload;

    @Override
    public final void onClick(View view) {
        // Case labels match by value, not by order, so default runs only for kinds other than 0, 1
        // and 2. Of the adapters shown, only BidHistoryAdapter creates such a listener, with kind
        // 3.
        switch (this.kind) {
            case 0:
                // A fresh empty list replaces any bids held from before, ahead of opening the play
                // screen.
                AppState.bids = new ArrayList<>();
                AppState.gameType = "";
                final GameListAdapter cardAdapter = (GameListAdapter) adapter;
                // The adapter's mode becomes the play type, and the tapped card's game name
                // becomes the game type.
                AppState.playType = cardAdapter.mode;
                AppState.gameType = (String) payload;
                Intent to_play = new Intent(cardAdapter.activity.getApplicationContext(), PlayActivity.class);
                cardAdapter.activity.startActivity(to_play);
                return;
            default:
                final BidHistoryAdapter historyAdapter = (BidHistoryAdapter) adapter;
                AppState.points = AppData.points;
                AppState.selectedGame = (GameEntry) payload;
                // selectedGame is the payload object itself, so these flag changes also alter the
                // GameEntry in the adapter's list. When the names match, only close play stays
                // allowed.
                if (historyAdapter.gameName.equals(AppState.selectedGame.gameName)) {
                    AppState.selectedGame.canPlayOpen = false;
                    AppState.selectedGame.canPlayClose = true;
                }
                Intent to_game = new Intent(historyAdapter.activity.getApplicationContext(), SelectGameActivity.class);
                // Request code 1000 marks this launch in the hosting activity's onActivityResult.
                historyAdapter.activity.startActivityForResult(to_game, 1000);
                return;
            case 2:
                final Intent to_intent;
                final GameListAdapter entryAdapter = (GameListAdapter) adapter;
                // Mode 0 opens the results screen, and any other mode opens the bids screen.
                if(entryAdapter.mode == 0)
                    to_intent = new Intent(entryAdapter.activity.getApplicationContext(), DisplayResultActivity.class);
                else
                    to_intent = new Intent(entryAdapter.activity.getApplicationContext(), DisplayBidsActivity.class);
                GameEntry entry = (GameEntry) payload;
                to_intent.putExtra("type", entry.type);
                // The id is sent as a String, so 7 becomes "7".
                to_intent.putExtra("id", entry.id + "");
                entryAdapter.activity.startActivity(to_intent);
                return;
            case 1:
                GameEntry market = ((GameEntry) payload);
                final ResultListAdapter marketAdapter = (ResultListAdapter) adapter;
                // Only a main market counts as closed here, when both play flags are false;
                // starline and jackpot markets always go on.
                if (!market.canPlayOpen && !market.canPlayClose && market.type.equals("main")) {
                    Toast.makeText(marketAdapter.activity.getApplicationContext(), "market closed", Toast.LENGTH_SHORT).show();
                } else {
                    String token = AppUtils.getAuthToken(marketAdapter.activity.getApplicationContext());
                    // An empty token opens the login screen without recording any market
                    // selection.
                    if(token.length() == 0){
                        Log.d("Satta", "In if condition");
                        marketAdapter.activity.startActivity(new Intent(marketAdapter.activity.getApplicationContext(), LoginActivity.class));
                    }
                    else if (market.type.equals("main")) {
                        AppState.points = AppData.points;
                        AppState.selectedGame = (GameEntry) payload;
                        AppState.marketType = "main";
                        Intent to_select = new Intent(marketAdapter.activity.getApplicationContext(), SelectGameActivity.class);
                        marketAdapter.activity.startActivityForResult(to_select, 1000);
                    } else if (market.type.equals("starline")) {
                        AppState.marketType = "starline";
                        AppState.marketId = market.id;
                        // Starline and jackpot open the same screen and differ only in the
                        // marketType written first. A type outside main, starline and jackpot does
                        // nothing.
                        Intent to_star = new Intent(marketAdapter.activity.getApplicationContext(), StarlineActivity.class);
                        marketAdapter.activity.startActivityForResult(to_star, 1000);
                    } else if (market.type.equals("jackpot")) {
                        AppState.marketType = "jackpot";
                        AppState.marketId = market.id;
                        Intent to_star = new Intent(marketAdapter.activity.getApplicationContext(), StarlineActivity.class);
                        marketAdapter.activity.startActivityForResult(to_star, 1000);
                    }
                }
                break;


        }
        return;
    }

    public ActionClickListener(RecyclerView.Adapter adapter, Object payload, int kind) {
        this.kind = kind;
        this.adapter = adapter;
        this.payload = payload;
    }
}
