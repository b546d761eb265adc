/*
 * Lists the user's bids. onCreate sets up a vertical list, shows a blocking dialog and posts the
 * FCM token to api/getlotteryfortoday, and ResponseHandler with code 1 handles the reply.
 * HomeActivity and ResultsActivity post the same request, and only the handler code tells the
 * screens apart. The back key always reopens HomeActivity.
 */
package com.zalrano.capitalboosts;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.callbacks.ResponseHandler;

import com.zalrano.capitalboosts.helpers.CapitalBoostsApp;

import listeners.BackClickListener;

import utils.AppUtils;

import java.util.ArrayList;
import java.util.HashMap;

import api.ApiClient;

public class MyBidsActivity extends AppCompatActivity {

    public ImageView backButton;
    public RecyclerView bidsList;
    public ArrayList bids;

    public ProgressDialog loadingDialog;

    @Override
    public void onBackPressed() {
        super.onBackPressed();

        // CLEAR_TOP removes screens above an existing HomeActivity rather than adding another one
        // on top.
        startActivity(new Intent(getApplicationContext(), HomeActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK));
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_bids_layout);
        backButton=findViewById(R.id.backButton);
        // The list's view id is lotteryList, the same id name ResultsActivity looks up.
        bidsList=findViewById(R.id.lotteryList);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getApplicationContext() , LinearLayoutManager.VERTICAL, false);
        bidsList.setLayoutManager(linearLayoutManager);
        // Code 11 tells BackClickListener which screen it is serving.
        backButton.setOnClickListener(new BackClickListener(11,this));

        loadingDialog= new ProgressDialog(this);
        loadingDialog.setMessage("Loading...");
        loadingDialog.setCancelable(false);
        loadingDialog.show();

        Log.d("Satta","In place Method");
        ApiClient api= CapitalBoostsApp.getApi();
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("fcm_id", AppUtils.getFcmToken(this));

        // Code 1 routes the reply to this screen's branch of ResponseHandler.
        api.postRequest("api/getlotteryfortoday", params).enqueue(new ResponseHandler(1,this));



    }


    @Override
    public void onDestroy() {
        super.onDestroy();

        if(loadingDialog != null && loadingDialog.isShowing())
        {
            loadingDialog.dismiss();
        }
        loadingDialog = null;
    }


}
