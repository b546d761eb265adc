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

/**
 * Mode 0 submits the login form. Any other mode opens registration and finishes this screen, so
 * Back does not return to login.
 */
public final class LoginClickListener implements View.OnClickListener {
    public final int mode;
    public final LoginActivity activity;

    public LoginClickListener(LoginActivity loginActivity, int mode) {
        this.mode = mode;
        this.activity = loginActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                LoginActivity loginActivity = this.activity;
                // Only the length is checked: exactly 10 characters. The empty test is already
                // covered by the length test.
                if (loginActivity.mobileField.getText().toString().equals("") || loginActivity.mobileField.getText().toString().length() != 10) {
                    Toast.makeText(loginActivity.getApplicationContext(), "Please enter 10 digit mobile number", Toast.LENGTH_SHORT).show();
                    return;
                } else if (loginActivity.passwordField.getText().toString().equals("")) {
                    Toast.makeText(loginActivity.getApplicationContext(), "Please enter password", Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    // The dialog cannot be cancelled, so it blocks the form until it is dismissed
                    // after the request completes.
                    loginActivity.loadingDialog = new ProgressDialog(loginActivity);
                    loginActivity.loadingDialog.setMessage("Loading...");
                    loginActivity.loadingDialog.setCancelable(false);
                    loginActivity.loadingDialog.show();
                    ApiClient api = CapitalBoostsApp.getApi();
                    HashMap<String, String> params = new HashMap<>();
                    params.put("mobile", loginActivity.mobileField.getText().toString());
                    // The device's FCM token is sent together with the credentials.
                    params.put("fcm_id", AppUtils.getFcmToken(loginActivity));
                    params.put("pwd", loginActivity.passwordField.getText().toString());
                    api.postRequest("api/userlogin", params).enqueue(new ResponseHandler(0, loginActivity));
                    return;
                }
            default:
                LoginActivity registerSource = this.activity;
                registerSource.startActivity(new Intent(registerSource.getApplicationContext(), RegisterActivity.class));
                registerSource.finish();
                return;
        }
    }
}
