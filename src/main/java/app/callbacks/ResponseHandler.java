package app.callbacks;

import L.T_2;
import L.x0_2;
import L.z0_2;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import app.adapter.BidHistoryAdapter;
import app.adapter.GameListAdapter;
import app.adapter.MultiTypeAdapter;
import app.adapter.ResultListAdapter;
import app.model.BidRow;
import app.model.GameEntry;
import app.model.NamePair;
import app.state.AppState;
import app.utils.AppUtils;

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

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Objects;
import java.util.Optional;
import java.util.WeakHashMap;

import m3.G;
import m3.H_2;

import x3.O_2;

/**
 * Handles network results for several screens, chosen by kind. target is cast to a different
 * screen or converter type per kind, so a target whose type doesn't match its kind fails with a
 * ClassCastException at the first cast.
 */
public final class ResponseHandler
        implements x3.g, x3.l_2, L.r_2 {

    // Selects which screen or conversion this instance serves.
    public final int kind;
    /**
     * Kept as Object because its type depends on kind: a screen for h and m, a CoordinatorLayout
     * for s, and a converter for a.
     */
    public final Object target;

    public ResponseHandler(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Converts a response body. Kind 12 wraps another converter's result, and every other kind
     * parses the body with the H2.q_2 adapter held in target.
     */
    @Override
    public Object a(Object body) {


        switch (kind) {
            case 12: {
                // The wrapped converter may return null, so the result becomes an empty Optional
                // rather than null.
                return Optional.ofNullable(((x3.l_2) target).a((H_2) body));
            }

            default: {
                H_2 responseBody = (H_2) body;
                G reader = responseBody.f;
                // The reader is cached on the body in responseBody.f, so a second call reuses it
                // instead of opening another reader over the same source.
                if (reader == null) {
                    w3.h_2 source = responseBody.k();
                    m3.r_2 mediaType = responseBody.f();
                    // UTF-8 is used when the media type is absent or names no charset.
                    Charset charset = StandardCharsets.UTF_8;
                    if (mediaType != null) {
                        // An unknown or malformed charset name throws an IllegalArgumentException
                        // subtype, which is swallowed here so the UTF-8 default stays in place.
                        try {
                            String charsetName = mediaType.c;
                            if (charsetName != null) {
                                charset = Charset.forName(charsetName);
                            }
                        } catch (IllegalArgumentException ignored) {}
                    }
                    reader = new G(source, charset);
                    responseBody.f = reader;
                }
                P2.a_2 jsonReader = new P2.a_2(reader);
                jsonReader.g = false;
                Object obj;
                try {
                    // Anything thrown while parsing propagates to the caller, but the finally
                    // block below still closes the body.
                    obj = ((H2.q_2) target).a(jsonReader);
                    // After the value is read, any remaining content is rejected, so a body
                    // holding two values or trailing text fails here rather than being silently
                    // cut off.
                    if (jsonReader.H() != 10) {
                        throw new H2.g("JSON document was not fully consumed.");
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
    public void h(x3.d call, O_2 response) {


        switch (kind) {
            case 0: {
                if (response.a.f()) {
                    Log.d("KSH", "Responce Regisert");
                    H2.i_2 je = (H2.i_2) response.b;


                    String status = je.g("status").f();
                    if (status.equals("success")) {
                        H2.i_2 je1 = je.g("data").e();
                        try {
                            // A H2.h_2 email is stored as an empty string, so saveUser always
                            // receives a non-null email here.
                            AppUtils.saveUser((LoginActivity) target, je1.g("id").f(), je1.g("name").f(), !(je1.g("email") instanceof H2.h_2) ? je1.g("email").f() : "", je1.g("mobile").f());
                            Context context = ((LoginActivity) target).getApplicationContext();
                            // commit() writes the token synchronously, so it is on disk before the
                            // next screen is started below.
                            String f = je1.g("api_token").f();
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
                if (response.a.f()) {
                    Log.d("Satta", "Responce");
                    H2.i_2 js0 = (H2.i_2) response.b;
                    Log.d("Satta", "Responce:success");
                    ((MyBidsActivity) target).bids = new ArrayList<>();


                    // The list was already replaced with an empty one above, so on a non-success
                    // status the screen ends up with an empty list and no new adapter.
                    if (js0.g("status").f().equals("success")) {


                        if (!(js0.g("contact") instanceof H2.h_2)) {
                            com.bumptech.glide.d.a = js0.g("contact").f();
                        }

                        if (!(js0.g("whatsapp") instanceof H2.h_2)) {
                            com.bumptech.glide.d.b = js0.g("whatsapp").f();
                        }

                        // Each optional block is skipped when its value is H2.h_2. A missing entry
                        // therefore adds nothing rather than an empty row.
                        if (!(js0.g("starline") instanceof H2.h_2)) {
                            H2.i_2 js = js0.g("starline").e();
                            GameEntry mm1 = new GameEntry();
                            mm1.id = js.g("id").f();
                            mm1.name = js.g("name").f();
                            mm1.type = "starline";
                            ((MyBidsActivity) target).bids.add(mm1);
                        }

                        // Entries from starline2 are typed "starline" as well, so the two are told
                        // apart only by id and name.
                        if (!(js0.g("starline2") instanceof H2.h_2)) {
                            H2.i_2 js = js0.g("starline2").e();
                            GameEntry mm1 = new GameEntry();
                            mm1.id = js.g("id").f();
                            mm1.name = js.g("name").f();
                            mm1.type = "starline";
                            ((MyBidsActivity) target).bids.add(mm1);
                        }

                        if (!(js0.g("jackpot") instanceof H2.h_2)) {
                            H2.i_2 js = js0.g("jackpot").e();
                            GameEntry mm1 = new GameEntry();
                            mm1.id = js.g("id").f();
                            mm1.name = js.g("name").f();
                            mm1.type = "jackpot";
                            ((MyBidsActivity) target).bids.add(mm1);
                        }

                        if (!(js0.g("markets") instanceof H2.h_2)) {
                            H2.e_2 ja1 = js0.g("markets").d();
                            for (int i = 0; i < ja1.f.size(); i++) {
                                H2.i_2 js = ja1.g(i).e();
                                GameEntry m = new GameEntry();
                                m.id = js.g("id").f();
                                m.name = js.g("name").f();
                                m.type = "main";

                                js.g("status").c();

                                m.canPlayOpen = js.g("can_play_open").a();
                                m.openTime = js.g("open_time").f();

                                m.canPlayClose = js.g("can_play_close").a();
                                m.closeTime = js.g("close_time").f();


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
                if (response.a.f()) {
                    Log.d("Satta", "Responce");
                    H2.e_2 array = (H2.e_2) response.b;
                    ((NotificationsActivity) target).notifications = new ArrayList<>();
                    Log.d("Satta", "Responce:success");
                    for (int i = 0; i < array.f.size(); i++) {
                        H2.i_2 js = array.g(i).e();
                        NamePair nd1 = new NamePair();
                        String id = js.g("id").f();
                        nd1.createdAt = js.g("created_at").f();
                        nd1.content = js.g("content").f();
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
                if (response.a.f()) {
                    Log.d("bhhh", "Responce Regisert");
                    H2.i_2 je = (H2.i_2) response.b;


                    String status = je.g("status").f();
                    if (status.equals("success")) {


                        try {
                            Toast.makeText((PlayActivity) target, "Bid Place Successfully", Toast.LENGTH_SHORT).show();
                            // The new point total is taken from AppState only after the server
                            // reports success, so a failed bid leaves the shown points unchanged.
                            com.bumptech.glide.d.c = AppState.updatedPoints;


                            // Pending bids and the bid text are reset before the screen closes, so
                            // the next play screen starts empty.
                            AppState.pendingBids = new ArrayList<>();
                            AppState.bidText = "";

                            ((PlayActivity) target).finish();
                        } catch (Exception e) {
                            e.toString();
                        }
                    } else if (status.equals("error")) {
                        Toast.makeText(((PlayActivity) target).getApplicationContext(), "Error : " + je.g("message").f(), Toast.LENGTH_SHORT).show();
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
                if (response.a.f()) {
                    Object body1 = response.b;
                    // With a null body nothing is shown and the dialog is left open, since the
                    // dismiss below sits inside this check.
                    if (body1 != null) {
                        Log.d("Satta", "Responce");
                        H2.i_2 js0 = (H2.i_2) body1;


                        if (js0.g("status").f().equals("success")) {
                            H2.i_2 je1 = js0.g("data").e();
                            try {

                                // Registration always stores an empty email, unlike login, which
                                // reads it from the response.
                                AppUtils.saveUser((RegisterActivity) target, je1.g("id").f(), je1.g("name").f(), "", je1.g("mobile").f());
                                Context context = ((RegisterActivity) target).getApplicationContext();
                                String f = je1.g("api_token").f();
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
                            Toast.makeText(((RegisterActivity) target).getApplicationContext(), "" + js0.g("message").f(), Toast.LENGTH_SHORT).show();
                        }
                        if ( ((RegisterActivity) target).loadingDialog != null && ((RegisterActivity) target).loadingDialog.isShowing()) {
                            ((RegisterActivity) target).loadingDialog.dismiss();
                        }
                    }
                }
                break;
            }

            case 5: {
                if (response.a.f()) {
                    Log.d("Satta", "Responce");
                    H2.i_2 js0 = (H2.i_2) response.b;
                    Log.d("Satta", "Responce:success");
                    ((ResultsActivity) target).results = new ArrayList<>();

                    // See kind 1. Adapter mode 0 is used here, against mode 1 for the bids screen.
                    if (js0.g("status").f().equals("success")) {

                        if (!(js0.g("contact") instanceof H2.h_2)) {
                            com.bumptech.glide.d.a = js0.g("contact").f();
                        }

                        if (!(js0.g("whatsapp") instanceof H2.h_2)) {
                            com.bumptech.glide.d.b = js0.g("whatsapp").f();
                        }

                        if (!(js0.g("starline") instanceof H2.h_2)) {
                            H2.i_2 js = js0.g("starline").e();
                            GameEntry mm1 = new GameEntry();
                            mm1.id = js.g("id").f();
                            mm1.name = js.g("name").f();
                            mm1.type = "starline";
                            ((ResultsActivity) target).results.add(mm1);
                        }

                        if (!(js0.g("starline2") instanceof H2.h_2)) {
                            H2.i_2 js = js0.g("starline2").e();
                            GameEntry mm1 = new GameEntry();
                            mm1.id = js.g("id").f();
                            mm1.name = js.g("name").f();
                            mm1.type = "starline";
                            ((ResultsActivity) target).results.add(mm1);
                        }

                        if (!(js0.g("jackpot") instanceof H2.h_2)) {
                            H2.i_2 js = js0.g("jackpot").e();
                            GameEntry mm1 = new GameEntry();
                            mm1.id = js.g("id").f();
                            mm1.name = js.g("name").f();
                            mm1.type = "jackpot";
                            ((ResultsActivity) target).results.add(mm1);
                        }

                        if (!(js0.g("markets") instanceof H2.h_2)) {
                            H2.e_2 ja1 = js0.g("markets").d();
                            for (int i = 0; i < ja1.f.size(); i++) {
                                H2.i_2 js = ja1.g(i).e();
                                GameEntry m = new GameEntry();
                                m.id = js.g("id").f();
                                m.name = js.g("name").f();
                                m.type = "main";

                                js.g("status").c();

                                m.canPlayOpen = js.g("can_play_open").a();
                                m.openTime = js.g("open_time").f();

                                m.canPlayClose = js.g("can_play_close").a();
                                m.closeTime = js.g("close_time").f();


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
                if (response.a.f()) {
                    Object body = response.b;

                    if (body != null) {
                        Log.d("Satta", "Responce");


                        // The body is an array of key/value objects. Keys not listed below are
                        // ignored, and a key that repeats overwrites the earlier value.
                        H2.e_2 r = (H2.e_2) body;


                        try {
                            // Any failure inside this loop or the routing below is swallowed,
                            // leaving the user on the splash screen with neither an update dialog
                            // nor navigation.
                            for (int i = 0; i < r.f.size(); i++) {
                                H2.i_2 js = r.g(i).e();

                                if (js.g("key").f().equals("user_app_ver")) {

                                    ((SplashActivity) target).loginName = js.g("value").f();
                                } else if (js.g("key").f().equals("main_banner")) {
                                    Context context = ((SplashActivity) target).getApplicationContext();
                                    String f = js.g("value").f();
                                    SharedPreferences c = PreferenceManager.getDefaultSharedPreferences(context);
                                    SharedPreferences.Editor edit = c.edit();
                                    edit.putString("main_banner", f);
                                    edit.commit();
                                } else if (js.g("key").f().equals("banner_marque")) {
                                    Context context = ((SplashActivity) target).getApplicationContext();
                                    String f = js.g("value").f();
                                    SharedPreferences c = PreferenceManager.getDefaultSharedPreferences(context);
                                    SharedPreferences.Editor edit = c.edit();
                                    edit.putString("banner_marque", f);
                                    edit.commit();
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
                                        B0.l_2 builder = new B0.l_2((SplashActivity) target);
                                        f.d params = (f.d) builder.g;
                                        params.d = "A New Update is Available";
                                        UpdateClickListener listener = new UpdateClickListener((SplashActivity) target, 0);
                                        params.g = "Update";
                                        params.h = listener;
                                        params.k = false;
                                        builder.a().show();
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
                if (response.a.f()) {
                    Log.d("Satta", "Responce");
                    H2.i_2 js0 = (H2.i_2) response.b;
                    Log.d("Satta", "Responce:success");
                    ((StarlineActivity) target).starlines = new ArrayList<>();


                    if (js0.g("status").f().equals("success")) {


                        // Stays 0 when no starline object is present, and is then passed to
                        // A.t_2.g below.
                        int p = 0;
                        if (!(js0.g("starline") instanceof H2.h_2)) {
                            H2.i_2 js1 = js0.g("starline").e();
                            H2.e_2 ja1 = js1.g("draws").d();
                            p = js1.g("no_of_rec_daily").c();
                            Calendar c = Calendar.getInstance();
                            c.getTime();
                            for (int j = 0; j < ja1.f.size(); j++) {
                                H2.i_2 js = ja1.g(j).e();
                                GameEntry m = new GameEntry();
                                m.id = js1.g("id").f();
                                // The draw number is 1-based. The third draw of "Day" is named
                                // "Day - Baji 3".
                                m.name = js1.g("name").f() + " - Baji " + (j + 1);


                                m.canPlayOpen = js.g("can_play").a();
                                // Draws have a single betting window, so the close side is always
                                // off.
                                m.canPlayClose = false;


                                m.openTime = "Bet close at " + js.g("end_time").f();

                                m.recNo = js.g("rec_no").f();
                                ((StarlineActivity) target).starlines.add(m);
                            }

                            AppState.starlineName = js1.g("name").f();
                            ((StarlineActivity) target).titleText.setText(AppState.starlineName);

                        }


                        if (!(js0.g("user") instanceof H2.h_2)) {

                            // Points are updated only when a user object is present; otherwise the
                            // previous value stays.
                            com.bumptech.glide.d.c = js0.g("user").e().g("points").c();
                        }


                        BidHistoryAdapter mah = new BidHistoryAdapter();
                        mah.items = ((StarlineActivity) target).starlines;
                        mah.activity = ((StarlineActivity) target);
                        mah.gameName = A.t_2.g("", p);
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
                if (response.a.f()) {
                    Log.d("Satta", "Responce");
                    H2.e_2 array = (H2.e_2) response.b;
                    // Builds transaction rows. An empty array gives an empty list and still sets
                    // an adapter.
                    ArrayList<BidRow> rows = new ArrayList<>();
                    Log.d("Satta", "Responce:success");
                    for (int i = 0; i < array.f.size(); i++) {
                        H2.i_2 js = array.g(i).e();
                        BidRow nd1 = new BidRow();
                        String id = js.g("id").f();
                        nd1.createdAt = js.g("created_at").f();
                        nd1.points = js.g("points").f();
                        nd1.userBalance = js.g("user_balance").f();
                        String rem = js.g("remark").f();
                        // The checks run in order and the first match wins. A remark containing
                        // both "Played" and "Won" becomes "Played", and one matching none leaves
                        // remark unset.
                        if (rem.contains("Points Credited")) {
                            nd1.remark = "Points Credited";
                        } else if (rem.contains("Played")) {
                            nd1.remark = "Played";
                        }  else if (rem.contains("Points Debited")) {
                            nd1.remark = "Points Debited";
                        } else if (rem.contains("Wrong")) {
                            nd1.remark = "Wrong Result Points Debited";
                        } else if (rem.contains("Won")) {
                            nd1.remark = "Won";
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
    public void m(x3.d call, Throwable t) {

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
     * Inset listener for the CoordinatorLayout held in target. The incoming insets are always
     * returned unchanged.
     */
    @Override
    public z0_2 s(View v, z0_2 insets) {
        CoordinatorLayout coordinatorLayout = (CoordinatorLayout) target;
        // Work is skipped when the insets equal the stored ones, so repeated identical dispatches
        // don't trigger a new layout pass.
        if (!Objects.equals(coordinatorLayout.s, insets)) {
            coordinatorLayout.s = insets;
            // The flag is true only for a positive insets.d(). It feeds the draw decision below.
            boolean topChild = insets.d() > 0;
            coordinatorLayout.t = topChild;
            // Drawing is skipped only when the flag is false and there is no background, since
            // then nothing would be painted.
            coordinatorLayout.setWillNotDraw(!topChild && coordinatorLayout.getBackground() == null);
            x0_2 i = insets.a;
            if (!i.m()) {
                for (int childCount = coordinatorLayout.getChildCount(), i2 = 0; i2 < childCount; i2++) {
                    View childAt = coordinatorLayout.getChildAt(i2);
                    WeakHashMap viewMap = T_2.a;
                    if (childAt.getFitsSystemWindows() && ((y.e_2) childAt.getLayoutParams()).a != null && i.m()) {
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
     * Always uses kind 14, which has no case of its own in a and so falls to the parsing branch
     * using the given adapter.
     */
    public ResponseHandler(H2.d gson, H2.q_2 adapter) {
        this.kind = 14;
        this.target = adapter;
    }

}
