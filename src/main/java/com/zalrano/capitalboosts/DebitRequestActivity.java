/*
 * Debit request form with an amount field, two action buttons and a payment radio group.
 * DebitRequestClickListener gets code 0 for back, 1 for the view bound to R.id.submitButton2 and 2
 * for the one bound to R.id.submitButton. Radio changes go to RadioCheckListener with code 1.
 */
package com.zalrano.capitalboosts;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.callbacks.RadioCheckListener;
import app.callbacks.DebitRequestClickListener;

public class DebitRequestActivity extends AppCompatActivity {
    public EditText amountField;
    public RadioGroup paymentGroup;
    public TextView submitButton, withdrawButton;
    public ImageView backButton;
    /**
     * Starts as "3"; nothing in this class changes it.
     */
    public String requestType = "3";
    public boolean shouldOpenHome = false;
    public ProgressDialog progressDialog;
    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        // With the "action2" extra, back first brings HomeActivity forward with CLEAR_TOP, then
        // finishes.
        if (shouldOpenHome)
            startActivity(new Intent(getApplicationContext(), HomeActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP));
        finish();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_debit_request);

        backButton = findViewById(R.id.backButton);
        // Field names and view ids differ here: amountField uses debitAmountField, withdrawButton
        // uses submitButton, and submitButton uses submitButton2.
        amountField = findViewById(R.id.debitAmountField);
        withdrawButton = findViewById(R.id.submitButton);
        submitButton = findViewById(R.id.submitButton2);
        paymentGroup = findViewById(R.id.paymentGroup);
        shouldOpenHome = getIntent().hasExtra("action2");

        backButton.setOnClickListener(new DebitRequestClickListener(this, 0));
        submitButton.setOnClickListener(new DebitRequestClickListener(this, 1));
        withdrawButton.setOnClickListener(new DebitRequestClickListener(this, 2));
        paymentGroup.setOnCheckedChangeListener(new RadioCheckListener(this, 1));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (progressDialog != null && progressDialog.isShowing())
            progressDialog.dismiss();
        progressDialog = null;
    }

}
