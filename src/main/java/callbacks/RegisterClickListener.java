/*
 * Handles the register screen's buttons. In mode 0 it reads the four form fields, checks them in
 * order and stops at the first failure with a toast. Only when every check passes does it show a
 * dialog and post the form, with the token from AppUtils.getFcmToken, to "api/register", whose
 * reply goes to ResponseHandler kind 4.
 */
package callbacks;

import android.app.ProgressDialog;
import android.content.Intent;
import android.util.Patterns;
import android.view.View;
import android.widget.Toast;

import com.zalrano.capitalboosts.LoginActivity;
import com.zalrano.capitalboosts.RegisterActivity;
import com.zalrano.capitalboosts.helpers.CapitalBoostsApp;

import java.util.HashMap;

import app.callbacks.ResponseHandler;
import utils.AppUtils;

/**
 * Mode 0 checks the registration form and posts it; any other mode goes to login and finishes this
 * screen.
 */
public final class RegisterClickListener implements View.OnClickListener {
    public final RegisterActivity activity;
    public final int mode;

    public RegisterClickListener(RegisterActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void onClick(View view) {
        if (mode != 0) {
            activity.startActivity(new Intent(activity.getApplicationContext(), LoginActivity.class));
            // Finishing after starting login keeps the register screen off the back stack.
            activity.finish();
            return;
        }
        String name = activity.nameField.getText().toString();
        String email = activity.emailField.getText().toString();
        String mobile = activity.mobileField.getText().toString();
        String password = activity.passwordField.getText().toString();
        // Only the first failing check is shown: an empty name with a bad email reports just the
        // name.
        if (name.equals("")) {
            Toast.makeText(activity.getApplicationContext(), "Please enter name", Toast.LENGTH_SHORT).show();
        } else if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            Toast.makeText(activity.getApplicationContext(), "Please enter valid email address", Toast.LENGTH_SHORT).show();
        } else if (mobile.length() != 10) {
            Toast.makeText(activity.getApplicationContext(), "Please enter 10 digit mobile number", Toast.LENGTH_SHORT).show();
        } else if (password.equals("")) {
            Toast.makeText(activity.getApplicationContext(), "Please enter password", Toast.LENGTH_SHORT).show();
        } else {
            // Kept on the activity rather than in a local; setCancelable(false) stops the back key
            // from closing it while the request runs.
            activity.loadingDialog = new ProgressDialog(activity);
            activity.loadingDialog.setMessage("Loading...");
            activity.loadingDialog.setCancelable(false);
            activity.loadingDialog.show();
            HashMap<String, String> params = new HashMap<>();
            params.put("name", name);
            params.put("email", email);
            params.put("mobile", mobile);
            // The password is sent under the key "pwd".
            params.put("pwd", password);
            params.put("fcm_id", AppUtils.getFcmToken(activity));
            CapitalBoostsApp.getApi().postRequest("api/register", params).enqueue(new ResponseHandler(4, activity));
        }
    }
}
