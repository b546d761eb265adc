/*
 * Sign-up screen with name, email, mobile and password fields. RegisterClickListener receives this
 * activity and an index, 0 for the register button and 1 for the login link, and reads the public
 * fields itself.
 */
package com.zalrano.capitalboosts;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import callbacks.RegisterClickListener;

public class RegisterActivity extends AppCompatActivity {

    public EditText nameField,emailField,mobileField,passwordField;
    public TextView registerButton,loginLink;
    /**
     * Not created in this class; onDestroy dismisses it only if a handler has set it and it is
     * showing.
     */
    public ProgressDialog loadingDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_layout);
        // View ids differ from field names: name is bound to mobileField, email to passwordField,
        // and mobile and password to the ids ending in 2.
        nameField = findViewById(R.id.mobileField);
        emailField = findViewById(R.id.passwordField);
        mobileField = findViewById(R.id.mobileField2);
        passwordField = findViewById(R.id.passwordField2);
        registerButton=findViewById(R.id.registerButton);
        loginLink = findViewById(R.id.loginLink);


        registerButton.setOnClickListener(new RegisterClickListener(this,0));
        loginLink.setOnClickListener(new RegisterClickListener(this,1));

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
