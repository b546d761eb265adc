/*
 * Handles the change-password screen's buttons. Mode 0 returns to HomeActivity. Any other mode
 * checks three password fields and posts to api/change_password, with TypedCallback code 23
 * handling the reply. As the code uses them, confirmPasswordField holds the old password,
 * oldPasswordField the new one, and newPasswordField its confirmation.
 */
package app.callbacks;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.zalrano.capitalboosts.ChangePwdActivity;
import com.zalrano.capitalboosts.HomeActivity;
import com.zalrano.capitalboosts.helpers.CapitalBoostsApp;
import com.google.gson.JsonObject;

import java.util.HashMap;

import retrofit2.Call;

public final class ChangePasswordClickListener implements View.OnClickListener {
    public final int mode;
    public final ChangePwdActivity activity;

    public ChangePasswordClickListener(ChangePwdActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0: {
                Context context = activity.getApplicationContext();
                // NEW_TASK with CLEAR_TOP reuses a HomeActivity already in the task and finishes
                // the activities above it. This activity then finishes itself as well.
                activity.startActivity(new Intent(context, HomeActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP));
                activity.finish();
                break;
            }
            default: {
                // The checks run in order and stop at the first failure, so only one toast
                // appears. They test untrimmed text, so a field holding only spaces passes.
                if (activity.confirmPasswordField.getText().toString().equals("")) {
                    Toast.makeText(activity.getApplicationContext(), "Please enter old password", Toast.LENGTH_SHORT).show();
                } else if (activity.oldPasswordField.getText().toString().equals("")) {
                    Toast.makeText(activity.getApplicationContext(), "Please enter new password", Toast.LENGTH_SHORT).show();
                } else if (activity.newPasswordField.getText().toString().equals("")) {
                    Toast.makeText(activity.getApplicationContext(), "Please enter confirm password", Toast.LENGTH_SHORT).show();
                } else if (!activity.oldPasswordField.getText().toString().equals(activity.newPasswordField.getText().toString())) {
                    Toast.makeText(activity.getApplicationContext(), "confirm password does not match", Toast.LENGTH_SHORT).show();
                } else {
                    activity.progressDialog = new ProgressDialog(activity);
                    activity.progressDialog.setMessage("Loading...");
                    activity.progressDialog.setCancelable(false);
                    activity.progressDialog.show();
                    Log.d("bhh", "In place Method");
                    Call<JsonObject> getData = CapitalBoostsApp.getApi().post("api/change_password", new HashMap<String, String>() {
                        {
                            // Only the old and new passwords are sent; the confirmation stays on
                            // the device.
                            put("old_password", activity.confirmPasswordField.getText().toString().trim());
                            put("password", activity.oldPasswordField.getText().toString().trim());
                        }
                    });
                    getData.enqueue(new TypedCallback(23, activity));
                }
                break;
            }
        }
    }
}
