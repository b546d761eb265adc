/*
 * Credit request form with amount, remarks and a payment radio group. Clicks go to
 * CreditRequestClickListener, 0 for back and 1 for submit, and radio changes go to
 * RadioCheckListener with code 0; each receives this activity.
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

import app.callbacks.CreditRequestClickListener;
import app.callbacks.RadioCheckListener;

public class CreditRequestActivity extends AppCompatActivity {
    public EditText amountField, remarksField;
    public RadioGroup paymentGroup;
    public TextView submitButton;
    public ImageView backButton;
    /**
     * Starts as "3"; nothing in this class changes it.
     */
    public String requestType = "3";
    /**
     * True when the launching intent had an "action2" extra of any value.
     */
    public boolean shouldOpenHome = false;
    public ProgressDialog progressDialog;
    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        // Back from such a launch opens HomeActivity with NEW_TASK and CLEAR_TOP, so an existing
        // HomeActivity in the task has the activities above it removed before this one finishes.
        if (shouldOpenHome)
            startActivity(new Intent(getApplicationContext(), HomeActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP));
        finish();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_credit_request);

        backButton = findViewById(R.id.backButton);
        amountField = findViewById(R.id.amountField);
        remarksField = findViewById(R.id.remarksField);
        submitButton = findViewById(R.id.submitButton);
        paymentGroup = findViewById(R.id.paymentGroup);
        shouldOpenHome = getIntent().hasExtra("action2");

        backButton.setOnClickListener(new CreditRequestClickListener(this, 0));
        submitButton.setOnClickListener(new CreditRequestClickListener(this, 1));
        paymentGroup.setOnCheckedChangeListener(new RadioCheckListener(this, 0));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (progressDialog != null && progressDialog.isShowing())
            progressDialog.dismiss();
        progressDialog = null;
    }

}
