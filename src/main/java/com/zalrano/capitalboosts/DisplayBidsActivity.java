/*
 * Lists a user's bids in a vertical RecyclerView. Type and id come from intent extras. When extras
 * exist, loadBids shows a blocking dialog and posts to api/mybids/<type> with gtype and id,
 * passing the reply to TypedCallback code 26. The radio group gets RadioCheckListener code 2 after
 * the first load has started.
 */
package com.zalrano.capitalboosts;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.Log;
import android.widget.ImageView;
import android.widget.RadioGroup;

import app.callbacks.TypedCallback;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalrano.capitalboosts.helpers.CapitalBoostsApp;

import androidx.appcompat.app.AppCompatActivity;

import java.util.HashMap;

import app.callbacks.RadioCheckListener;

import api.ApiClient;

public class DisplayBidsActivity extends AppCompatActivity {

    public RecyclerView bidsList;
    public ImageView backButton;
    public RadioGroup filterGroup;
    public String bidType = "";
    public String bidId = "";
    /**
     * Sent as gtype on every loadBids call; starts at "1".
     */
    public String gameType = "1";
    public ProgressDialog progressDialog;

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_display_bids);

        backButton = findViewById(R.id.backButton);
        filterGroup = findViewById(R.id.paymentGroup);
        bidsList = findViewById(R.id.listView);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
        bidsList.setLayoutManager(layoutManager);
        backButton.setOnClickListener((x) -> finish());

        if (getIntent().getExtras() != null) {
            // getString returns null for a missing key, so a bundle without "type" gives the path
            // api/mybids/null.
            bidType = getIntent().getExtras().getString("type");
            bidId = getIntent().getExtras().getString("id");
            loadBids();
        }
        filterGroup.setOnCheckedChangeListener(new RadioCheckListener(this, 2));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (progressDialog != null && progressDialog.isShowing())
            progressDialog.dismiss();
        progressDialog = null;
    }

    /**
     * Each call creates and shows a new non-cancelable dialog, replacing the field, and reads
     * gameType, bidId and bidType at the time of the call.
     */
    public final void loadBids() {
        progressDialog = new ProgressDialog(DisplayBidsActivity.this);
        progressDialog.setMessage("Loading...");
        progressDialog.setCancelable(false);
        progressDialog.show();
        Log.d("Satta", "In place Method");
        ApiClient api = CapitalBoostsApp.getApi();
        HashMap<String, String> params = new HashMap<>();
        params.put("gtype", gameType);
        params.put("id", bidId);
        api.request("api/mybids/" + bidType, params).enqueue(new TypedCallback(26, this));
    }
}
