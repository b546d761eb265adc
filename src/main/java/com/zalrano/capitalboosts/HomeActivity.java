/*
 * Home screen after sign-in: hosts the navigation drawer, bottom navigation, a banner pager and
 * scrolling marquee read from default shared preferences, and the list of today's lotteries.
 * Loading and taps are handed to HomeCallbacks, HomeButtonListener and HomeRefreshTask. Each gets
 * this activity and a small index and calls back into its public fields and methods such as
 * onDataLoaded and onUserDisabled. The first lottery load starts from onCreateOptionsMenu. A timer
 * created in onResume and cancelled in onPause runs HomeRefreshTask every ten seconds while the
 * screen is in front, and logout clears the stored session and returns to LoginActivity.
 */
package com.zalrano.capitalboosts;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.zalrano.capitalboosts.helpers.CapitalBoostsApp;
import state.AppData;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;

import com.google.gson.JsonObject;

import utils.AppUtils;

import adapters.BannerPagerAdapter;
import app.callbacks.HomeButtonListener;
import app.callbacks.HomeCallbacks;
import app.callbacks.HomeRefreshTask;

import api.ApiClient;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Timer;

public class HomeActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener{


    public ArrayList markets;
    public SwipeRefreshLayout swipeRefresh;
    public RecyclerView lotteryList;
    /**
     * Replaced in every onResume because a cancelled java.util.Timer rejects new tasks; onPause
     * cancels whichever instance is current.
     */
    public Timer refreshTimer=new Timer();
    /**
     * Replaced by each loadLotteryForToday call; onDestroy dismisses whichever instance is current
     * if it is still showing.
     */
    public ProgressDialog loadingDialog;
    public BottomNavigationView bottomNav;
    public ViewPager bannerPager;
    public TextView marqueeText;
    public LinearLayout gamesLayout;
    public LinearLayout bidsLayout;

    /**
     * Read by updateNavHeader for the drawer header; when non-null it must hold "name" and
     * "mobile" members, since Gson's get returns null for a missing member and the getAsString
     * call on it then throws.
     */
    public JsonObject currentUser;
    public TextView userNameText,userMobileText;


    /**
     * Filled once in onCreate from the "main_banner" preference and handed by reference to the
     * pager adapter.
     */
    public final ArrayList bannerList = new ArrayList();

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);



        swipeRefresh=findViewById(R.id.swipeRefresh);
        lotteryList=findViewById(R.id.lotteryList);
        bottomNav=findViewById(R.id.bottom_navigation);
        bannerPager=findViewById(R.id.bannerPager);
        marqueeText=findViewById(R.id.marquesText);
        gamesLayout=findViewById(R.id.optionGame);
        bidsLayout=findViewById(R.id.optionBids);


        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        toggle.syncState();



        NavigationView navigationView = findViewById(R.id.nav_view);

        navigationView.setItemIconTintList(null);
        navigationView.setNavigationItemSelectedListener(this);


        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getApplicationContext() , LinearLayoutManager.VERTICAL, false);
        lotteryList.setLayoutManager(linearLayoutManager);


        // The index passed with this activity tells the shared listener classes which control
        // fired: HomeCallbacks 0 is pull-to-refresh and 1 the bottom navigation,
        // HomeButtonListener 0 the games tile and 1 the bids tile; HomeCallbacks 2 and 3 are used
        // below for network replies.
        swipeRefresh.setOnRefreshListener(new HomeCallbacks(this,0));

        gamesLayout.setOnClickListener(new HomeButtonListener(this,0));
        bidsLayout.setOnClickListener(new HomeButtonListener(this,1));
        bottomNav.setOnItemSelectedListener(new HomeCallbacks(this,1));

        // Runs once per creation and only starts a request; onCreate does not wait for the reply.
        FetchUserFCMTokenIfNeeded();


        bottomNav.setItemIconTintList(null);


        String main_banner=PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("main_banner", "");

        // The preference holds a comma-separated list, so "a.png,b.png" gives two banners, while
        // an empty or one-character value leaves the list empty and the pager with no pages.
        if(main_banner.length()>1) {
            bannerList.addAll(Arrays.asList(main_banner.split(",")));
        }



        BannerPagerAdapter adapter = new BannerPagerAdapter();
        adapter.context=getApplicationContext();
        adapter.banners = bannerList;

        bannerPager.setAdapter(adapter);


        String banner_marque=PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("banner_marque", "");

        // Trailing spaces leave a gap after the text as it scrolls, and a TextView marquee only
        // scrolls while the view is selected, hence setSelected(true).
        marqueeText.setText(banner_marque+"                             ");
        marqueeText.setSelected(true);

    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // Today's lotteries are first requested here rather than in onCreate, so each rebuild of
        // the options menu starts another load and another loading dialog.
        getMenuInflater().inflate(R.menu.options, menu);
        loadLotteryForToday();
        return true;
    }

    /**
     * Compared with the auth token's length below, so it stands for an empty token.
     */
    public static final int DEFAULT_VALUE =0;


    // Sends the FCM token to the server when it differs from the one saved under "fcm_token2".
    private void FetchUserFCMTokenIfNeeded(){


        // Skipped unless both the FCM token and the auth token are non-empty, so no update is sent
        // before sign-in.
        if((AppUtils.getFcmToken(getApplicationContext()).length()!=0 &&   AppUtils.getAuthToken(getApplicationContext()).length()!=DEFAULT_VALUE)) {


            SharedPreferences sharedpreferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());

            String prevSavedFcmToken=sharedpreferences.getString("fcm_token2","");

            // "fcm_token2" is only read in this method, never written; with nothing saved, any
            // non-empty token counts as new and is sent.
            if(!AppUtils.getFcmToken(getApplicationContext()).equals(prevSavedFcmToken)){

                Log.d("Satta","In place Method");

                ApiClient api= CapitalBoostsApp.getApi();

                HashMap<String, String> params = new HashMap<String, String>();
                params.put("fcm_id", AppUtils.getFcmToken(this));
                // The reply goes to HomeCallbacks with index 3.
                api.postRequest("api/user/fcm_update", params).enqueue(new HomeCallbacks(this,3));

            }
        }
    }



    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The settings item is consumed without any action.
        if (id == R.id.action_settings) {
            return true;
        }
        return super.onOptionsItemSelected(item);
    }



    public void loadLotteryForToday(){

        // A new non-cancelable dialog replaces the field on every call and blocks the screen until
        // reply handling dismisses it.
        loadingDialog= new ProgressDialog(this);
        loadingDialog.setMessage("Loading...");
        loadingDialog.setCancelable(false);
        loadingDialog.show();

        Log.d("Satta","In place Method");
        ApiClient api=CapitalBoostsApp.getApi();
        HashMap<String, String> params = new HashMap<String, String>();
        // Sends the current FCM token with the request; the reply goes to HomeCallbacks with index
        // 2.
        params.put("fcm_id", AppUtils.getFcmToken(this));

        api.postRequest("api/getlotteryfortoday", params).enqueue(new HomeCallbacks(this,2));



    }


    @Override
    public void onResume() {
        super.onResume();
        Log.d("Satta","in resume");
        // First run 2000 ms after resume, then every 10 000 ms; java.util.Timer runs
        // HomeRefreshTask on its own background thread, not the main thread.
        refreshTimer = new Timer();
        refreshTimer.scheduleAtFixedRate(new HomeRefreshTask(this),2000,1000*10);
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.d("Satta","in pause ");
        // Stops the periodic refresh while the screen is not in front.
        refreshTimer.cancel();
    }


    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        int id=item.getItemId();
        switch(id){
            case R.id.menu_profile:
                Intent intent=  new Intent(getApplicationContext(), ProfileActivity.class);
                // ProfileActivity and HowToPlayActivity check only that "action2" is present, not
                // its value, to decide whether their back key reopens HomeActivity.
                intent.putExtra("action2", "action1");
                startActivity(intent);
                break;
            case R.id.menu_help_line:
                startActivity(new Intent(HomeActivity.this, HelpLineActivity.class));
                break;
            // Opens the store listing for this app's package in whatever app handles the view
            // intent.
            case R.id.menu_rate_app:

                String url =  "http://play.google.com/store/apps/details?id=" + "com.zalrano.capitalboosts";
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse(url));
                startActivity(i);

                break;


            case R.id.menu_game_rates:
                Intent howToPlayIntent=  new Intent(getApplicationContext(), HowToPlayActivity.class);
                howToPlayIntent.putExtra("action2", "action1");
                startActivity(howToPlayIntent);
                break;
            case R.id.menu_rate_chart:
                startActivity(new Intent(getApplicationContext(), GameRateActivity.class).putExtra("action2", "action1"));
                break;
            case R.id.menu_change_password:
                startActivity(new Intent(getApplicationContext(), ChangePwdActivity.class));
                break;
            case R.id.menu_logout:
                logout();
                break;
        }


        // Every item, matched or not, is reported as handled.
        return true;
    }

    public void logout(){

        SharedPreferences sharedpreferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        SharedPreferences.Editor editor = sharedpreferences.edit();
        editor.remove("user_id");
        editor.remove("username");
        editor.remove("email");
        editor.remove("mobile");

        editor.remove("api_token");



        // commit writes synchronously, so the session keys are gone before LoginActivity starts.
        editor.commit();

        Toast.makeText(getApplicationContext(), "Logout successfully", Toast.LENGTH_SHORT).show();

        // Clears the shared retrofit field on the application class as part of signing out.
        CapitalBoostsApp.retrofit=null;

        Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
        startActivity(intent);
        // Finishing removes HomeActivity, so back from the login screen does not return to it.
        finish();
    }

    /**
     * Runs after every reply to today's markets: shows the new points and user, and ends the
     * pull-to-refresh spinner.
     */
    public void onDataLoaded() {
        updateNavHeader();
        swipeRefresh.setRefreshing(false);
    }

    /**
     * A user whom the server reports disabled is signed out.
     */
    public void onUserDisabled() {
        logout();
    }

    public void updateNavHeader(){
        // Views are looked up on every call rather than cached; this runs from onDataLoaded and
        // onActivityResult.
        NavigationView navigationView = findViewById(R.id.nav_view);

        Toolbar toolbar = findViewById(R.id.toolbar);


        TextView coinsText = toolbar.findViewById(R.id.toolbarCurrentCoins);
        userNameText= navigationView.findViewById(R.id.userNameText);
        userMobileText= navigationView.findViewById(R.id.userMobileText);


        // When the toolbar has no coin view, neither the points nor the user details are updated.
        if(coinsText!=null) {

            // Concatenating with "" turns AppData.points into text whatever its type.
            coinsText.setText(""+AppData.points);
            if(currentUser!=null){

                userNameText.setText(currentUser.get("name").getAsString());
                userMobileText.setText(currentUser.get("mobile").getAsString());

            }

        }

    }



    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Refreshes points and user details after any child activity returns a result.
        updateNavHeader();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Dismissing here keeps a showing dialog from outliving its destroyed activity, which
        // Android reports as a leaked window.
        if(loadingDialog != null && loadingDialog.isShowing())
        {
            loadingDialog.dismiss();
        }
        loadingDialog = null;
    }
}
