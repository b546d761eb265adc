/*
 * Shows today's starline entries for the market held in AppState. onCreate sets up a vertical
 * RecyclerView and shows a "Loading..." dialog that cannot be cancelled. It then enqueues
 * "api/getstarlinefortoday" with the market type and id, and passes a ResponseHandler built with
 * code 7 and this activity. The public fields are left for that handler to use. Leaving by back
 * returns RESULT_OK; any menu item closes the screen.
 */
package com.zalrano.capitalboosts;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import api.ApiClient;

import app.callbacks.ResponseHandler;

import com.zalrano.capitalboosts.helpers.CapitalBoostsApp;

import androidx.appcompat.app.AppCompatActivity;

import listeners.BackClickListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import state.AppState;

public class StarlineActivity extends AppCompatActivity{
    public TextView titleText;
    public ImageView backButton;
    public RecyclerView recyclerView;
    public ArrayList starlines;
    public ProgressDialog progressDialog;


    @Override
    public final void onBackPressed() {
        // The caller gets RESULT_OK whenever this screen is left with back; it is set before the
        // back handling finishes the screen.
        setResult(RESULT_OK);
        super.onBackPressed();
      finish();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_results);
        backButton = findViewById(R.id.back);
        recyclerView = findViewById(R.id.rv_results);
        titleText = findViewById(R.id.title_text);
        // Vertical and not reversed, so the first item sits at the top.
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(mLayoutManager);
        backButton.setOnClickListener(new BackClickListener(15,this));
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Loading...");
        // Back cannot dismiss the dialog, so the user waits for the reply.
        progressDialog.setCancelable(false);
        progressDialog.show();
         final String TAG = "Satta";
        Log.d(TAG, "In place Method");
        ApiClient apiClient = CapitalBoostsApp.getApi();
        Map<String, String> params = new HashMap<>();
        // The string concatenation turns any marketType into text; a null would be sent as "null".
        params.put("market_type", "" + AppState.marketType);
        params.put("market_id", AppState.marketId);
        // enqueue returns at once. getApi sets a main-looper callback executor, so the
        // ResponseHandler runs on the main thread. getApi also rebuilds the client when the stored
        // api_token changes.
        apiClient
                .sendRequest("api/getstarlinefortoday",params)
                .enqueue(new ResponseHandler(7,this));
    }
    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // The only branch is default, so every item, including the home/up button, finishes the
        // screen before super is also called.
        switch (item.getItemId()) {
            default:
                finish();
        }

        return super.onOptionsItemSelected(item);
    }
    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Dismissing a dialog that is still showing before the activity goes keeps its window from
        // outliving the activity.
        if(progressDialog != null && progressDialog.isShowing()){
            progressDialog.dismiss();
        }
        progressDialog = null;
    }
}
