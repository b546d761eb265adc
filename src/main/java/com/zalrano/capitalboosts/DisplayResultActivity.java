/*
 * Shows lottery results in an eight-column grid whose span sizes come from
 * DisplayResultSpanLookup. On creation it reads type and id extras, shows a blocking dialog and
 * posts to api/result/lottery/<type> with the id, passing the reply to TypedCallback code 27.
 */
package com.zalrano.capitalboosts;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.Log;
import android.widget.ImageView;

import app.callbacks.TypedCallback;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalrano.capitalboosts.helpers.CapitalBoostsApp;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.HashMap;

import app.adapter.MultiTypeAdapter;
import app.callbacks.DisplayResultSpanLookup;

import api.ApiClient;

public class DisplayResultActivity extends AppCompatActivity {
    public RecyclerView resultsList;
    public ImageView backButton;
    public String resultType = "";
    public String bidId = "";
    public ProgressDialog progressDialog;
    public MultiTypeAdapter resultAdapter;
    public ArrayList results;
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_display_results);

        backButton = findViewById(R.id.backButton);
        resultsList = findViewById(R.id.listView);
        // 8 is the total span count per row; the lookup decides how many of those each item takes.
        GridLayoutManager layoutManager = new GridLayoutManager(getApplicationContext(), 8);
        layoutManager.setSpanSizeLookup(new DisplayResultSpanLookup(this));
        resultsList.setLayoutManager(layoutManager);

        // Without extras both stay empty, so the request still goes to api/result/lottery/ with an
        // empty id.
        if (getIntent().getExtras() != null) {
            resultType = getIntent().getExtras().getString("type");
            bidId = getIntent().getExtras().getString("id");
        }
        backButton.setOnClickListener((x) -> finish());

        progressDialog = new ProgressDialog(DisplayResultActivity.this);
        progressDialog.setMessage("Loading...");
        progressDialog.setCancelable(false);
        progressDialog.show();
        Log.d("bhhh", "In place Method");
        ApiClient api = CapitalBoostsApp.getApi();
        HashMap<String, String> params = new HashMap<>();
        params.put("id", bidId);
        api.request("api/result/lottery/" + resultType, params).enqueue(new TypedCallback(27, this));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if(progressDialog != null && progressDialog.isShowing())
            progressDialog.dismiss();
        progressDialog = null;
    }
}
