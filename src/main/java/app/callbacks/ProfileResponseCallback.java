package app.callbacks;

import android.app.Dialog;
import android.util.Log;
import android.widget.Toast;

import com.zalrano.capitalboosts.ProfileActivity;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Mode 0 handles the reply that fills the profile form. Any other mode handles the reply to a
 * profile update.
 */
public final class ProfileResponseCallback implements Callback {
    public final int mode;
    public final ProfileActivity activity;

    public ProfileResponseCallback(ProfileActivity profileActivity, int mode) {
        this.mode = mode;
        this.activity = profileActivity;
    }

    @Override
    public final void onFailure(Call call, Throwable throwable) {
        // Mode 0 dismisses the dialog directly. Other modes show a retry toast and dismiss it only
        // if it is still showing.
        switch (this.mode) {
            case 0:
                Log.d("Satta", "Responce fail");
                this.activity.loadingDialog.dismiss();
                return;
            default:
                ProfileActivity profileActivity = this.activity;
                Toast.makeText(profileActivity.getApplicationContext(), "Try again", Toast.LENGTH_SHORT).show();
                Log.d("Satta", "onFailure" + throwable.getMessage());
                Dialog dialog = profileActivity.loadingDialog;
                if (dialog != null && dialog.isShowing()) {
                    profileActivity.loadingDialog.dismiss();
                    return;
                }
                return;
        }
    }

    @Override
    public final void onResponse(Call call, Response response) {
        switch (this.mode) {
            case 0:
                boolean successful = response.raw().isSuccessful();
                ProfileActivity profileActivity = this.activity;
                if (successful) {
                    Log.d("Satta", "Responce Regisert");
                    JsonObject body = (JsonObject) response.body();
                    String status = body.get("status").getAsString();
                    if (status.equals("success")) {
                        // Fields are filled in order: name, mobile, email. An exception stops
                        // filling, but fields already set keep their values. Email is skipped when
                        // it is JSON null.
                        JsonObject data = body.get("data").getAsJsonObject();
                        try {
                            profileActivity.nameField.setText(data.get("name").getAsString());
                            profileActivity.phoneField.setText(data.get("mobile").getAsString());
                            JsonElement email = data.get("email");
                            if (!(email instanceof JsonNull)) {
                                profileActivity.emailField.setText(data.get("email").getAsString());
                            }
                        } catch (Exception e) {
                            e.toString();
                        }
                    } else if (status.equals("error")) {
                        Toast.makeText(profileActivity.getApplicationContext(), "Error !!", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(profileActivity.getApplicationContext(), "Try again", Toast.LENGTH_SHORT).show();
                    }
                    Dialog dialog = profileActivity.loadingDialog;
                    if (dialog != null && dialog.isShowing()) {
                        profileActivity.loadingDialog.dismiss();
                        return;
                    }
                    return;
                }
                // On a non-success HTTP status the dialog is dismissed without first checking
                // whether it is showing.
                Log.d("Satta", "Login Fail");
                Toast.makeText(profileActivity.getApplicationContext(), "Login Fail", Toast.LENGTH_SHORT).show();
                profileActivity.loadingDialog.dismiss();
                return;
            default:
                if (response.raw().isSuccessful()) {
                    Object responseBody = response.body();
                    if (responseBody != null) {
                        Log.d("Satta", "Responce");
                        JsonObject result = (JsonObject) responseBody;
                        boolean success = result.get("status").getAsString().equals("success");
                        ProfileActivity updatedProfile = this.activity;
                        // On success the screen finishes. Otherwise the server's message is shown
                        // and the form stays open for another attempt.
                        if (success) {
                            Toast.makeText(updatedProfile, "Updated Successfully", Toast.LENGTH_SHORT).show();
                            updatedProfile.finish();
                        } else {
                            Log.d("Satta", "Responce:eror");
                            Toast.makeText(updatedProfile.getApplicationContext(), "" + result.get("message").getAsString(), Toast.LENGTH_SHORT).show();
                        }
                    }
                } else {
                    Toast.makeText(this.activity.getApplicationContext(), "Try again", Toast.LENGTH_SHORT).show();
                }
                // Dismissed on every reply, an HTTP error or an empty body included.
                Dialog dialog2 = this.activity.loadingDialog;
                if (dialog2 != null && dialog2.isShowing()) {
                    this.activity.loadingDialog.dismiss();
                    return;
                }
                return;
        }
    }
}
