/*
 * Serves three buttons of the debit request screen. Mode 0 leaves it, going through HomeActivity
 * when shouldOpenHome is set. Mode 1 opens BankAccountActivity on top so the details can be
 * edited. Any other mode posts the points and the selected type to api/debitrequest, with
 * TypedCallback code 25 handling the reply.
 */
package app.callbacks;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.zalrano.capitalboosts.BankAccountActivity;
import com.zalrano.capitalboosts.DebitRequestActivity;
import com.zalrano.capitalboosts.HomeActivity;
import com.zalrano.capitalboosts.helpers.CapitalBoostsApp;
import com.google.gson.JsonObject;

import java.util.HashMap;

import retrofit2.Call;

public final class DebitRequestClickListener implements View.OnClickListener {
    public final int mode;
    public final DebitRequestActivity activity;

    public DebitRequestClickListener(DebitRequestActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0: {
                if (activity.shouldOpenHome) {
                    Context context = activity.getApplicationContext();
                    activity.startActivity(new Intent(context, HomeActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP));
                }
                activity.finish();
                break;
            }
            case 1: {
                // This screen is not finished here, so pressing back on the bank screen returns to
                // it with the entered amount still in place.
                activity.startActivity(new Intent(activity.getApplicationContext(), BankAccountActivity.class));
                break;
            }
            default: {
                // Unlike the credit screen, this check does not trim, so a points value made only
                // of spaces is sent.
                if (activity.amountField.getText().toString().equals("")) {
                    Toast.makeText(activity.getApplicationContext(), "Please enter no of points", Toast.LENGTH_SHORT).show();
                } else {
                    activity.progressDialog = new ProgressDialog(activity);
                    activity.progressDialog.setMessage("Loading...");
                    activity.progressDialog.setCancelable(false);
                    activity.progressDialog.show();
                    Log.d("Satta", "" + activity.requestType);
                    Call<JsonObject> getData = CapitalBoostsApp.getApi().post("api/debitrequest", new HashMap<String, String>() {
                        {
                            put("points", activity.amountField.getText().toString());
                            // type comes from RadioCheckListener in mode 1.
                            put("type", activity.requestType);
                        }
                    });
                    getData.enqueue(new TypedCallback(25, activity));
                }
                break;
            }
        }
    }
}
