/*
 * Handles the two buttons of the add-money screen. Mode 0 closes the screen. Any other mode checks
 * the amount and posts it to api/create_order_upi, with TypedCallback code 22 handling the reply.
 * The progress dialog is stored on the activity, not in a local, so it can still be reached after
 * onClick returns.
 */
package app.callbacks;

import android.app.ProgressDialog;
import android.view.View;
import android.widget.Toast;

import com.zalrano.capitalboosts.AddMoneyActivity;
import com.zalrano.capitalboosts.helpers.CapitalBoostsApp;
import com.google.gson.JsonObject;

import java.util.HashMap;

import retrofit2.Call;

public final class AddMoneyClickListener implements View.OnClickListener {
    public final int mode;
    public final AddMoneyActivity activity;

    public AddMoneyClickListener(AddMoneyActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                this.activity.finish();
                break;
            default:
                // The check uses the trimmed text, so an entry of only spaces is rejected. The raw
                // text is what gets sent, so " 50" goes out with its leading space.
                if (activity.amountField.getText().toString().trim().equals("")) {
                    Toast.makeText(activity.getApplicationContext(), "Please enter no of points", Toast.LENGTH_SHORT).show();
                } else {
                    activity.progressDialog = new ProgressDialog(activity);
                    activity.progressDialog.setMessage("Loading...");
                    // Not cancelable, so the back button cannot dismiss the dialog while the
                    // request runs.
                    activity.progressDialog.setCancelable(false);
                    activity.progressDialog.show();
                    Call<JsonObject> getData = CapitalBoostsApp.getApi().post("api/create_order_upi", new HashMap<String, String>() {
                        {
                            put("amount", activity.amountField.getText().toString());
                        }
                    });
                    getData.enqueue(new TypedCallback(22, activity));
                }
                break;
        }
    }
}
