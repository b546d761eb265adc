/*
 * Shows notifications from api/getnotifications. onCreate sets up a vertical list and shows a
 * blocking dialog. It then sends the request through fetchRequest with an empty parameter map,
 * where the other screens use postRequest, and ResponseHandler with code 2 handles the reply. The
 * back key and any options item just finish the screen without reopening HomeActivity.
 */
package com.zalrano.capitalboosts;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.callbacks.ResponseHandler;

import com.zalrano.capitalboosts.helpers.CapitalBoostsApp;

import listeners.BackClickListener;

import api.ApiClient;

import java.util.ArrayList;
import java.util.HashMap;

public class NotificationsActivity extends AppCompatActivity  {

    public ImageView backButton;
    public RecyclerView notificationsList;
    public ArrayList notifications;


    public ProgressDialog loadingDialog;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notifications_layout);
        backButton=findViewById(R.id.backButton);
        notificationsList=findViewById(R.id.notificationsList);


        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getApplicationContext() , LinearLayoutManager.VERTICAL, false);
        notificationsList.setLayoutManager(linearLayoutManager);

        // Code 12 identifies this screen to BackClickListener.
        backButton.setOnClickListener(new BackClickListener(12,this));

        loadingDialog= new ProgressDialog(this);
        loadingDialog.setMessage("Loading...");
        loadingDialog.setCancelable(false);
        loadingDialog.show();

        Log.d("Satta","In place Method");
        ApiClient api=CapitalBoostsApp.getApi();
        HashMap<String, String> params = new HashMap<String, String>();
        // Unlike the lottery screens, no FCM token is sent.
        api.fetchRequest("api/getnotifications", params).enqueue(new ResponseHandler(2,this));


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

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Any options item, not only the up arrow, closes the screen.
        finish();
        return true;
    }
}
