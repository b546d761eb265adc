/*
 * Edit-profile screen. onCreate posts an empty request to api/getuser, and ProfileResponseCallback
 * with index 0 handles the reply. ProfileClickListener handles taps, with 0 for back and 1 for
 * save. A blocking dialog stays up from the request until something dismisses it or the activity
 * is destroyed.
 */
package com.zalrano.capitalboosts;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.callbacks.ProfileClickListener;
import app.callbacks.ProfileResponseCallback;

import com.zalrano.capitalboosts.helpers.CapitalBoostsApp;

import api.ApiClient;

import java.util.HashMap;

public class ProfileActivity extends AppCompatActivity {

    public EditText nameField,emailField,phoneField;
    public ProgressDialog loadingDialog;
    public ImageView backButton;
    public TextView saveButton;

    /**
     * Set from the presence of the "action2" extra that HomeActivity's drawer adds; when true, the
     * back key reopens HomeActivity.
     */
    public boolean openedFromHome=false;


    @Override
    public void onBackPressed() {
        super.onBackPressed();

        if(openedFromHome){

            startActivity(new Intent(getApplicationContext(), HomeActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK));

        }
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile_layout);
        backButton=findViewById(R.id.backButton);


        nameField=findViewById(R.id.nameField);
        emailField=findViewById(R.id.emailField);
        phoneField=findViewById(R.id.phoneField);
        saveButton=findViewById(R.id.saveButton);

        openedFromHome=getIntent().hasExtra("action2");

        // The on-screen back button goes through ProfileClickListener, not onBackPressed, so its
        // behaviour is decided there.
        backButton.setOnClickListener(new ProfileClickListener(this,0));
        saveButton.setOnClickListener(new ProfileClickListener(this,1));

        loadingDialog= new ProgressDialog(this);
        loadingDialog.setMessage("Loading...");
        loadingDialog.setCancelable(false);
        loadingDialog.show();

        ApiClient api= CapitalBoostsApp.getApi();
        HashMap<String, String> params = new HashMap<String, String>();
        // Sent with an empty parameter map.
        api.postRequest("api/getuser", params).enqueue(new ProfileResponseCallback(this, 0));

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
