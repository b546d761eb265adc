/*
 * Routes the app's network replies: each instance pairs an integer kind with a target object and
 * then acts as a Retrofit callback, a Retrofit body converter or a CoordinatorLayout insets
 * listener for that target. onResponse and onFailure switch on kind to pick one screen. Kinds 0 to
 * 7 are login, my bids, notifications, placing a bid, register, results, splash settings and
 * starline, and any other kind is the transactions screen. On a reply, the code reads the JSON,
 * fills that screen's list or stores user data, and dismisses the screen's dialog. The branches
 * share state through static fields of AppData and AppState and through the default shared
 * preferences, and addMarkets turns a markets reply into game entries for the bids and results
 * screens. convert either wraps another converter's result in an Optional or parses the body
 * strictly with a TypeAdapter.
 */
package app.callbacks;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.appcompat.app.AlertDialog;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import app.adapter.BidHistoryAdapter;
import app.adapter.GameListAdapter;
import app.adapter.MultiTypeAdapter;
import app.adapter.ResultListAdapter;
import model.BidRow;
import model.GameEntry;
import model.NamePair;
import state.AppData;
import state.AppState;
import utils.AppUtils;

import com.google.gson.JsonArray;
import com.google.gson.JsonIOException;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.TypeAdapter;
import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;

import com.zalrano.capitalboosts.HomeActivity;
import com.zalrano.capitalboosts.LoginActivity;
import com.zalrano.capitalboosts.MyBidsActivity;
import com.zalrano.capitalboosts.NotificationsActivity;
import com.zalrano.capitalboosts.PlayActivity;
import com.zalrano.capitalboosts.RegisterActivity;
import com.zalrano.capitalboosts.ResultsActivity;
import com.zalrano.capitalboosts.SplashActivity;
import com.zalrano.capitalboosts.StarlineActivity;
import com.zalrano.capitalboosts.TransactionsActivity;
import com.zalrano.capitalboosts.helpers.CapitalBoostsApp;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Objects;
import java.util.Optional;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import okio.BufferedSource;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Converter;
import retrofit2.Response;

/**
 * Implements three raw interfaces, so every parameter and return value is an Object and each
 * branch casts target to the type its kind expects; a kind paired with the wrong target type fails
 * with ClassCastException at the first cast.
 */
public final class ResponseHandler
        implements Callback, Converter, OnApplyWindowInsetsListener {

    // Selects which screen or conversion this instance serves.
    public final int kind;
    /**
     * Kept as Object because its type depends on kind: a screen for onResponse and onFailure, a
     * CoordinatorLayout for onApplyWindowInsets, and a converter for convert.
     */
    public final Object target;

    /** The insets last applied to the CoordinatorLayout, when this handler is its insets listener. */
    private WindowInsetsCompat lastInsets;

    /**
     * Stores both values as given with no check that target suits kind, so the pairing is up to
     * the caller; for example kind 6 needs a SplashActivity in both onResponse and onFailure.
     */
    public ResponseHandler(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Converts a response body. Kind 12 wraps another converter's result, and every other kind
     * parses the body with the TypeAdapter held in target.
     */
    @Override
    public Object convert(Object body) throws IOException {


        // Only kind 12 takes its own path; any other kind parses, so a handler built for a screen
        // (kinds 0 to 7) would fail the TypeAdapter cast if used as a converter.
        switch (kind) {
            case 12: {
                // The wrapped converter runs first and its result becomes an Optional, so a null
                // result yields Optional.empty() rather than null.
                return Optional.ofNullable(((Converter) target).convert((ResponseBody) body));
            }

            default: {
                ResponseBody responseBody = (ResponseBody) body;
                    BufferedSource source = responseBody.source();
                    MediaType mediaType = responseBody.contentType();
                    // UTF-8 is used when the body has no content type or its content type names no
                    // charset.
                    Charset charset = StandardCharsets.UTF_8;
                    if (mediaType != null) {
                        try {
                            String charsetName = mediaType.parameter("charset");
                            if (charsetName != null) {
                                // Charset.forName throws IllegalArgumentException (or a subclass)
                                // for an illegal or unsupported name, which the catch below
                                // swallows and keeps UTF-8; for example a content type of
                                // text/json with charset=bogus is decoded as UTF-8.
                                charset = Charset.forName(charsetName);
                            }
                        } catch (IllegalArgumentException ignored) {}
                    }
                // The reader decodes the body's byte stream with the chosen charset, and the
                // stream is read once, so a body cannot be converted twice.
                Reader reader = new InputStreamReader(source.inputStream(), charset);
                JsonReader jsonReader = new JsonReader(reader);
                // Strict mode makes the adapter reject non-standard JSON such as unquoted names,
                // single-quoted strings or comments while it reads the value.
                jsonReader.setLenient(false);
                Object obj;
                try {
                    // The adapter decides the type of the result; if read throws on a malformed
                    // body, the finally block still closes the body before the exception leaves
                    // convert.
                    obj = ((TypeAdapter) target).read(jsonReader);
                    // After the value is read, any remaining content is rejected, so a body
                    // holding two values or trailing text fails here rather than being silently
                    // cut off.
                    // The value was read strictly; what follows it is peeked leniently, so that
                    // trailing content of any kind reaches the check.
                    jsonReader.setLenient(true);
                    if (jsonReader.peek() != JsonToken.END_DOCUMENT) {
                        throw new JsonIOException("JSON document was not fully consumed.");
                    }
                } finally {
                    // Closing in finally releases the body whether parsing succeeded, failed in
                    // the adapter, or failed the trailing-content check.
                    responseBody.close();
                }
                return obj;
            }



        }


    }

    /**
     * Runs for every HTTP reply, error codes included, so each case first checks isSuccessful on
     * the raw response (a code from 200 to 299) and only then casts the body to the JsonObject or
     * JsonArray its endpoint returns.
     */
    @Override
    public void onResponse(Call call, Response response) {


        // Each case is tied to one screen type; default takes any kind outside 0 to 7 and treats
        // target as the transactions screen.
        switch (kind) {
            case 0: {
                if (response.raw().isSuccessful()) {
                    Log.d("KSH", "Responce Regisert");
                    JsonObject body = (JsonObject) response.body();


                    // The status string picks one of three branches: success logs in, error shows
                    // the bad-credentials message, and anything else asks to try again; the
                    // loading dialog is dismissed after all three.
                    String status = body.get("status").getAsString();
                    if (status.equals("success")) {
                        JsonObject data = body.get("data").getAsJsonObject();
                        try {
                            // A JsonNull email is stored as an empty string, so saveUser always
                            // receives a non-null email here.
                            AppUtils.saveUser((LoginActivity) target, data.get("id").getAsString(), data.get("name").getAsString(), !(data.get("email") instanceof JsonNull) ? data.get("email").getAsString() : "", data.get("mobile").getAsString());
                            Context context = ((LoginActivity) target).getApplicationContext();
                            // The token is saved in the default shared preferences under
                            // api_token, and commit writes it synchronously, so it is stored
                            // before the next screen starts.
                            String apiToken = data.get("api_token").getAsString();
                            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
                            SharedPreferences.Editor edit = preferences.edit();
                            edit.putString("api_token", apiToken);
                            edit.commit();

                            Toast.makeText((LoginActivity) target, "Login Successfully", Toast.LENGTH_SHORT).show();


                            // The shared Retrofit field is cleared only after the token is
                            // committed; then the home screen starts and finish removes the login
                            // screen from the back stack.
                            CapitalBoostsApp.retrofit = null;
                            ((LoginActivity) target).startActivity(new Intent(((LoginActivity) target).getApplicationContext(), HomeActivity.class));
                            ((LoginActivity) target).finish();
                        } catch (Exception e) {
                            // Any exception in the success path, such as a missing field, is
                            // caught and discarded, giving no toast and no navigation, though the
                            // dialog is still dismissed below.
                            e.toString();
                        }
                    } else if (status.equals("error")) {
                        Toast.makeText(((LoginActivity) target).getApplicationContext(), "Invalid mobile or password !!", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(((LoginActivity) target).getApplicationContext(), "Try again", Toast.LENGTH_SHORT).show();
                    }
                    // Checking for null and for showing first means a dialog that was never
                    // created or is already closed is left alone.
                    if (((LoginActivity) target).loadingDialog != null && ((LoginActivity) target).loadingDialog.isShowing()) {
                        ((LoginActivity) target).loadingDialog.dismiss();
                    }
                } else {
                    // On an HTTP error the dialog is dismissed without the null check used above,
                    // so loadingDialog must already be set when the call is made.
                    Log.d("KSH", "Login Fail");

                    Toast.makeText(((LoginActivity) target).getApplicationContext(), "Login Fail", Toast.LENGTH_SHORT).show();
                    ((LoginActivity) target).loadingDialog.dismiss();
                }
                break;
            }

            // Kinds 1 and 5 build the same game list through addMarkets. Only the target screen and
            // the adapter's last argument differ.
            case 1: {
                if (response.raw().isSuccessful()) {
                    Log.d("Satta", "Responce");
                    JsonObject body = (JsonObject) response.body();
                    Log.d("Satta", "Responce:success");
                    ((MyBidsActivity) target).bids = new ArrayList<>();


                    // The bids list was replaced with a new empty list just above, before this
                    // check, so a non-success status leaves it empty and sets no adapter.
                    if (body.get("status").getAsString().equals("success")) {


                        addMarkets(body, ((MyBidsActivity) target).bids);

                        GameListAdapter adapter = new GameListAdapter(((MyBidsActivity) target).bids,
                                (MyBidsActivity) target, 1);
                        ((MyBidsActivity) target).bidsList.setAdapter(adapter);


                    } else {

                        Log.d("Satta", "onFailure");
                    }


                }
                // Runs after success, non-success and HTTP error alike; unlike kind 0, an HTTP
                // error here shows no toast.
                if (((MyBidsActivity) target).loadingDialog != null && ((MyBidsActivity) target).loadingDialog.isShowing()) {
                    ((MyBidsActivity) target).loadingDialog.dismiss();
                }
                break;
            }

            case 2: {
                if (response.raw().isSuccessful()) {
                    Log.d("Satta", "Responce");
                    // Notifications arrive as a bare JSON array, not the status-wrapped object
                    // that kinds 0, 1 and 3 to 5 read.
                    JsonArray array = (JsonArray) response.body();
                    ((NotificationsActivity) target).notifications = new ArrayList<>();
                    Log.d("Satta", "Responce:success");
                    // Each element becomes one NamePair with created_at as title and content as
                    // value; an empty array gives an empty list, and the adapter is still
                    // installed.
                    for (int i = 0; i < array.size(); i++) {
                        JsonObject notification = array.get(i).getAsJsonObject();
                        NamePair row = new NamePair();
                        String id = notification.get("id").getAsString();
                        row.title = notification.get("created_at").getAsString();
                        row.value = notification.get("content").getAsString();
                        ((NotificationsActivity) target).notifications.add(row);
                    }

                    // The adapter is built with view type 1 and its items field is set to the
                    // screen's own list.
                    MultiTypeAdapter adapter = new MultiTypeAdapter(1);
                    adapter.items = ((NotificationsActivity) target).notifications;
                    ((NotificationsActivity) target).notificationsList.setAdapter(adapter);
                }
                if (((NotificationsActivity) target).loadingDialog != null && ((NotificationsActivity) target).loadingDialog.isShowing()) {
                    ((NotificationsActivity) target).loadingDialog.dismiss();
                }
                break;
            }

            case 3: {
                if (response.raw().isSuccessful()) {
                    Log.d("bhhh", "Responce Regisert");
                    JsonObject body = (JsonObject) response.body();


                    String status = body.get("status").getAsString();
                    if (status.equals("success")) {


                        try {
                            Toast.makeText((PlayActivity) target, "Bid Place Successfully", Toast.LENGTH_SHORT).show();
                            // On success AppData.points takes the value held in AppState.points,
                            // and the pending bids and bid text are reset, so the next play screen
                            // starts with no bids.
                            AppData.points = AppState.points;


                            AppState.bids = new ArrayList<>();
                            AppState.bidText = "";

                            ((PlayActivity) target).finish();
                        } catch (Exception e) {
                            // An exception thrown before finish leaves the play screen open with
                            // its bids kept.
                            e.toString();
                        }
                    } else if (status.equals("error")) {
                        // Any status other than success or error falls to the generic try-again
                        // message on the next branch.
                        Toast.makeText(((PlayActivity) target).getApplicationContext(), "Error : " + body.get("message").getAsString(), Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(((PlayActivity) target).getApplicationContext(), "Try again", Toast.LENGTH_SHORT).show();
                    }
                    if (((PlayActivity) target).loadingDialog != null && ((PlayActivity) target).loadingDialog.isShowing()) {
                        ((PlayActivity) target).loadingDialog.dismiss();
                    }
                } else {
                    Log.d("bhhh", "Login Fail");

                    // Dismissed without the null check used on the success path, so loadingDialog
                    // must be set before the call.
                    Toast.makeText(((PlayActivity) target).getApplicationContext(), "Fail", Toast.LENGTH_SHORT).show();
                    ((PlayActivity) target).loadingDialog.dismiss();
                }
                break;
            }

            case 4: {
                if (response.raw().isSuccessful()) {
                    Object responseBody = response.body();
                    // Unlike kind 0, a null body on a success code is allowed: nothing is shown
                    // and only the dialog is dismissed below.
                    if (responseBody != null) {
                        Log.d("Satta", "Responce");
                        JsonObject body = (JsonObject) responseBody;


                        // Any status other than success is treated as an error, and the server's
                        // message is shown as the toast.
                        if (body.get("status").getAsString().equals("success")) {
                            JsonObject data = body.get("data").getAsJsonObject();
                            try {

                                // Registration stores an empty email, where login stores the
                                // reply's email or an empty string.
                                AppUtils.saveUser((RegisterActivity) target, data.get("id").getAsString(), data.get("name").getAsString(), "", data.get("mobile").getAsString());
                                Context context = ((RegisterActivity) target).getApplicationContext();
                                String apiToken = data.get("api_token").getAsString();
                                SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
                                SharedPreferences.Editor edit = preferences.edit();
                                edit.putString("api_token", apiToken);
                                edit.commit();


                                Toast.makeText((RegisterActivity) target, "Register Successfully", Toast.LENGTH_SHORT).show();


                                // Same order as login: token committed, shared Retrofit field
                                // cleared, home started, then the register screen finished.
                                CapitalBoostsApp.retrofit = null;
                                ((RegisterActivity) target).startActivity(new Intent(((RegisterActivity) target).getApplicationContext(), HomeActivity.class));
                                ((RegisterActivity) target).finish();
                            } catch (Exception e) {
                                e.toString();
                            }

                        } else {
                            Log.d("Satta", "Responce:eror");
                            Toast.makeText(((RegisterActivity) target).getApplicationContext(), "" + body.get("message").getAsString(), Toast.LENGTH_SHORT).show();
                        }
                    }
                } else {
                    Toast.makeText(((RegisterActivity) target).getApplicationContext(), "Try again", Toast.LENGTH_SHORT).show();
                }
                // Dismissed on every reply, an HTTP error or an empty body included.
                if ( ((RegisterActivity) target).loadingDialog != null && ((RegisterActivity) target).loadingDialog.isShowing()) {
                    ((RegisterActivity) target).loadingDialog.dismiss();
                }
                break;
            }

            case 5: {
                if (response.raw().isSuccessful()) {
                    Log.d("Satta", "Responce");
                    JsonObject body = (JsonObject) response.body();
                    Log.d("Satta", "Responce:success");
                    ((ResultsActivity) target).results = new ArrayList<>();

                    // As in kind 1, the results list is replaced before this check, so a
                    // non-success reply leaves it empty.
                    if (body.get("status").getAsString().equals("success")) {

                        addMarkets(body, ((ResultsActivity) target).results);

                        GameListAdapter adapter = new GameListAdapter(((ResultsActivity) target).results,
                                (ResultsActivity) target, 0);
                        ((ResultsActivity) target).resultsList.setAdapter(adapter);


                    } else {

                        Log.d("Satta", "onFailure");
                    }


                }
                if (((ResultsActivity) target).loadingDialog != null && ((ResultsActivity) target).loadingDialog.isShowing()) {
                    ((ResultsActivity) target).loadingDialog.dismiss();
                }
                break;
            }

            case 6: {
                if (response.raw().isSuccessful()) {
                    Object body = response.body();

                    if (body != null) {
                        Log.d("Satta", "Responce");


                        // Settings arrive as an array of key/value objects, and keys other than
                        // the three matched below are ignored.
                        JsonArray settings = (JsonArray) body;


                        try {
                            // A failure in the routing below is swallowed, leaving the user on the
                            // splash screen with neither an update dialog nor navigation.
                            for (int i = 0; i < settings.size(); i++) {
                                // An entry with a null or malformed key or value is skipped,
                                // and the rest are still read.
                                try {
                                    JsonObject setting = settings.get(i).getAsJsonObject();

                                    // user_app_ver sets the screen's latestVersion; main_banner
                                    // and banner_marque are saved in the default shared
                                    // preferences under the same names, each committed at once.
                                    if (setting.get("key").getAsString().equals("user_app_ver")) {

                                        ((SplashActivity) target).latestVersion = setting.get("value").getAsString();
                                    } else if (setting.get("key").getAsString().equals("main_banner")) {
                                        Context context = ((SplashActivity) target).getApplicationContext();
                                        String value = setting.get("value").getAsString();
                                        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
                                        SharedPreferences.Editor edit = preferences.edit();
                                        edit.putString("main_banner", value);
                                        edit.commit();
                                    } else if (setting.get("key").getAsString().equals("banner_marque")) {
                                        Context context = ((SplashActivity) target).getApplicationContext();
                                        String value = setting.get("value").getAsString();
                                        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
                                        SharedPreferences.Editor edit = preferences.edit();
                                        edit.putString("banner_marque", value);
                                        edit.commit();
                                    }
                                } catch (RuntimeException e) {
                                    e.toString();
                                }
                            }


                            Log.d("Satta", "Latest Version" + ((SplashActivity) target).latestVersion);

                            // The progress dialog is dismissed here, before any update dialog can
                            // show, and again after this block, where the showing check makes the
                            // second call do nothing.
                            if (((SplashActivity) target).progressDialog != null && ((SplashActivity) target).progressDialog.isShowing())
                                ((SplashActivity) target).progressDialog.dismiss();


                            // When no user_app_ver entry arrived, latestVersion keeps its earlier
                            // value; if that is null, the app routes on as though no update were
                            // needed.
                            if (((SplashActivity) target).latestVersion != null) {
                                // The comparison ignores case only, so 1.0.A and 1.0.a match; any
                                // other difference, newer or older, asks for an update, for
                                // example appVersion 2.1 against latestVersion 2.0 still shows the
                                // dialog.
                                if (!((SplashActivity) target).appVersion.equalsIgnoreCase(((SplashActivity) target).latestVersion)) {
                                    // The dialog is skipped when the splash screen is already
                                    // finishing, since showing a dialog on a finishing activity
                                    // can fail.
                                    if (!((SplashActivity) target).isFinishing()) {
                                        AlertDialog.Builder builder = new AlertDialog.Builder((SplashActivity) target);
                                        builder.setTitle("A New Update is Available");
                                        UpdateClickListener listener = new UpdateClickListener((SplashActivity) target, 0);
                                        builder.setPositiveButton("Update", listener);
                                        // Not cancelable, so back or a tap outside cannot dismiss
                                        // it; the Update button, handled by UpdateClickListener
                                        // built with 0, is the only way out.
                                        builder.setCancelable(false);
                                        builder.create().show();
                                    }
                                } else {
                                    Log.d("Satta", "checklo");

                                    // Matching versions route on through
                                    // SplashActivity.routeByLogin, as does the branch below where
                                    // no version is known.
                                    SplashActivity.routeByLogin((SplashActivity) target);
                                }
                            } else {
                                Log.d("Satta", "checklo");

                                SplashActivity.routeByLogin((SplashActivity) target);
                            }


                        } catch (Exception e) {
                            e.toString();
                        }


                    } else {
                        // A success code with no body leaves the user on the splash screen with no
                        // message.
                        Log.d("Satta", "Responce null");

                    }
                } else {
                    Log.d("Satta", "Responce fail");

                    // An HTTP error shows a toast only; no routing follows, so the user stays on
                    // the splash screen.
                    Toast.makeText(((SplashActivity) target).getApplicationContext(), "Try Again", Toast.LENGTH_SHORT).show();

                }
                if (((SplashActivity) target).progressDialog != null && ((SplashActivity) target).progressDialog.isShowing())

                    ((SplashActivity) target).progressDialog.dismiss();

                break;
            }

            case 7: {
                if (response.raw().isSuccessful()) {
                    Log.d("Satta", "Responce");
                    JsonObject body = (JsonObject) response.body();
                    Log.d("Satta", "Responce:success");
                    ((StarlineActivity) target).starlines = new ArrayList<>();


                    if (body.get("status").getAsString().equals("success")) {


                        // Stays 0 when no starline object is present, and is then passed to
                        // the adapter's gameName below.
                        int dailyDraws = 0;
                        // Each draw in starline.draws becomes one entry named by its 1-based
                        // position, so the third draw of a starline named Morning is listed as
                        // Morning - Baji 3, and all entries share the starline's id.
                        if (!(body.get("starline") instanceof JsonNull)) {
                            JsonObject starline = body.get("starline").getAsJsonObject();
                            JsonArray draws = starline.get("draws").getAsJsonArray();
                            dailyDraws = starline.get("no_of_rec_daily").getAsInt();
                            for (int j = 0; j < draws.size(); j++) {
                                JsonObject draw = draws.get(j).getAsJsonObject();
                                GameEntry entry = new GameEntry();
                                entry.id = starline.get("id").getAsString();
                                entry.name = starline.get("name").getAsString() + " - Baji " + (j + 1);


                                // A starline draw has one open slot: can_play maps to canPlayOpen,
                                // canPlayClose is always false, and openTime is built from the
                                // draw's end_time.
                                entry.canPlayOpen = draw.get("can_play").getAsBoolean();
                                entry.canPlayClose = false;


                                entry.openTime = "Bet close at " + draw.get("end_time").getAsString();

                                entry.recNo = draw.get("rec_no").getAsString();
                                ((StarlineActivity) target).starlines.add(entry);
                            }

                            // The starline name is kept in the static AppState field as well as
                            // shown in the screen's title.
                            AppState.starlineName = starline.get("name").getAsString();
                            ((StarlineActivity) target).titleText.setText(AppState.starlineName);

                        }


                        if (!(body.get("user") instanceof JsonNull)) {

                            // A non-null user object refreshes AppData.points from its points
                            // field.
                            AppData.points = body.get("user").getAsJsonObject().get("points").getAsInt();
                        }


                        // The adapter is installed even when no starline object arrived, with
                        // items then being the empty list made above.
                        BidHistoryAdapter adapter = new BidHistoryAdapter();
                        adapter.items = ((StarlineActivity) target).starlines;
                        adapter.activity = ((StarlineActivity) target);
                        adapter.gameName = "" + dailyDraws;
                        ((StarlineActivity) target).recyclerView.setAdapter(adapter);


                    } else {

                        Log.d("Satta", "onFailure");
                    }


                }
                if (((StarlineActivity) target).progressDialog != null && ((StarlineActivity) target).progressDialog.isShowing()) {
                    ((StarlineActivity) target).progressDialog.dismiss();
                }
                break;
            }

            default: {
                if (response.raw().isSuccessful()) {
                    Log.d("Satta", "Responce");
                    // The transactions endpoint returns a bare array; each element becomes one
                    // BidRow with created_at as title, points as detail and user_balance as value.
                    JsonArray array = (JsonArray) response.body();
                    ArrayList<BidRow> rows = new ArrayList<>();
                    Log.d("Satta", "Responce:success");
                    for (int i = 0; i < array.size(); i++) {
                        JsonObject transaction = array.get(i).getAsJsonObject();
                        BidRow row = new BidRow();
                        String id = transaction.get("id").getAsString();
                        row.title = transaction.get("created_at").getAsString();
                        row.detail = transaction.get("points").getAsString();
                        row.value = transaction.get("user_balance").getAsString();
                        String remark = transaction.get("remark").getAsString();
                        // The checks run in order and the first match wins. A remark containing
                        // both "Played" and "Won" becomes "Played", one of a wrong result is
                        // checked before a plain debit, and one matching none leaves remark unset.
                        if (remark.contains("Points Credited")) {
                            row.status = "Points Credited";
                        } else if (remark.contains("Played")) {
                            row.status = "Played";
                        } else if (remark.contains("Wrong")) {
                            row.status = "Wrong Result Points Debited";
                        }  else if (remark.contains("Points Debited")) {
                            row.status = "Points Debited";
                        } else if (remark.contains("Won")) {
                            row.status = "Won";
                        }
                        rows.add(row);
                    }


                    // The adapter is built with view type 2 and is given the transactions screen
                    // as its activity.
                    ResultListAdapter adapter = new ResultListAdapter(2);
                    adapter.items = rows;
                    adapter.activity = (TransactionsActivity) target;
                    ((TransactionsActivity) target).recyclerView.setAdapter(adapter);
                }
                if (((TransactionsActivity) target).progressDialog != null && ((TransactionsActivity) target).progressDialog.isShowing()) {
                    ((TransactionsActivity) target).progressDialog.dismiss();
                }

                break;
            }



        }
    }


    /**
     * Reads a reply to today's markets, which the home, My Bids and Results screens all list: keeps
     * its contact numbers in AppData and appends its games to entries in a fixed order, starline,
     * starline2, jackpot, then every market.
     */
    static void addMarkets(JsonObject body, ArrayList entries) {
        // JsonObject.get returns null for an absent key, and null fails the instanceof test, so
        // each key read here must be present, either as JsonNull or as a value. Entries are
        // appended and never cleared, so callers pass a fresh list, as kinds 1 and 5 do.
        if (!(body.get("contact") instanceof JsonNull)) {
            AppData.contactNumber = body.get("contact").getAsString();
        }

        if (!(body.get("whatsapp") instanceof JsonNull)) {
            AppData.whatsappNumber = body.get("whatsapp").getAsString();
        }

        // Each optional block is skipped when its value is JsonNull. A missing entry
        // therefore adds nothing rather than an empty row.
        if (!(body.get("starline") instanceof JsonNull)) {
            JsonObject starlineObject = body.get("starline").getAsJsonObject();
            GameEntry entry = new GameEntry();
            entry.id = starlineObject.get("id").getAsString();
            entry.name = starlineObject.get("name").getAsString();
            entry.type = "starline";
            entries.add(entry);
        }

        // starline2 is also given the type starline, so its entry differs from the first starline
        // only by id and name.
        if (!(body.get("starline2") instanceof JsonNull)) {
            JsonObject starlineObject = body.get("starline2").getAsJsonObject();
            GameEntry entry = new GameEntry();
            entry.id = starlineObject.get("id").getAsString();
            entry.name = starlineObject.get("name").getAsString();
            entry.type = "starline";
            entries.add(entry);
        }

        if (!(body.get("jackpot") instanceof JsonNull)) {
            JsonObject jackpotObject = body.get("jackpot").getAsJsonObject();
            GameEntry entry = new GameEntry();
            entry.id = jackpotObject.get("id").getAsString();
            entry.name = jackpotObject.get("name").getAsString();
            entry.type = "jackpot";
            entries.add(entry);
        }

        if (!(body.get("markets") instanceof JsonNull)) {
            JsonArray markets = body.get("markets").getAsJsonArray();
            // Markets follow the fixed entries in the server's array order; for example a reply
            // with a starline, a null starline2, a jackpot and two markets yields four entries.
            for (int i = 0; i < markets.size(); i++) {
                JsonObject market = markets.get(i).getAsJsonObject();
                GameEntry entry = new GameEntry();
                entry.id = market.get("id").getAsString();
                entry.name = market.get("name").getAsString();
                entry.type = "main";

                market.get("status").getAsInt();

                // Each market carries separate open and close flags and times, unlike a starline
                // draw, which sets only the open ones.
                entry.canPlayOpen = market.get("can_play_open").getAsBoolean();
                entry.openTime = market.get("open_time").getAsString();

                entry.canPlayClose = market.get("can_play_close").getAsBoolean();
                entry.closeTime = market.get("close_time").getAsString();


                entries.add(entry);
            }
        }
    }

    /**
     * Called for a network failure or an exception while building the request or converting the
     * reply, not for an HTTP error code, which reaches onResponse instead.
     */
    @Override
    public void onFailure(Call call, Throwable t) {

        switch (kind) {
            // Login and bid placing (kinds 0 and 3) show no toast on failure and dismiss their
            // dialog without a null check.
            case 0: {
                Log.d("KSH", "Responce fail");

                ((LoginActivity) target).loadingDialog.dismiss();
                break;
            }

            case 1: {

                Toast.makeText(((MyBidsActivity) target).getApplicationContext(), "Try again", Toast.LENGTH_SHORT).show();
                Log.d("Satta", "onFailure" + t.getMessage());
                if (((MyBidsActivity) target).loadingDialog != null && ((MyBidsActivity) target).loadingDialog.isShowing()) {
                    ((MyBidsActivity) target).loadingDialog.dismiss();
                }
                break;
            }

            case 2: {

                Toast.makeText(((NotificationsActivity) target).getApplicationContext(), "Try again", Toast.LENGTH_SHORT).show();
                Log.d("Satta", "onFailure" + t.getMessage());
                if (((NotificationsActivity) target).loadingDialog != null && ((NotificationsActivity) target).loadingDialog.isShowing()) {
                    ((NotificationsActivity) target).loadingDialog.dismiss();
                }
                break;
            }

            case 3: {
                Log.d("bhhh", "Responce fail");

                ((PlayActivity) target).loadingDialog.dismiss();
                break;
            }

            case 4: {

                Toast.makeText(((RegisterActivity) target).getApplicationContext(), "Try again", Toast.LENGTH_SHORT).show();
                Log.d("Satta", "onFailure" + t.getMessage());
                if (((RegisterActivity) target).loadingDialog != null && ((RegisterActivity) target).loadingDialog.isShowing()) {
                    ((RegisterActivity) target).loadingDialog.dismiss();
                }
                break;
            }

            case 5: {

                Toast.makeText(((ResultsActivity) target).getApplicationContext(), "Try again", Toast.LENGTH_SHORT).show();
                Log.d("Satta", "onFailure" + t.getMessage());
                if (((ResultsActivity) target).loadingDialog != null && ((ResultsActivity) target).loadingDialog.isShowing()) {
                    ((ResultsActivity) target).loadingDialog.dismiss();
                }
                break;
            }

            case 6: {
                // A splash failure shows a toast but does not route, so the user stays on the
                // splash screen.
                Toast.makeText(((SplashActivity) target).getApplicationContext(), "Server Not Responding", Toast.LENGTH_SHORT).show();
                Log.d("Satta", "Responce fail");

                ((SplashActivity) target).progressDialog.dismiss();
                break;
            }

            case 7: {

                Toast.makeText(((StarlineActivity) target).getApplicationContext(), "Try again", Toast.LENGTH_SHORT).show();
                Log.d("Satta", "onFailure" + t.getMessage());
                if (((StarlineActivity) target).progressDialog != null && ((StarlineActivity) target).progressDialog.isShowing()) {
                    ((StarlineActivity) target).progressDialog.dismiss();
                }
                break;
            }

            // As in onResponse, any kind outside 0 to 7 is treated as the transactions screen.
            default: {

                Toast.makeText(((TransactionsActivity) target).getApplicationContext(), "Try again", Toast.LENGTH_SHORT).show();
                Log.d("Satta", "onFailure" + t.getMessage());
                if (((TransactionsActivity) target).progressDialog != null && ((TransactionsActivity) target).progressDialog.isShowing()) {
                    ((TransactionsActivity) target).progressDialog.dismiss();
                }
                break;
            }



        }

    }

    /**
     * Inset listener for the CoordinatorLayout held in target. The insets are handed to the
     * behaviors of the children that fit system windows, until one consumes them, and are returned
     * as the last of those left them.
     */
    @Override
    public WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
        CoordinatorLayout coordinatorLayout = (CoordinatorLayout) target;
        // Objects.equals treats the first call, when lastInsets is null, as a change, and repeated
        // equal insets skip all the work below, the relayout included.
        if (!Objects.equals(lastInsets, insets)) {
            lastInsets = insets;
            // The flag is true only for a positive top inset. It feeds the draw decision below.
            boolean hasTopInset = insets.getSystemWindowInsetTop() > 0;
            // Drawing stays on when there is a top inset or a background; for example a top inset
            // of 24 with no background gives setWillNotDraw(false), while zero with no background
            // turns drawing off.
            coordinatorLayout.setWillNotDraw(!hasTopInset && coordinatorLayout.getBackground() == null);
            // Insets that are already consumed are not offered to any child.
            if (!insets.isConsumed()) {
                for (int childCount = coordinatorLayout.getChildCount(), i = 0; i < childCount; i++) {
                    View child = coordinatorLayout.getChildAt(i);
                    // Only children that fit system windows and have a behavior take part; the
                    // assignment inside the condition replaces insets with each behavior's result,
                    // which the next child receives and which is returned below.
                    if (child.getFitsSystemWindows() && ((CoordinatorLayout.LayoutParams) child.getLayoutParams()).getBehavior() != null
                            && (insets = ((CoordinatorLayout.LayoutParams) child.getLayoutParams()).getBehavior().onApplyWindowInsets(coordinatorLayout, child, insets)).isConsumed()) {
                        break;
                    }
                }
            }
            // Layout is requested on every change, even when no child behavior ran.
            coordinatorLayout.requestLayout();
        }
        // On an unchanged call this returns the incoming insets untouched.
        return insets;
    }

    /**
     * Always uses kind 14, which has no case of its own in convert and so falls to the parsing branch
     * using the given adapter.
     */
    public ResponseHandler(Gson gson, TypeAdapter adapter) {
        this.kind = 14;
        this.target = adapter;
    }

}
