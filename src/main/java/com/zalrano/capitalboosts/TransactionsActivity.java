/*
 * Lists the user's transactions. onCreate sets up the RecyclerView, shows a loading dialog that
 * cannot be cancelled, and enqueues "api/gettransactions" through sendQuery with no parameters.
 * The reply goes to a ResponseHandler built with code 8 and this activity. When the opening intent
 * carries an "action2" extra, leaving by back also reopens HomeActivity.
 */
package com.zalrano.capitalboosts;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import api.ApiClient;

import app.callbacks.ResponseHandler;

import com.zalrano.capitalboosts.helpers.CapitalBoostsApp;

import androidx.appcompat.app.AppCompatActivity;

import listeners.BackClickListener;

import java.util.HashMap;
import java.util.Map;

public class TransactionsActivity extends AppCompatActivity{
    public ImageView backButton;
    public RecyclerView recyclerView;

    public ProgressDialog progressDialog;
    /**
     * Set only in onCreate, from whether the "action2" extra is present; onBackPressed reads it.
     */
    public boolean hasAction = false;


    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        if(hasAction){
        // CLEAR_TOP brings an existing HomeActivity to the front and removes the activities above
        // it in its task.
        startActivity(new Intent(getApplicationContext(), HomeActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP));
        }
        finish();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transactions);
        backButton = findViewById(R.id.back);
        recyclerView = findViewById(R.id.rv_results);
        // Only the extra's presence counts; its value is never read.
        if(getIntent().hasExtra("action2")){
            hasAction = true;
        }
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(mLayoutManager);
        backButton.setOnClickListener(new BackClickListener(16,this));
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Loading...");
        progressDialog.setCancelable(false);
        progressDialog.show();
        final String TAG = "Satta";
        Log.d(TAG, "In place Method");
        ApiClient apiClient = CapitalBoostsApp.getApi();
        // The map stays empty. The client from getApi carries an AuthInterceptor built from the
        // stored api_token.
        Map<String, String> params = new HashMap<>();
        apiClient
                .sendQuery("api/gettransactions",params)
                .enqueue(new ResponseHandler(8,this));
    }
    @Override
    public final void onDestroy() {
        super.onDestroy();
        if(progressDialog != null && progressDialog.isShowing()){
            progressDialog.dismiss();
        }
        progressDialog = null;
    }
}
