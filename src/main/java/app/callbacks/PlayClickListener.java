/*
 * Click handler for the play screen, working on the shared AppState: mode 0 closes the screen,
 * mode 1 turns the entered number and points into one or more Bid entries in AppState.bids and
 * deducts their points from AppState.points, and any other mode posts every collected bid to the
 * server in one request. Mode 1 refreshes the screen's bet adapter after adding and clears the
 * number field; the submit mode maps the game type to a numeric id, picks the endpoint from the
 * market type and hands the reply to ResponseHandler mode 3.
 */
package app.callbacks;

import android.app.ProgressDialog;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.zalrano.capitalboosts.PlayActivity;
import com.zalrano.capitalboosts.helpers.CapitalBoostsApp;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

import api.ApiClient;
import model.Bid;
import retrofit2.Call;
import state.AppState;

public final class PlayClickListener implements View.OnClickListener {
    public final int mode;
    public final PlayActivity activity;

    public PlayClickListener(PlayActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                this.activity.finish();
                return;
            case 1: {
                String pointsText = activity.pointsField.getText().toString();
                String number = activity.numberField.getText().toString();
                // Both fields must be non-empty; the toast path skips the bid loop but still
                // reaches the field clearing at the end of this case.
                if (number.isEmpty() || pointsText.isEmpty()) {
                    Toast.makeText(activity, "Can not play empty game or empty point.", Toast.LENGTH_SHORT).show();
                } else {
                    int index = 0;
                    // Scans AppState.bids for a bid with the same number before adding; the add
                    // branch runs only once index reaches the list size. Example: bids "12" and
                    // "45" with "45" entered: index 1 matches, the duplicate toast shows and
                    // nothing is added.
                    while (true) {
                        if (index >= AppState.bids.size()) {
                            int points = Integer.parseInt(pointsText);
                            if (AppState.gameType.equals("cp")) {
                                // A cp entry of three characters or fewer adds nothing here, yet
                                // the number field is still reset below.
                                if (activity.numberField.getText().toString().length() > 3) {
                                    char[] charArray = activity.numberField.getText().toString().trim().toCharArray();
                                    // spNumbers is wrapped in a list so each candidate can be
                                    // tested with contains.
                                    ArrayList validNumbers = new ArrayList<>(Arrays.asList(activity.spNumbers));
                                    // every ordered pick of three entered digits that forms a valid number
                                    for (int i = 0; i < charArray.length - 2; i++) {
                                        for (int j = i + 1; j < charArray.length - 1; j++) {
                                            for (int k = j + 1; k < charArray.length; k++) {
                                                Log.d("bhhhh", "getSPMotor: i " + charArray[i]);
                                                Log.d("bhhhh", "getSPMotor: j " + charArray[j]);
                                                Log.d("bhhhh", "getSPMotor: k " + charArray[k]);
                                                // Example: "1234" yields 123, 124, 134 and 234,
                                                // keeping the entered digit order. Each candidate
                                                // found in spNumbers becomes its own bid at the full
                                                // points, and those points are deducted once per
                                                // bid, while the balance still covers them.
                                                String candidate = String.valueOf(charArray[i]) + String.valueOf(charArray[j]) + String.valueOf(charArray[k]);
                                                Log.d("bhhhh", "getSPMotor:num " + candidate);
                                                Log.d("bhhhh", "getSPMotor:************");
                                                if (validNumbers.contains(candidate)) {
                                                    // This toast can show once for each matching
                                                    // candidate, since the loops go on after it.
                                                    if (AppState.points < points) {
                                                        Toast.makeText(activity.getApplicationContext(), "Insufficient Points", Toast.LENGTH_SHORT).show();
                                                    } else {
                                                        // The points text is parsed again; it holds the same
                                                        // value as points.
                                                        AppState.getBids().add(new Bid(candidate, Integer.parseInt(activity.pointsField.getText().toString())));
                                                        AppState.points -= points;
                                                    }
                                                }
                                            }
                                        }
                                    }
                                    // Notified once after all candidates, not per added bid.
                                    activity.betAdapter.notifyDataSetChanged();
                                }
                            } else if (AppState.points < points) {
                                Toast.makeText(activity.getApplicationContext(), "Insufficient Points", Toast.LENGTH_SHORT).show();
                                return;
                            } else {
                                AppState.points -= points;
                                AppState.getBids().add(new Bid(number, points));
                                activity.betAdapter.notifyDataSetChanged();
                            }
                            // Runs after the cp path and after a successful non-cp add, but not
                            // after the insufficient points return.
                            activity.numberField.setText("");
                            activity.validNumber = false;
                            activity.submitButton.setEnabled(false);
                            break;
                        }
                        // Compared with the raw field text, so "05" and "5" count as different
                        // numbers.
                        if (((Bid) AppState.bids.get(index)).number.equals(number)) {
                            Toast.makeText(activity, "Already played on this number.", Toast.LENGTH_SHORT).show();
                            break;
                        }
                        index++;
                    }
                }
                // Repeats the clear for added bids and also covers the empty-input and duplicate
                // cases; focus returns to the number field for the next entry.
                activity.numberField.setText("");
                activity.numberField.requestFocus();
                return;
            }
            default: {
                ArrayList bids = AppState.bids;
                // A null or empty bid list counts as nothing to submit.
                if ((bids != null ? bids.size() : 0) == 0) {
                    Toast.makeText(activity, "Can not play empty game or empty point.", Toast.LENGTH_SHORT).show();
                    return;
                }
                ProgressDialog progressDialog = new ProgressDialog(activity);
                activity.loadingDialog = progressDialog;
                progressDialog.setMessage("Loading...");
                activity.loadingDialog.setCancelable(false);
                activity.loadingDialog.show();
                ApiClient api = CapitalBoostsApp.getApi();
                HashMap params = new HashMap();
                String gameType = AppState.gameType;
                // The default 5 is kept only for "tp"; otherwise single gives 1, jodi 2, sp and cp
                // 3, dp 4, and any other type 0.
                int gameTypeId = 5;
                switch (gameType) {
                    case "single":
                        gameTypeId = 1;
                        break;
                    case "cp":
                    case "sp":
                        gameTypeId = 3;
                        break;
                    case "dp":
                        gameTypeId = 4;
                        break;
                    case "tp":
                        break;
                    case "jodi":
                        gameTypeId = 2;
                        break;
                    default:
                        gameTypeId = 0;
                        break;
                }
                String endpoint = "api/makebid";
                // A "main" market posts play_type to api/makebid; any other market type posts
                // market_type and the selected game's recNo as rec_no to api/makestarlinebid.
                if (AppState.marketType.equals("main")) {
                    params.put("play_type", "" + AppState.playType);
                } else {
                    params.put("market_type", "" + AppState.marketType);
                    endpoint = "api/makestarlinebid";
                    params.put("rec_no", "" + AppState.selectedGame.recNo);
                }
                // Both endpoints get game_type and market_id, every value sent as a string.
                params.put("game_type", String.valueOf(gameTypeId));
                params.put("market_id", "" + AppState.selectedGame.id);
                JSONArray bidArray = new JSONArray();
                // Each bid becomes an object with string fields, so bids of 123 for 10 points and
                // 45 for 5 give [{"number":"123","points":"10"},{"number":"45","points":"5"}],
                // sent as one form field.
                for (int index = 0; index < AppState.getBids().size(); index++) {
                    JSONObject bidJson = new JSONObject();
                    try {
                        bidJson.put("number", String.valueOf(((Bid) AppState.getBids().get(index)).number));
                        bidJson.put("points", String.valueOf(((Bid) AppState.getBids().get(index)).points));
                        bidArray.put(bidJson);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                params.put("bids", bidArray.toString());
                Call postRequest = api.postRequest(endpoint, params);
                // AppState.bids is not cleared here; ResponseHandler in mode 3 receives the reply.
                postRequest.enqueue(new ResponseHandler(3, activity));
                return;
            }
        }
    }
}
