/*
 * Drives the credit request screen. Mode 0 leaves it, opening HomeActivity first when the
 * activity's shouldOpenHome flag is set. Any other mode checks the input and posts the points, a
 * mobile number and the selected request type to api/creditrequest, with TypedCallback code 24
 * handling the reply. RadioCheckListener in mode 0 writes the request type onto the activity.
 */
package app.callbacks;

import android.app.ProgressDialog;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.zalrano.capitalboosts.CreditRequestActivity;
import com.zalrano.capitalboosts.HomeActivity;
import com.zalrano.capitalboosts.helpers.CapitalBoostsApp;
import com.google.gson.JsonObject;

import java.util.HashMap;

import retrofit2.Call;

public final class CreditRequestClickListener implements View.OnClickListener {
    public final int mode;
    public final CreditRequestActivity activity;

    public CreditRequestClickListener(CreditRequestActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0: {
                if (activity.shouldOpenHome) {
                    activity.startActivity(new Intent(activity.getApplicationContext(), HomeActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP));
                }
                activity.finish();
                break;
            }
            default: {
                if (activity.amountField.getText().toString().trim().equals("")) {
                    Toast.makeText(activity.getApplicationContext(), "Please enter no of points", Toast.LENGTH_SHORT).show();
                } else if (activity.remarksField.getText().toString().equals("") || activity.remarksField.getText().toString().length() != 10) {
                    Toast.makeText(activity.getApplicationContext(), "Please enter valid transaction mobile no", Toast.LENGTH_SHORT).show();
                } else {
                    activity.progressDialog = new ProgressDialog(activity);
                    activity.progressDialog.setMessage("Loading...");
                    activity.progressDialog.setCancelable(false);
                    activity.progressDialog.show();
                    Log.d("Satta", "" + activity.requestType);
                    Call<JsonObject> getData = CapitalBoostsApp.getApi().post("api/creditrequest", new HashMap<String, String>() {
                        {
                            // Points are sent untrimmed, even though the check above trims them.
                            put("points", activity.amountField.getText().toString());
                            put("mobile", activity.remarksField.getText().toString());
                            // requestType holds whatever RadioCheckListener last set: "1" to "4"
                            // for the four payment type buttons.
                            put("type", activity.requestType);
                        }
                    });
                    getData.enqueue(new TypedCallback(24, activity));
                }
                break;
            }
        }
    }
}
