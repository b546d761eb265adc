/*
 * Shows the how-to-play text loaded from the server. onCreate shows a blocking dialog and posts an
 * empty request to api/how_to_play, and TypedCallback with code 29 handles the reply. The back
 * button goes through BackClickListener with code 10, and the back key reopens HomeActivity only
 * when the screen was opened from the home drawer.
 */
package com.zalrano.capitalboosts;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatTextView;
import app.callbacks.TypedCallback;

import com.zalrano.capitalboosts.helpers.CapitalBoostsApp;

import listeners.BackClickListener;

import java.util.HashMap;

public class HowToPlayActivity extends AppCompatActivity {

    public ImageView backButton;

    public ProgressDialog loadingDialog;

    /**
     * True when the launching intent carries the "action2" extra, which HomeActivity's drawer
     * adds.
     */
    public boolean openedFromHome=false;

    public AppCompatTextView descriptionText;

    @Override
    public void onBackPressed() {
        super.onBackPressed();


        if(openedFromHome){

           // CLEAR_TOP removes activities above an existing HomeActivity in the task instead of
           // stacking another copy on top.
           startActivity(new Intent(getApplicationContext(), HomeActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK));

        }
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_how_to_play_layout);
        backButton=findViewById(R.id.backButton);
        descriptionText=findViewById(R.id.descriptionText);
        openedFromHome=getIntent().hasExtra("action2");
        backButton.setOnClickListener(new BackClickListener(10,this));




        // Load from network
        loadingDialog= new ProgressDialog(this);
        loadingDialog.setMessage("Loading...");
        loadingDialog.setCancelable(false);
        loadingDialog.show();
        HashMap<String, String> params = new HashMap<String, String>();
        // The parameter map is empty; only the reply handler code ties the result to this screen.
        CapitalBoostsApp.getApi().postRequest("api/how_to_play", params).enqueue(new TypedCallback(29,this));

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
