/*
 * Bank details screen. On creation it shows a blocking loading dialog and posts to api/getuser
 * with no parameters, handing the response to BankAccountCallback with this activity. The text
 * fields and balance text are public, and the listener and callback objects built here receive
 * this activity.
 */
package com.zalrano.capitalboosts;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalrano.capitalboosts.helpers.CapitalBoostsApp;

import androidx.appcompat.app.AppCompatActivity;

import java.util.HashMap;

import api.ApiClient;
import app.callbacks.BankAccountClickListener;
import app.callbacks.BankAccountCallback;

public class BankAccountActivity extends AppCompatActivity {
    public EditText accountNumberField, ifscField, branchField, holderNameField, phoneField, bankNameField;
    public ImageView backButton;
    public TextView balanceText;
    public ProgressDialog progressDialog;


    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_bank_account);

        backButton = findViewById(R.id.backButton);
        accountNumberField = findViewById(R.id.accountNumberField);
        ifscField = findViewById(R.id.ifscField);
        bankNameField = findViewById(R.id.bankNameField);
        branchField = findViewById(R.id.branchField);

        holderNameField = findViewById(R.id.holderNameField);
        phoneField = findViewById(R.id.phoneField);
        balanceText = findViewById(R.id.balanceText);

        backButton.setOnClickListener(new BankAccountClickListener(this, 0));
        // The balance text gets code 1 and the back button code 0.
        balanceText.setOnClickListener(new BankAccountClickListener(this, 1));

        progressDialog = new ProgressDialog(BankAccountActivity.this);
        progressDialog.setMessage("Loading...");
        // Not cancelable, so it stays until code dismisses it, at the latest in onDestroy.
        progressDialog.setCancelable(false);
        progressDialog.show();

        ApiClient api = CapitalBoostsApp.getApi();
        // The response is handled by BankAccountCallback, which is given this activity and code 0.
        api.request("api/getuser", new HashMap<>()).enqueue(new BankAccountCallback(this, 0));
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
        // Any menu item closes the screen and reports the event as handled.
        finish();
        return true;
    }

}
