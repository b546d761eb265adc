/*
 * Password change form with old, new and confirm fields. The back button and the button bound to
 * R.id.changePasswordButton each get a ChangePasswordClickListener holding this activity and code
 * 0 or 1.
 */
package com.zalrano.capitalboosts;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import app.callbacks.ChangePasswordClickListener;

public class ChangePwdActivity extends AppCompatActivity {
    public EditText oldPasswordField, newPasswordField, confirmPasswordField;
    public Button submitButton;
    public ImageView backButton;
    /**
     * Not created in this class; onDestroy dismisses it if it is set and showing.
     */
    public ProgressDialog progressDialog;

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_change_pass);

        backButton = findViewById(R.id.backButton);
        oldPasswordField = findViewById(R.id.oldPasswordField);
        newPasswordField = findViewById(R.id.newPasswordField);
        confirmPasswordField = findViewById(R.id.confirmPasswordField);
        submitButton = findViewById(R.id.changePasswordButton);
        backButton.setOnClickListener(new ChangePasswordClickListener(this, 0));
        submitButton.setOnClickListener(new ChangePasswordClickListener(this, 1));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (progressDialog != null && progressDialog.isShowing())
            progressDialog.dismiss();
        progressDialog = null;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        finish();
        return true;
    }

}
