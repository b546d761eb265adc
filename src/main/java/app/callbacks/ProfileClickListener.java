/*
 * Click handler for the profile screen: mode 0 leaves the screen, and any other mode checks the
 * name and optional email, shows a blocking progress dialog and posts the user id, name and email
 * to api/updateuser, with ProfileResponseCallback in mode 1 handling the reply.
 */
package app.callbacks;

import android.app.ProgressDialog;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.util.Patterns;
import android.view.View;
import android.widget.Toast;

import com.zalrano.capitalboosts.HomeActivity;
import com.zalrano.capitalboosts.ProfileActivity;
import com.zalrano.capitalboosts.helpers.CapitalBoostsApp;

import java.util.HashMap;

import api.ApiClient;
import utils.AppUtils;

public final class ProfileClickListener implements View.OnClickListener {
    public final int mode;
    public final ProfileActivity activity;

    public ProfileClickListener(ProfileActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                // When opened with openedFromHome set, HomeActivity is started with these flags
                // before finishing, so the user lands on home instead of the previous screen.
                if (activity.openedFromHome) {
                    activity.startActivity(new Intent(activity.getApplicationContext(), HomeActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP));
                }
                activity.finish();
                return;
            default:
                // The name is checked after trimming, so a name of only spaces counts as empty.
                if (activity.nameField.getText().toString().trim().equals("")) {
                    Toast.makeText(activity.getApplicationContext(), "Please enter name", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Email is optional: an empty field skips both checks and is sent as an empty
                // string.
                if (!activity.emailField.getText().toString().equals("")) {
                    String email = activity.emailField.getText().toString();
                    if (TextUtils.isEmpty(email)) {
                        Toast.makeText(activity.getApplicationContext(), "Please enter valid email address", Toast.LENGTH_SHORT).show();
                        return;
                    } else if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
                        Toast.makeText(activity.getApplicationContext(), "Please enter valid email address", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
                // The dialog lives in activity.loadingDialog, where ProfileResponseCallback
                // dismisses it; the user cannot cancel it.
                activity.loadingDialog = new ProgressDialog(activity);
                activity.loadingDialog.setMessage("Loading...");
                activity.loadingDialog.setCancelable(false);
                activity.loadingDialog.show();
                Log.d("Satta", "In place Method");
                ApiClient api = CapitalBoostsApp.getApi();
                HashMap<String, String> params = new HashMap<>();
                params.put("user_id", AppUtils.getUserId(activity.getApplicationContext()));
                // Name and email are sent trimmed; the name check above runs on the trimmed text,
                // the email check on the untrimmed text.
                params.put("name", activity.nameField.getText().toString().trim());
                params.put("email", activity.emailField.getText().toString().trim());
                // In mode 1 the callback finishes this screen on a success status and otherwise
                // keeps it open with the server's message.
                api.postRequest("api/updateuser", params).enqueue(new ProfileResponseCallback(activity, 1));
                return;
        }
    }
}
