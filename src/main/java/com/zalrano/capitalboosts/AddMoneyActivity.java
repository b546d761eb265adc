/*
 * Add-money screen with an amount field, a back button and a submit button. Both clicks go to
 * AddMoneyClickListener instances that receive this activity and a distinct code, 0 for back and 1
 * for submit.
 */
package com.zalrano.capitalboosts;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.callbacks.AddMoneyClickListener;

public class AddMoneyActivity extends AppCompatActivity {
    public EditText amountField;
    public ImageView backButton;
    public TextView submitButton;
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
        setContentView(R.layout.layout_add_money);

        backButton = findViewById(R.id.backButton);
        amountField = findViewById(R.id.amountField);
        submitButton = findViewById(R.id.submitButton);

        backButton.setOnClickListener(new AddMoneyClickListener(this, 0));
        submitButton.setOnClickListener(new AddMoneyClickListener(this, 1));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Dismissing a dialog that is still showing keeps it from outliving the activity window;
        // the field is then cleared.
        if (progressDialog != null && progressDialog.isShowing())
            progressDialog.dismiss();
        progressDialog = null;
    }
}
