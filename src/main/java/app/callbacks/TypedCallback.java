/*
 * Turns a Retrofit reply into an update of the screen held in target, with kind choosing the
 * branch. onResponse treats a non-2xx reply or empty body as "Try again", a "status" other than
 * "success" as the server's "message", and sends the rest to onSuccess. Each case there reads its
 * own keys and casts the activity to its screen's class. Every reply and every failure ends in
 * dismissDialog, which casts target by kind too, so target must be an instance of the class that
 * kind expects or the cast throws ClassCastException.
 */
package app.callbacks;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.widget.Toast;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.zalrano.capitalboosts.AddMoneyActivity;
import com.zalrano.capitalboosts.ChangePwdActivity;
import com.zalrano.capitalboosts.CreditRequestActivity;
import com.zalrano.capitalboosts.DebitRequestActivity;
import com.zalrano.capitalboosts.DisplayBidsActivity;
import com.zalrano.capitalboosts.DisplayResultActivity;
import com.zalrano.capitalboosts.GameRateActivity;
import com.zalrano.capitalboosts.HowToPlayActivity;
import com.zalrano.capitalboosts.UpiPaymentActivity;

import java.util.ArrayList;

import app.adapter.MultiTypeAdapter;
import app.adapter.ResultListAdapter;
import model.BidRow;
import model.ResultRow;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Handles a reply for the screen in target, chosen by kind: 22 add money, 23 change password, 24
 * credit request, 25 withdraw, 26 a market's bids, 27 a market's results, 28 game rates, 29 how to
 * play. Every kind shows the server's message on an error reply and closes the screen's dialog.
 */
public final class TypedCallback implements Callback {
    /**
     * Read by both switches: onSuccess picks the branch by it and dismissDialog picks the dialog
     * field, and kinds not matched in either fall to that switch's default.
     */
    public final int kind;
    /**
     * Cast to Activity on every reply, then to the concrete screen class that kind names.
     */
    public final Object target;

    public TypedCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onResponse(Call call, Response response) {
        Activity activity = (Activity) target;
        // A non-2xx reply and a missing body both become null, so both end in the same generic
        // toast.
        JsonObject body = response.isSuccessful() ? (JsonObject) response.body() : null;
        if (body == null) {
            Toast.makeText(activity.getApplicationContext(), "Try again", Toast.LENGTH_SHORT).show();
        } else if (!body.get("status").getAsString().equals("success")) {
            Toast.makeText(activity.getApplicationContext(), body.get("message").getAsString(), Toast.LENGTH_SHORT).show();
        } else {
            onSuccess(activity, body);
        }
        // Runs after every branch, so the dialog closes on success and on error alike; for kind 22
        // this is after the payment screen was started.
        dismissDialog();
    }

    @Override
    public void onFailure(Call call, Throwable t) {
        Toast.makeText(((Activity) target).getApplicationContext(), "Try again", Toast.LENGTH_SHORT).show();
        dismissDialog();
    }

    /**
     * Only reached with status "success". Each case reads the keys its screen needs from body, all
     * as strings or arrays.
     */
    private void onSuccess(Activity activity, JsonObject body) {
        switch (kind) {
            case 22: {
                // UpiPaymentActivity reads the order and its payment page under these keys.
                PreferenceManager.getDefaultSharedPreferences(activity.getApplicationContext()).edit()
                        .putString("paytm_oid", body.get("order_id").getAsString())
                        .putString("paytm_token", body.get("payment_url").getAsString())
                        .commit();
                // commit() writes synchronously, so both keys are stored before the payment screen
                // starts and reads them.
                activity.startActivity(new Intent(activity.getApplicationContext(), UpiPaymentActivity.class));
                return;
            }
            case 26: {
                DisplayBidsActivity bidsActivity = (DisplayBidsActivity) activity;
                // Each element must be an object with "game", "status", "created_at", "number" and
                // "points", each read as a string.
                JsonArray bids = body.get("bids").getAsJsonArray();
                ArrayList<BidRow> rows = new ArrayList<>();
                for (int i = 0; i < bids.size(); i++) {
                    JsonObject bid = bids.get(i).getAsJsonObject();
                    BidRow row = new BidRow();
                    row.title = bid.get("game").getAsString();
                    row.status = bid.get("status").getAsString();
                    row.note = bid.get("created_at").getAsString();
                    row.detail = bid.get("number").getAsString();
                    row.value = bid.get("points").getAsString();
                    rows.add(row);
                }
                // A fresh adapter is set on every reply, so a repeated request replaces the rows
                // instead of appending to them.
                ResultListAdapter adapter = new ResultListAdapter(1);
                adapter.items = rows;
                adapter.activity = bidsActivity;
                bidsActivity.bidsList.setAdapter(adapter);
                return;
            }
            case 27: {
                DisplayResultActivity resultActivity = (DisplayResultActivity) activity;
                JsonArray results = body.get("results").getAsJsonArray();
                // Rebuilt from scratch, dropping any earlier results; n results give 2n rows,
                // header then cell, so 3 results give 6 rows.
                resultActivity.results = new ArrayList<>();
                // Each declared result is a header with its date, then a cell with its pattis and jodi.
                for (int i = 0; i < results.size(); i++) {
                    JsonObject result = results.get(i).getAsJsonObject();
                    ResultRow header = new ResultRow();
                    header.isHeader = true;
                    header.headerText = result.get("date").getAsString();
                    resultActivity.results.add(header);
                    ResultRow cell = new ResultRow();
                    cell.title = declared(result.get("open_patti"));
                    cell.detail = declared(result.get("jodi"));
                    cell.value = declared(result.get("close_patti"));
                    resultActivity.results.add(cell);
                }
                // The adapter's items are the activity's results list itself, not a copy.
                resultActivity.resultAdapter = new MultiTypeAdapter(2);
                resultActivity.resultAdapter.items = resultActivity.results;
                resultActivity.resultsList.setAdapter(resultActivity.resultAdapter);
                return;
            }
            // The titles array is passed first, then the rates array.
            case 28:
                ((GameRateActivity) activity).populateRates(body.get("game_titles").getAsJsonArray(), body.get("game_rates").getAsJsonArray());
                return;
            case 29:
                ((HowToPlayActivity) activity).descriptionText.setText(body.get("content").getAsString());
                return;
            default:
                // 23, 24 and 25: the request was taken; the server says so and the form closes.
                Toast.makeText(activity.getApplicationContext(), body.get("message").getAsString(), Toast.LENGTH_SHORT).show();
                // The toast uses the application context, so it still shows after finish() closes
                // the form.
                activity.finish();
        }
    }

    /** A result part, or stars while it is not declared yet. */
    private static String declared(JsonElement part) {
        // A JSON null part becomes "***"; with "open_patti" null and "jodi" "45" the cell shows
        // "***" and "45".
        return part.isJsonNull() ? "***" : part.getAsString();
    }

    private void dismissDialog() {
        Dialog dialog;
        switch (kind) {
            case 22:
                dialog = ((AddMoneyActivity) target).progressDialog;
                break;
            case 23:
                dialog = ((ChangePwdActivity) target).progressDialog;
                break;
            case 24:
                dialog = ((CreditRequestActivity) target).progressDialog;
                break;
            case 25:
                dialog = ((DebitRequestActivity) target).progressDialog;
                break;
            case 26:
                dialog = ((DisplayBidsActivity) target).progressDialog;
                break;
            case 27:
                dialog = ((DisplayResultActivity) target).progressDialog;
                break;
            case 28:
                dialog = ((GameRateActivity) target).progressDialog;
                break;
            // Kind 29, and any kind not listed above, reads HowToPlayActivity's loadingDialog.
            default:
                dialog = ((HowToPlayActivity) target).loadingDialog;
        }
        // The field may never have been created or may already be closed; only a dialog still
        // showing is dismissed.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
