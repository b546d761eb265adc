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
import java.util.Calendar;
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
 * Handles network results for several screens, chosen by kind. target is cast to a different
 * screen or converter type per kind, so a target whose type doesn't match its kind fails with a
 * ClassCastException at the first cast.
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


        switch (kind) {
            case 12: {
                // The wrapped converter may return null, so the result becomes an empty Optional
                // rather than null.
                return Optional.ofNullable(((Converter) target).convert((ResponseBody) body));
            }

            default: {
                ResponseBody responseBody = (ResponseBody) body;
                    BufferedSource source = responseBody.source();
                    MediaType mediaType = responseBody.contentType();
                    // UTF-8 is used when the media type is absent or names no charset.
                    Charset charset = StandardCharsets.UTF_8;
                    if (mediaType != null) {
                        // An unknown or malformed charset name throws an IllegalArgumentException
                        // subtype, which is swallowed here so the UTF-8 default stays in place.
                        try {
                            String charsetName = mediaType.parameter("charset");
                            if (charsetName != null) {
                                charset = Charset.forName(charsetName);
                            }
                        } catch (IllegalArgumentException ignored) {}
                    }
                Reader reader = new InputStreamReader(source.inputStream(), charset);
                JsonReader jsonReader = new JsonReader(reader);
                jsonReader.setLenient(false);
                Object obj;
                try {
                    // Anything thrown while parsing propagates to the caller, but the finally
                    // block below still closes the body.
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
                    // Closing in finally releases the body on success, on a parse error and on the
                    // trailing-content error alike.
                    responseBody.close();
                }
                return obj;
            }



        }


    }

    /**
     * Success-path callback. Each kind updates its own screen and, in most kinds, dismisses that
     * screen's loading dialog whatever the status turned out to be.
     */
    @Override
    public void onResponse(Call call, Response response) {


        switch (kind) {
            case 0: {
                if (response.raw().isSuccessful()) {
                    Log.d("KSH", "Responce Regisert");
                    JsonObject je = (JsonObject) response.body();


                    String status = je.get("status").getAsString();
                    if (status.equals("success")) {
                        JsonObject je1 = je.get("data").getAsJsonObject();
                        try {
                            // A JsonNull email is stored as an empty string, so saveUser always
                            // receives a non-null email here.
                            AppUtils.saveUser((LoginActivity) target, je1.get("id").getAsString(), je1.get("name").getAsString(), !(je1.get("email") instanceof JsonNull) ? je1.get("email").getAsString() : "", je1.get("mobile").getAsString());
                            Context context = ((LoginActivity) target).getApplicationContext();
                            // commit() writes the token synchronously, so it is on disk before the
                            // next screen is started below.
                            String f = je1.get("api_token").getAsString();
                            SharedPreferences c = PreferenceManager.getDefaultSharedPreferences(context);
                            SharedPreferences.Editor edit = c.edit();
                            edit.putString("api_token", f);
                            edit.commit();

                            Toast.makeText((LoginActivity) target, "Login Successfully", Toast.LENGTH_SHORT).show();


                            // Cleared only after the new token is stored, and before the home
                            // screen opens.
                            CapitalBoostsApp.retrofit = null;
                            ((LoginActivity) target).startActivity(new Intent(((LoginActivity) target).getApplicationContext(), HomeActivity.class));
                            ((LoginActivity) target).finish();
                        } catch (Exception e) {
                            // Any failure in the success steps is swallowed, so the screen stays
                            // open; the dialog is still dismissed just below.
                            e.toString();
                        }
                    } else if (status.equals("error")) {
                        Toast.makeText(((LoginActivity) target).getApplicationContext(), "Invalid mobile or password !!", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(((LoginActivity) target).getApplicationContext(), "Try again", Toast.LENGTH_SHORT).show();
                    }
                    if (((LoginActivity) target).loadingDialog != null && ((LoginActivity) target).loadingDialog.isShowing()) {
                        ((LoginActivity) target).loadingDialog.dismiss();
                    }
                } else {
                    Log.d("KSH", "Login Fail");

                    Toast.makeText(((LoginActivity) target).getApplicationContext(), "Login Fail", Toast.LENGTH_SHORT).show();
                    ((LoginActivity) target).loadingDialog.dismiss();
                }
                break;
            }

            // Kinds 1 and 5 build the same game list in the same order: starline, starline2,
            // jackpot, then every market. Only the target screen and the adapter's last argument
            // differ.
            case 1: {
                if (response.raw().isSuccessful()) {
                    Log.d("Satta", "Responce");
                    JsonObject js0 = (JsonObject) response.body();
                    Log.d("Satta", "Responce:success");
                    ((MyBidsActivity) target).bids = new ArrayList<>();


                    // The list was already replaced with an empty one above, so on a non-success
                    // status the screen ends up with an empty list and no new adapter.
                    if (js0.get("status").getAsString().equals("success")) {


                        if (!(js0.get("contact") instanceof JsonNull)) {
                            AppData.contactNumber = js0.get("contact").getAsString();
                        }

                        if (!(js0.get("whatsapp") instanceof JsonNull)) {
                            AppData.whatsappNumber = js0.get("whatsapp").getAsString();
                        }

                        // Each optional block is skipped when its value is JsonNull. A missing entry
                        // therefore adds nothing rather than an empty row.
                        if (!(js0.get("starline") instanceof JsonNull)) {
                            JsonObject js = js0.get("starline").getAsJsonObject();
                            GameEntry mm1 = new GameEntry();
                            mm1.id = js.get("id").getAsString();
                            mm1.name = js.get("name").getAsString();
                            mm1.type = "starline";
                            ((MyBidsActivity) target).bids.add(mm1);
                        }

                        // Entries from starline2 are typed "starline" as well, so the two are told
                        // apart only by id and name.
                        if (!(js0.get("starline2") instanceof JsonNull)) {
                            JsonObject js = js0.get("starline2").getAsJsonObject();
                            GameEntry mm1 = new GameEntry();
                            mm1.id = js.get("id").getAsString();
                            mm1.name = js.get("name").getAsString();
                            mm1.type = "starline";
                            ((MyBidsActivity) target).bids.add(mm1);
                        }

                        if (!(js0.get("jackpot") instanceof JsonNull)) {
                            JsonObject js = js0.get("jackpot").getAsJsonObject();
                            GameEntry mm1 = new GameEntry();
                            mm1.id = js.get("id").getAsString();
                            mm1.name = js.get("name").getAsString();
                            mm1.type = "jackpot";
                            ((MyBidsActivity) target).bids.add(mm1);
                        }

                        if (!(js0.get("markets") instanceof JsonNull)) {
                            JsonArray ja1 = js0.get("markets").getAsJsonArray();
                            for (int i = 0; i < ja1.size(); i++) {
                                JsonObject js = ja1.get(i).getAsJsonObject();
                                GameEntry m = new GameEntry();
                                m.id = js.get("id").getAsString();
                                m.name = js.get("name").getAsString();
                                m.type = "main";

                                js.get("status").getAsInt();

                                m.canPlayOpen = js.get("can_play_open").getAsBoolean();
                                m.openTime = js.get("open_time").getAsString();

                                m.canPlayClose = js.get("can_play_close").getAsBoolean();
                                m.closeTime = js.get("close_time").getAsString();


                                ((MyBidsActivity) target).bids.add(m);
                            }
                        }

                        // The adapter is attached only on success. On a non-success status the old
                        // adapter, if any, stays in place.
                        GameListAdapter ga = new GameListAdapter(((MyBidsActivity) target).bids,
                                (MyBidsActivity) target, 1);
                        ((MyBidsActivity) target).bidsList.setAdapter(ga);


                    } else {

                        Log.d("Satta", "onFailure");
                    }


                }
                if (((MyBidsActivity) target).loadingDialog != null && ((MyBidsActivity) target).loadingDialog.isShowing()) {
                    ((MyBidsActivity) target).loadingDialog.dismiss();
                }
                break;
            }

            // Every item in the array becomes one row. An empty array yields an empty list and
            // still sets an adapter.
            case 2: {
                if (response.raw().isSuccessful()) {
                    Log.d("Satta", "Responce");
                    JsonArray array = (JsonArray) response.body();
                    ((NotificationsActivity) target).notifications = new ArrayList<>();
                    Log.d("Satta", "Responce:success");
                    for (int i = 0; i < array.size(); i++) {
                        JsonObject js = array.get(i).getAsJsonObject();
                        NamePair nd1 = new NamePair();
                        String id = js.get("id").getAsString();
                        nd1.title = js.get("created_at").getAsString();
                        nd1.value = js.get("content").getAsString();
                        ((NotificationsActivity) target).notifications.add(nd1);
                    }

                    MultiTypeAdapter h = new MultiTypeAdapter(1);
                    h.items = ((NotificationsActivity) target).notifications;
                    ((NotificationsActivity) target).notificationsList.setAdapter(h);
                }
                if (((NotificationsActivity) target).loadingDialog != null && ((NotificationsActivity) target).loadingDialog.isShowing()) {
                    ((NotificationsActivity) target).loadingDialog.dismiss();
                }
                break;
            }

            case 3: {
                if (response.raw().isSuccessful()) {
                    Log.d("bhhh", "Responce Regisert");
                    JsonObject je = (JsonObject) response.body();


                    String status = je.get("status").getAsString();
                    if (status.equals("success")) {


                        try {
                            Toast.makeText((PlayActivity) target, "Bid Place Successfully", Toast.LENGTH_SHORT).show();
                            // The new point total is taken from AppState only after the server
                            // reports success, so a failed bid leaves the shown points unchanged.
                            AppData.points = AppState.points;


                            // Pending bids and the bid text are reset before the screen closes, so
                            // the next play screen starts empty.
                            AppState.bids = new ArrayList<>();
                            AppState.bidText = "";

                            ((PlayActivity) target).finish();
                        } catch (Exception e) {
                            e.toString();
                        }
                    } else if (status.equals("error")) {
                        Toast.makeText(((PlayActivity) target).getApplicationContext(), "Error : " + je.get("message").getAsString(), Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(((PlayActivity) target).getApplicationContext(), "Try again", Toast.LENGTH_SHORT).show();
                    }
                    if (((PlayActivity) target).loadingDialog != null && ((PlayActivity) target).loadingDialog.isShowing()) {
                        ((PlayActivity) target).loadingDialog.dismiss();
                    }
                } else {
                    Log.d("bhhh", "Login Fail");

                    Toast.makeText(((PlayActivity) target).getApplicationContext(), "Fail", Toast.LENGTH_SHORT).show();
                    ((PlayActivity) target).loadingDialog.dismiss();
                }
                break;
            }

            case 4: {
                if (response.raw().isSuccessful()) {
                    Object body1 = response.body();
                    if (body1 != null) {
                        Log.d("Satta", "Responce");
                        JsonObject js0 = (JsonObject) body1;


                        if (js0.get("status").getAsString().equals("success")) {
                            JsonObject je1 = js0.get("data").getAsJsonObject();
                            try {

                                // Registration always stores an empty email, unlike login, which
                                // reads it from the response.
                                AppUtils.saveUser((RegisterActivity) target, je1.get("id").getAsString(), je1.get("name").getAsString(), "", je1.get("mobile").getAsString());
                                Context context = ((RegisterActivity) target).getApplicationContext();
                                String f = je1.get("api_token").getAsString();
                                SharedPreferences c = PreferenceManager.getDefaultSharedPreferences(context);
                                SharedPreferences.Editor edit = c.edit();
                                edit.putString("api_token", f);
                                edit.commit();


                                Toast.makeText((RegisterActivity) target, "Register Successfully", Toast.LENGTH_SHORT).show();


                                CapitalBoostsApp.retrofit = null;
                                ((RegisterActivity) target).startActivity(new Intent(((RegisterActivity) target).getApplicationContext(), HomeActivity.class));
                                ((RegisterActivity) target).finish();
                            } catch (Exception e) {
                                e.toString();
                            }

                        } else {
                            Log.d("Satta", "Responce:eror");
                            Toast.makeText(((RegisterActivity) target).getApplicationContext(), "" + js0.get("message").getAsString(), Toast.LENGTH_SHORT).show();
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
                    JsonObject js0 = (JsonObject) response.body();
                    Log.d("Satta", "Responce:success");
                    ((ResultsActivity) target).results = new ArrayList<>();

                    // See kind 1. Adapter mode 0 is used here, against mode 1 for the bids screen.
                    if (js0.get("status").getAsString().equals("success")) {

                        if (!(js0.get("contact") instanceof JsonNull)) {
                            AppData.contactNumber = js0.get("contact").getAsString();
                        }

                        if (!(js0.get("whatsapp") instanceof JsonNull)) {
                            AppData.whatsappNumber = js0.get("whatsapp").getAsString();
                        }

                        if (!(js0.get("starline") instanceof JsonNull)) {
                            JsonObject js = js0.get("starline").getAsJsonObject();
                            GameEntry mm1 = new GameEntry();
                            mm1.id = js.get("id").getAsString();
                            mm1.name = js.get("name").getAsString();
                            mm1.type = "starline";
                            ((ResultsActivity) target).results.add(mm1);
                        }

                        if (!(js0.get("starline2") instanceof JsonNull)) {
                            JsonObject js = js0.get("starline2").getAsJsonObject();
                            GameEntry mm1 = new GameEntry();
                            mm1.id = js.get("id").getAsString();
                            mm1.name = js.get("name").getAsString();
                            mm1.type = "starline";
                            ((ResultsActivity) target).results.add(mm1);
                        }

                        if (!(js0.get("jackpot") instanceof JsonNull)) {
                            JsonObject js = js0.get("jackpot").getAsJsonObject();
                            GameEntry mm1 = new GameEntry();
                            mm1.id = js.get("id").getAsString();
                            mm1.name = js.get("name").getAsString();
                            mm1.type = "jackpot";
                            ((ResultsActivity) target).results.add(mm1);
                        }

                        if (!(js0.get("markets") instanceof JsonNull)) {
                            JsonArray ja1 = js0.get("markets").getAsJsonArray();
                            for (int i = 0; i < ja1.size(); i++) {
                                JsonObject js = ja1.get(i).getAsJsonObject();
                                GameEntry m = new GameEntry();
                                m.id = js.get("id").getAsString();
                                m.name = js.get("name").getAsString();
                                m.type = "main";

                                js.get("status").getAsInt();

                                m.canPlayOpen = js.get("can_play_open").getAsBoolean();
                                m.openTime = js.get("open_time").getAsString();

                                m.canPlayClose = js.get("can_play_close").getAsBoolean();
                                m.closeTime = js.get("close_time").getAsString();


                                ((ResultsActivity) target).results.add(m);
                            }
                        }

                        GameListAdapter ga = new GameListAdapter(((ResultsActivity) target).results,
                                (ResultsActivity) target, 0);
                        ((ResultsActivity) target).resultsList.setAdapter(ga);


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


                        // The body is an array of key/value objects. Keys not listed below are
                        // ignored, and a key that repeats overwrites the earlier value.
                        JsonArray r = (JsonArray) body;


                        try {
                            // A failure in the routing below is swallowed, leaving the user on the
                            // splash screen with neither an update dialog nor navigation.
                            for (int i = 0; i < r.size(); i++) {
                                // An entry with a null or malformed key or value is skipped,
                                // and the rest are still read.
                                try {
                                    JsonObject js = r.get(i).getAsJsonObject();

                                    if (js.get("key").getAsString().equals("user_app_ver")) {

                                        ((SplashActivity) target).loginName = js.get("value").getAsString();
                                    } else if (js.get("key").getAsString().equals("main_banner")) {
                                        Context context = ((SplashActivity) target).getApplicationContext();
                                        String f = js.get("value").getAsString();
                                        SharedPreferences c = PreferenceManager.getDefaultSharedPreferences(context);
                                        SharedPreferences.Editor edit = c.edit();
                                        edit.putString("main_banner", f);
                                        edit.commit();
                                    } else if (js.get("key").getAsString().equals("banner_marque")) {
                                        Context context = ((SplashActivity) target).getApplicationContext();
                                        String f = js.get("value").getAsString();
                                        SharedPreferences c = PreferenceManager.getDefaultSharedPreferences(context);
                                        SharedPreferences.Editor edit = c.edit();
                                        edit.putString("banner_marque", f);
                                        edit.commit();
                                    }
                                } catch (RuntimeException e) {
                                    e.toString();
                                }
                            }


                            Log.d("Satta", "Latest Version" + ((SplashActivity) target).loginName);

                            if (((SplashActivity) target).progressDialog != null && ((SplashActivity) target).progressDialog.isShowing())
                                ((SplashActivity) target).progressDialog.dismiss();


                            // When no user_app_ver entry arrived, loginName keeps its earlier
                            // value; if that is null, the app routes on as though no update were
                            // needed.
                            if (((SplashActivity) target).loginName != null) {
                                // The comparison ignores case, so, for example, "1.0A" and "1.0a"
                                // count as equal and no update dialog appears.
                                if (!((SplashActivity) target).loginId.equalsIgnoreCase(((SplashActivity) target).loginName)) {
                                    // The dialog is built only while the activity is still alive,
                                    // because showing one on a finishing activity would fail.
                                    if (!((SplashActivity) target).isFinishing()) {
                                        AlertDialog.Builder builder = new AlertDialog.Builder((SplashActivity) target);
                                        builder.setTitle("A New Update is Available");
                                        UpdateClickListener listener = new UpdateClickListener((SplashActivity) target, 0);
                                        builder.setPositiveButton("Update", listener);
                                        builder.setCancelable(false);
                                        builder.create().show();
                                    }
                                } else {
                                    Log.d("Satta", "checklo");

                                    // Routing happens only when the versions match. On a mismatch
                                    // the update dialog is the only way forward.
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
                        Log.d("Satta", "Responce null");

                    }
                } else {
                    Log.d("Satta", "Responce fail");

                    Toast.makeText(((SplashActivity) target).getApplicationContext(), "Try Again", Toast.LENGTH_SHORT).show();

                }
                // A second guarded dismiss covers the null-body and failure paths. When the dialog
                // was already dismissed, isShowing() is false and nothing happens.
                if (((SplashActivity) target).progressDialog != null && ((SplashActivity) target).progressDialog.isShowing())

                    ((SplashActivity) target).progressDialog.dismiss();

                break;
            }

            case 7: {
                if (response.raw().isSuccessful()) {
                    Log.d("Satta", "Responce");
                    JsonObject js0 = (JsonObject) response.body();
                    Log.d("Satta", "Responce:success");
                    ((StarlineActivity) target).starlines = new ArrayList<>();


                    if (js0.get("status").getAsString().equals("success")) {


                        // Stays 0 when no starline object is present, and is then passed to
                        // the adapter's gameName below.
                        int p = 0;
                        if (!(js0.get("starline") instanceof JsonNull)) {
                            JsonObject js1 = js0.get("starline").getAsJsonObject();
                            JsonArray ja1 = js1.get("draws").getAsJsonArray();
                            p = js1.get("no_of_rec_daily").getAsInt();
                            Calendar c = Calendar.getInstance();
                            c.getTime();
                            for (int j = 0; j < ja1.size(); j++) {
                                JsonObject js = ja1.get(j).getAsJsonObject();
                                GameEntry m = new GameEntry();
                                m.id = js1.get("id").getAsString();
                                // The draw number is 1-based. The third draw of "Day" is named
                                // "Day - Baji 3".
                                m.name = js1.get("name").getAsString() + " - Baji " + (j + 1);


                                m.canPlayOpen = js.get("can_play").getAsBoolean();
                                // Draws have a single betting window, so the close side is always
                                // off.
                                m.canPlayClose = false;


                                m.openTime = "Bet close at " + js.get("end_time").getAsString();

                                m.recNo = js.get("rec_no").getAsString();
                                ((StarlineActivity) target).starlines.add(m);
                            }

                            AppState.starlineName = js1.get("name").getAsString();
                            ((StarlineActivity) target).titleText.setText(AppState.starlineName);

                        }


                        if (!(js0.get("user") instanceof JsonNull)) {

                            // Points are updated only when a user object is present; otherwise the
                            // previous value stays.
                            AppData.points = js0.get("user").getAsJsonObject().get("points").getAsInt();
                        }


                        BidHistoryAdapter mah = new BidHistoryAdapter();
                        mah.items = ((StarlineActivity) target).starlines;
                        mah.activity = ((StarlineActivity) target);
                        mah.gameName = "" + p;
                        ((StarlineActivity) target).recyclerView.setAdapter(mah);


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
                    JsonArray array = (JsonArray) response.body();
                    // Builds transaction rows. An empty array gives an empty list and still sets
                    // an adapter.
                    ArrayList<BidRow> rows = new ArrayList<>();
                    Log.d("Satta", "Responce:success");
                    for (int i = 0; i < array.size(); i++) {
                        JsonObject js = array.get(i).getAsJsonObject();
                        BidRow nd1 = new BidRow();
                        String id = js.get("id").getAsString();
                        nd1.title = js.get("created_at").getAsString();
                        nd1.detail = js.get("points").getAsString();
                        nd1.value = js.get("user_balance").getAsString();
                        String rem = js.get("remark").getAsString();
                        // The checks run in order and the first match wins. A remark containing
                        // both "Played" and "Won" becomes "Played", one of a wrong result is
                        // checked before a plain debit, and one matching none leaves remark unset.
                        if (rem.contains("Points Credited")) {
                            nd1.status = "Points Credited";
                        } else if (rem.contains("Played")) {
                            nd1.status = "Played";
                        } else if (rem.contains("Wrong")) {
                            nd1.status = "Wrong Result Points Debited";
                        }  else if (rem.contains("Points Debited")) {
                            nd1.status = "Points Debited";
                        } else if (rem.contains("Won")) {
                            nd1.status = "Won";
                        }
                        rows.add(nd1);
                    }


                    ResultListAdapter h = new ResultListAdapter(2);
                    h.items = rows;
                    h.activity = (TransactionsActivity) target;
                    ((TransactionsActivity) target).recyclerView.setAdapter(h);
                }
                if (((TransactionsActivity) target).progressDialog != null && ((TransactionsActivity) target).progressDialog.isShowing()) {
                    ((TransactionsActivity) target).progressDialog.dismiss();
                }

                break;
            }



        }
    }


    /**
     * Failure callback. Each kind shows a message where it has one and dismisses its dialog,
     * mirroring the success handler's kinds.
     */
    @Override
    public void onFailure(Call call, Throwable t) {

        switch (kind) {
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
        // Work is skipped when the insets equal the stored ones, so repeated identical dispatches
        // don't trigger a new layout pass.
        if (!Objects.equals(lastInsets, insets)) {
            lastInsets = insets;
            // The flag is true only for a positive top inset. It feeds the draw decision below.
            boolean topChild = insets.getSystemWindowInsetTop() > 0;
            // Drawing is skipped only when the flag is false and there is no background, since
            // then nothing would be painted.
            coordinatorLayout.setWillNotDraw(!topChild && coordinatorLayout.getBackground() == null);
            if (!insets.isConsumed()) {
                for (int childCount = coordinatorLayout.getChildCount(), i2 = 0; i2 < childCount; i2++) {
                    View childAt = coordinatorLayout.getChildAt(i2);
                    if (childAt.getFitsSystemWindows() && ((CoordinatorLayout.LayoutParams) childAt.getLayoutParams()).getBehavior() != null
                            && (insets = ((CoordinatorLayout.LayoutParams) childAt.getLayoutParams()).getBehavior().onApplyWindowInsets(coordinatorLayout, childAt, insets)).isConsumed()) {
                        break;
                    }
                }
            }
            // Requested on every change so children are laid out against the new insets.
            coordinatorLayout.requestLayout();
        }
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
