/*
 * Callback object for the home screen whose role depends on where it is registered and on mode: as
 * a refresh listener it reloads today's markets, as a navigation listener it opens the bottom-bar
 * screens, and as a Retrofit callback it handles either the market load reply (mode 2) or a token
 * update reply (any other mode). The market path fills activity.markets, currentUser and
 * AppData.points, sets a new adapter on lotteryList, then dismisses the loading dialog and calls
 * onDataLoaded. The token path stores the current FCM token in default shared preferences once the
 * server reports success.
 */
package app.callbacks;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.navigation.NavigationBarView;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.zalrano.capitalboosts.CreditRequestActivity;
import com.zalrano.capitalboosts.HomeActivity;
import com.zalrano.capitalboosts.MyBidsActivity;
import com.zalrano.capitalboosts.NotificationsActivity;
import com.zalrano.capitalboosts.R;
import com.zalrano.capitalboosts.ResultsActivity;
import com.zalrano.capitalboosts.TransactionsActivity;

import java.util.ArrayList;

import app.adapter.ResultListAdapter;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import utils.AppUtils;
import state.AppData;

public final class HomeCallbacks implements SwipeRefreshLayout.OnRefreshListener, NavigationBarView.OnItemSelectedListener, Callback {
    /**
     * Only onFailure and onResponse read this, and they test for 2 alone; onRefresh and
     * onNavigationItemSelected ignore it.
     */
    public final int mode;
    public final HomeActivity activity;

    public HomeCallbacks(HomeActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    /** Mode 0: pull-to-refresh reloads today's markets. */
    @Override
    public void onRefresh() {
        this.activity.loadLotteryForToday();
    }

    /**
     * Mode 1: the bottom bar opens its screens. The passbook and the fund request go back to home
     * on back, so they get the "action2" extra.
     */
    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        Context context = activity.getApplicationContext();
        int id = item.getItemId();
        Intent intent;
        if (id == R.id.nav_bids) {
            intent = new Intent(context, MyBidsActivity.class);
        } else if (id == R.id.nav_results) {
            intent = new Intent(context, ResultsActivity.class);
        } else if (id == R.id.nav_passbook) {
            intent = new Intent(context, TransactionsActivity.class).putExtra("action2", "action1");
        } else if (id == R.id.nav_notifications) {
            intent = new Intent(context, NotificationsActivity.class);
        } else {
            intent = new Intent(context, CreditRequestActivity.class).putExtra("action2", "action1");
        }
        activity.startActivity(intent);
        // Returning true tells the navigation bar to show the tapped item as selected.
        return true;
    }

    @Override
    public void onFailure(Call call, Throwable throwable) {
        // Mode 2 asks the user to retry and closes the loading dialog; the null check covers an
        // activity that holds no dialog.
        switch (this.mode) {
            case 2:
                Toast.makeText(activity.getApplicationContext(), "Try again", Toast.LENGTH_SHORT).show();
                Log.d("Satta", "onFailure" + throwable.getMessage());
                Dialog dialog = activity.loadingDialog;
                if (dialog != null && dialog.isShowing()) {
                    activity.loadingDialog.dismiss();
                    return;
                }
                return;
            // Token update failures are only logged; no preference is written, so the stored token
            // keeps its old value.
            default:
                Log.d("Satta", "FCM Token Responce Failed");
                return;
        }
    }

    @Override
    public void onResponse(Call call, Response response) {
        switch (this.mode) {
            case 2: {
                // isSuccessful on the raw OkHttp response means an HTTP status from 200 to 299;
                // other statuses skip parsing but still reach the dialog dismissal and
                // onDataLoaded below.
                boolean successful = response.raw().isSuccessful();
                if (successful) {
                    Log.d("Satta", "Responce");
                    JsonObject body = (JsonObject) response.body();
                    Log.d("Satta", "Responce:success");
                    // The list is replaced before the status check, so a reply whose status is not
                    // "success" leaves activity.markets empty while lotteryList keeps its earlier
                    // adapter and list.
                    activity.markets = new ArrayList<>();
                    if (body.get("status").getAsString().equals("success")) {
                        ResponseHandler.addMarkets(body, activity.markets);
                        JsonElement userElement = body.get("user");
                        // A JSON null user leaves currentUser and AppData.points at their previous
                        // values.
                        if (!(userElement instanceof JsonNull)) {
                            JsonObject user = body.get("user").getAsJsonObject();
                            activity.currentUser = user;
                            // A status of 0 calls onUserDisabled, and the points are still stored
                            // right after it.
                            if (user.get("status").getAsInt() == 0) {
                                activity.onUserDisabled();
                            }
                            AppData.points = user.get("points").getAsInt();
                        }
                        ArrayList list = activity.markets;
                        // A fresh adapter is built on every load. It holds the same list object as
                        // activity.markets.
                        ResultListAdapter adapter = new ResultListAdapter(0);
                        adapter.items = list;
                        adapter.activity = activity;
                        activity.lotteryList.setAdapter(adapter);
                    } else {
                        Log.d("Satta", "onFailure");
                    }
                }
                // Runs for every mode 2 reply, successful or not, so each reply closes the dialog
                // and calls onDataLoaded once.
                Dialog dialog = activity.loadingDialog;
                if (dialog != null && dialog.isShowing()) {
                    activity.loadingDialog.dismiss();
                }
                activity.onDataLoaded();
                return;
            }
            default:
                if (response.raw().isSuccessful()) {
                    Object body = response.body();
                    if (body != null) {
                        Log.d("Satta", "FCM Token Change");
                        if (((JsonObject) body).get("status").getAsString().equals("success")) {
                            Context applicationContext = activity.getApplicationContext();
                            // The token is read again from AppUtils when the reply arrives, not
                            // taken from the request, and saved under "fcm_token2"; commit writes
                            // it synchronously on the calling thread.
                            String token = AppUtils.getFcmToken(activity.getApplicationContext());
                            SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(applicationContext)
                                    .edit();
                            editor.putString("fcm_token2", token);
                            editor.commit();
                            Log.d("Satta", "fcm updated");
                        } else {
                            Log.d("Satta", "fcm not updated");
                        }
                    } else {
                        Log.d("Satta", "FCM Token Change Failed");
                    }
                } else {
                    Log.d("Satta", "Responce fail");
                }
                return;
        }
    }
}
