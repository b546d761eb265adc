/*
 * Click handler for the login screen: mode 0 checks the form, shows a blocking progress dialog and
 * posts the mobile number, FCM token and password to api/userlogin, with a ResponseHandler in mode
 * 0 taking the reply; any other mode opens registration and closes login.
 */
package app.callbacks;

import android.app.ProgressDialog;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.zalrano.capitalboosts.LoginActivity;
import com.zalrano.capitalboosts.RegisterActivity;
import com.zalrano.capitalboosts.helpers.CapitalBoostsApp;

import java.util.HashMap;

import api.ApiClient;
import utils.AppUtils;

public final class LoginClickListener implements View.OnClickListener {
    public final int mode;
    public final LoginActivity activity;

    public LoginClickListener(LoginActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                // Only the character count is checked, so the empty test is already covered by
                // length != 10, and any ten characters pass, digits or not.
                if (activity.mobileField.getText().toString().equals("") || activity.mobileField.getText().toString().length() != 10) {
                    Toast.makeText(activity.getApplicationContext(), "Please enter 10 digit mobile number", Toast.LENGTH_SHORT).show();
                    return;
                } else if (activity.passwordField.getText().toString().equals("")) {
                    Toast.makeText(activity.getApplicationContext(), "Please enter password", Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    // The dialog is kept in activity.loadingDialog; setCancelable(false) stops the
                    // back key from closing it while the request runs.
                    activity.loadingDialog = new ProgressDialog(activity);
                    activity.loadingDialog.setMessage("Loading...");
                    activity.loadingDialog.setCancelable(false);
                    activity.loadingDialog.show();
                    ApiClient api = CapitalBoostsApp.getApi();
                    HashMap<String, String> params = new HashMap<>();
                    params.put("mobile", activity.mobileField.getText().toString());
                    params.put("fcm_id", AppUtils.getFcmToken(activity));
                    params.put("pwd", activity.passwordField.getText().toString());
                    api.postRequest("api/userlogin", params).enqueue(new ResponseHandler(0, activity));
                    return;
                }
            default:
                activity.startActivity(new Intent(activity.getApplicationContext(), RegisterActivity.class));
                // Finishing login after starting registration takes it off the back stack, so back
                // from registration does not return here.
                activity.finish();
                return;
        }
    }
}
