/*
 * Sign-in screen with mobile and password fields. LoginClickListener receives this activity and an
 * index, 0 for the login button and 1 for the register link, and reads the public fields itself.
 * The forgot-password link gets NoOpClickListener instead.
 */
package com.zalrano.capitalboosts;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.callbacks.LoginClickListener;
import app.callbacks.NoOpClickListener;

public class LoginActivity extends AppCompatActivity{

    public EditText mobileField;
    public EditText passwordField;
    public TextView loginButton;

    public TextView registerLink;
    public TextView forgotPasswordLink;
    /**
     * Not created in this class; onDestroy dismisses it only if a handler has set it and it is
     * showing.
     */
    public ProgressDialog loadingDialog;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_layout);
        mobileField = findViewById(R.id.mobileField);
        passwordField = findViewById(R.id.passwordField);
        loginButton = findViewById(R.id.loginButton);
        registerLink = findViewById(R.id.registerLink);
        forgotPasswordLink = findViewById(R.id.forgotPasswordLink);

        loginButton.setOnClickListener(new LoginClickListener(this,0));
        registerLink.setOnClickListener(new LoginClickListener(this,1));
        forgotPasswordLink.setOnClickListener(new NoOpClickListener());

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
