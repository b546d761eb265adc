/*
 * Drives the buttons of the bank details screen. Mode 0 closes it. Any other mode sends the six
 * form fields to api/updatebank, and BankAccountCallback in mode 1 handles the reply. Every value
 * is trimmed before sending. No field is checked for emptiness, so a blank field goes out as an
 * empty string.
 */
package app.callbacks;

import android.app.ProgressDialog;
import android.util.Log;
import android.view.View;

import com.zalrano.capitalboosts.BankAccountActivity;
import com.zalrano.capitalboosts.helpers.CapitalBoostsApp;
import com.google.gson.JsonObject;

import java.util.HashMap;

import retrofit2.Call;

public final class BankAccountClickListener implements View.OnClickListener {
    public final int mode;
    public final BankAccountActivity activity;

    public BankAccountClickListener(BankAccountActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                activity.finish();
                break;
            default:
                activity.progressDialog = new ProgressDialog(activity);
                activity.progressDialog.setMessage("Loading...");
                activity.progressDialog.setCancelable(false);
                activity.progressDialog.show();
                Log.d("Satta", "In place Method");
                Call<JsonObject> getData = CapitalBoostsApp.getApi().post("api/updatebank", new HashMap<String, String>() {
                    {
                        // This field-to-key pairing must match the way BankAccountCallback mode 0
                        // reads the record back. If the two differ, a saved record would load into
                        // different fields.
                        put("googlepay", activity.branchField.getText().toString().trim());
                        put("phonepe", activity.holderNameField.getText().toString().trim());
                        put("paytm", activity.phoneField.getText().toString().trim());
                        put("bank_name", activity.accountNumberField.getText().toString().trim());
                        put("ifsc_code", activity.ifscField.getText().toString().trim());
                        put("account_no", activity.bankNameField.getText().toString().trim());
                    }
                });
                getData.enqueue(new BankAccountCallback(activity, 1));
        }
    }
}
