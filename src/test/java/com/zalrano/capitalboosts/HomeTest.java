/*
 * Tests the home screen and the screens it opens. Each test signs in through the server, builds
 * HomeActivity under Robolectric, and polls with waitUntil until the toolbar points or other views
 * show the server's replies. Every HomeActivity built here is kept in homes so that its refresh
 * timer is cancelled after the test. Navigation is checked by reading the next started intent from
 * the activity's shadow rather than by launching it. Some tests change preferences or server data
 * between steps to see when the screen reads them again.
 */
package com.zalrano.capitalboosts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;


import com.google.android.material.navigation.NavigationView;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowView;
import org.robolectric.shadows.ShadowToast;
import state.AppData;

public class HomeTest extends AppTest {

    /**
     * Every HomeActivity this class builds, so stopRefreshTimers can cancel each one's timer
     * thread.
     */
    private final List<HomeActivity> homes = new ArrayList<>();
    /**
     * The latest controller, kept so a test can drive later lifecycle steps such as pause.
     */
    private ActivityController<HomeActivity> controller;

    /**
     * setup runs create, start, resume and visible. The activity is recorded before it is
     * returned, so its timer is cancelled even if the test then fails.
     */
    private HomeActivity startHome() {
        controller = Robolectric.buildActivity(HomeActivity.class).setup();
        homes.add(controller.get());
        return controller.get();
    }

    @After // the timer threads would otherwise outlive the test
    public void stopRefreshTimers() {
        homes.forEach(home -> home.refreshTimer.cancel());
    }

    private static String coins(HomeActivity home) {
        return ((TextView) home.findViewById(R.id.toolbarCurrentCoins)).getText().toString();
    }

    /** The texts shown in a view tree, in order. */
    private static List<String> texts(View view) {
        // Unlike AppLauncher.print, this ignores visibility and keeps empty texts, so the list has
        // one entry per TextView in the tree.
        List<String> out = new ArrayList<>();
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        }
        // The ViewGroup check is in the loop condition, so a leaf view adds only itself.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            out.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return out;
    }

    /**
     * This takes the intent off the shadow's queue. It throws NullPointerException when nothing
     * was started, so it only suits clicks that start an activity at once.
     */
    private static String opened(Activity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    /**
     * Runs the menu item as a drawer tap would, without opening the drawer, and returns the intent
     * it started, or null.
     */
    private static Intent drawer(HomeActivity home, int item) {
        ((NavigationView) home.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(item, 0);
        return shadowOf(home).getNextStartedActivity();
    }

    @Test
    public void homeShowsMarketsPointsAndUser() throws Exception {
        signIn("9999999999", "secret");
        // Banner names are separated by commas; these two names give the two pager pages asserted
        // below.
        prefs().edit().putString("main_banner", "banner1.png,banner2.png").putString("banner_marque", "Hello all").commit();
        HomeActivity home = startHome();
        // 500 is this user's points in the stub data, the same value disabledUserIsLoggedOut
        // matches in its replacement text.
        waitUntil(() -> coins(home).equals("500"));
        assertEquals(List.of("Starline", "Jackpot", "Kalyan", "Milan Day", "Rajdhani Night"), texts(home.lotteryList));
        assertEquals("Demo User", ((TextView) home.findViewById(R.id.userNameText)).getText().toString());
        assertEquals("9999999999", ((TextView) home.findViewById(R.id.userMobileText)).getText().toString());
        assertFalse(home.loadingDialog.isShowing());
        assertTrue(home.marqueeText.getText().toString().startsWith("Hello all"));
        assertEquals(2, home.bannerPager.getAdapter().getCount());
        // The page's image arrives from the server in the background, so the test waits for it
        // before reading a pixel.
        ImageView page = (ImageView) home.bannerPager.getChildAt(0);
        waitUntil(() -> page.getDrawable() != null);
        // stubs/banner1.png, fetched from the server: its solid colour
        assertEquals(0xFF1565C0, ((BitmapDrawable) page.getDrawable()).getBitmap().getPixel(1, 1));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the pull ends in a view animation, which needs real drawing
    public void timedRefreshAndPullToRefreshReload() throws Exception {
        // The flag is static, so the finally block turns it off again; otherwise real drawing
        // would carry over into later tests.
        ShadowView.setUseRealDrawTraversals(true);
        try {
            String token = signIn("9999999999", "secret");
            HomeActivity home = startHome();
            waitUntil(() -> coins(home).equals("500"));
            // Debits on the server directly, from 500 to 400; the screen only sees the change when
            // it reloads.
            call("api/debitrequest", token, "points", "100", "type", "bank");
            waitUntil(() -> coins(home).equals("400")); // the timer's first run, 2 s after resume

            controller.pause(); // stops the timer: what follows is the pull alone
            // 400 to 300 while paused, so only the pull below can bring 300 onto the screen.
            call("api/debitrequest", token, "points", "100", "type", "bank");
            long t = SystemClock.uptimeMillis();
            // The drag is centred horizontally. It goes down from y 10 to 600 in twenty moves of
            // 30, with event times rising with y, then lifts at 600.
            float x = home.swipeRefresh.getWidth() / 2f;
            home.swipeRefresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 10, 0));
            for (int y = 30; y <= 600; y += 30) {
                home.swipeRefresh.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, x, y, 0));
            }
            home.swipeRefresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 700, MotionEvent.ACTION_UP, x, 600, 0));
            // The refresh state is set as soon as the finger lifts, before any reply, and is
            // cleared once the reload shows 300.
            assertTrue(home.swipeRefresh.isRefreshing());
            waitUntil(() -> coins(home).equals("300"));
            assertFalse(home.swipeRefresh.isRefreshing());
        } finally {
            ShadowView.setUseRealDrawTraversals(false);
        }
    }

    @Test
    public void disabledUserIsLoggedOut() throws Exception {
        // The exact text must match the user record in stubs/data.json; the replacement adds
        // status 0 after its points.
        restartServer("\"points\": 500}", "\"points\": 500, \"status\": 0}");

        signIn("9999999999", "secret");
        HomeActivity home = startHome();
        assertEquals(LoginActivity.class.getName(), nextScreen(home));
        assertTrue(home.isFinishing());
        // With an empty default, a removed key and an emptied one both pass.
        assertEquals("", prefs().getString("api_token", ""));
        assertEquals("", prefs().getString("user_id", ""));
    }

    private static void assertOpens(Intent intent, Object[] row) {
        // row[2] is a boxed Boolean, so it compares equal to hasExtra's result.
        assertEquals(((Class<?>) row[1]).getName(), intent.getComponent().getClassName());
        assertEquals(row[2], intent.hasExtra("action2"));
    }

    @Test
    public void bottomBarDrawerAndTilesOpenTheirScreens() throws Exception {
        signIn("9999999999", "secret");
        HomeActivity home = startHome();
        // item, screen, whether it gets the "action2" extra (back returns home)
        Object[][] bar = {{R.id.nav_bids, MyBidsActivity.class, false}, {R.id.nav_results, ResultsActivity.class, false},
                {R.id.nav_passbook, TransactionsActivity.class, true}, {R.id.nav_notifications, NotificationsActivity.class, false},
                {R.id.nav_add_fund, CreditRequestActivity.class, true}};
        for (Object[] row : bar) {
            // Selecting the item runs the bar's listener as a tap does; each intent is consumed
            // before the next row.
            home.bottomNav.setSelectedItemId((int) row[0]);
            assertOpens(shadowOf(home).getNextStartedActivity(), row);
        }
        Object[][] menu = {{R.id.menu_profile, ProfileActivity.class, true}, {R.id.menu_help_line, HelpLineActivity.class, false},
                {R.id.menu_game_rates, HowToPlayActivity.class, true}, {R.id.menu_rate_chart, GameRateActivity.class, true},
                {R.id.menu_change_password, ChangePwdActivity.class, false}};
        for (Object[] row : menu) {
            assertOpens(drawer(home, (int) row[0]), row);
        }
        Intent rate = drawer(home, R.id.menu_rate_app);
        // The rate item opens a view intent on the store link instead of an app screen.
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals("http://play.google.com/store/apps/details?id=com.zalrano.capitalboosts", rate.getDataString());

        home.gamesLayout.performClick();
        assertEquals(AddMoneyActivity.class.getName(), opened(home));
        home.bidsLayout.performClick();
        assertEquals(DebitRequestActivity.class.getName(), opened(home));
    }

    @Test
    public void fcmTokenIsSentOnceAndNotAgain() throws Exception {
        signIn("9999999999", "secret");
        prefs().edit().putString("fcm_token", "tokA").commit();
        HomeActivity first = startHome();
        // fcm_token2 holds the token a reply last stored. The test waits for it and then for the
        // points, so both replies from the first screen have arrived before the second screen
        // starts.
        waitUntil(() -> "tokA".equals(prefs().getString("fcm_token2", "")));
        waitUntil(() -> coins(first).equals("500"));

        // Unchanged token: no second update. Had one been sent from onCreate, its reply would
        // store the token read when it arrives (tokB) under fcm_token2.
        controller = Robolectric.buildActivity(HomeActivity.class).create();
        // The token changes after onCreate but before start, so a send from any lifecycle step
        // would end with tokB stored, not tokA.
        prefs().edit().putString("fcm_token", "tokB").commit();
        HomeActivity second = controller.start().resume().visible().get();
        homes.add(second);
        // An absent request gives no event to wait on, so the wait is for the screen's own loading
        // to finish.
        waitUntil(() -> !second.loadingDialog.isShowing() && second.lotteryList.getAdapter() != null);
        assertEquals("tokA", prefs().getString("fcm_token2", ""));
    }

    @Test
    public void helpLineDialsOpensWhatsAppAndGoesBack() throws Exception {
        // Cleared so the numbers below can only come from the server's reply during the home load,
        // not from an earlier test.
        AppData.contactNumber = "";
        AppData.whatsappNumber = "";
        signIn("9999999999", "secret");
        HomeActivity home = startHome();
        waitUntil(() -> coins(home).equals("500"));
        // Built with the drawer's own intent, so it carries the same extras a tap would give it.
        HelpLineActivity help = start(HelpLineActivity.class, drawer(home, R.id.menu_help_line));

        help.phoneOption.performClick();
        Intent dial = shadowOf(help).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:+91 9000000001", dial.getDataString());

        help.whatsappOption.performClick();
        Intent chat = shadowOf(help).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, chat.getAction());
        assertEquals("https://api.whatsapp.com/send?phone=+91 9000000002", chat.getDataString());
        // With this on, startActivity throws when nothing resolves the intent; the screen reports
        // that with the toast below.
        shadowOf(app).checkActivities(true); // nothing handles the link
        help.whatsappOption.performClick();
        assertEquals("Whatsapp app not installed in your phone", ShadowToast.getTextOfLatestToast());
        // Reset so later steps and tests can start activities freely.
        shadowOf(app).checkActivities(false);

        help.backButton.performClick();
        assertEquals(HomeActivity.class.getName(), opened(help));
        assertTrue(help.isFinishing());
    }

    @Test
    public void howToPlayTextAndGameRateRowsShow() throws Exception {
        signIn("9999999999", "secret");
        // The action2 extra marks the screen as opened from home, so back starts HomeActivity.
        Intent fromHome = new Intent(app, HowToPlayActivity.class).putExtra("action2", "action1");
        HowToPlayActivity howTo = start(HowToPlayActivity.class, fromHome);
        waitUntil(() -> !howTo.loadingDialog.isShowing());
        assertEquals("Pick a market, choose a game, enter your numbers and points, then submit before the market closes.",
                howTo.descriptionText.getText().toString());
        howTo.backButton.performClick();
        assertEquals(HomeActivity.class.getName(), opened(howTo));
        assertTrue(howTo.isFinishing());

        GameRateActivity rates = start(GameRateActivity.class);
        waitUntil(() -> !rates.progressDialog.isShowing());
        List<String> shown = texts(rates.ratesContainer);
        // 3 titles, each followed by the 5 rates (name and payout for 10)
        assertEquals(3 + 3 * 5 * 2, shown.size());
        // Each title is followed by name and payout pairs for its rates.
        assertEquals(List.of("Main Market", "Single Payout", " \u20b9 10 \u2192  95.0", "Jodi Payout", " \u20b9 10 \u2192  950.0"),
                shown.subList(0, 5));
        // Each block has 1 title and 10 rate texts, so the titles sit at 0, 11 and 22.
        assertEquals("Starline", shown.get(11));
        assertEquals("Jackpot", shown.get(22));
    }
}
