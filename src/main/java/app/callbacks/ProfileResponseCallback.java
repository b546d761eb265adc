/*
 * Retrofit callback for the profile screen: mode 0 handles the profile load reply by filling the
 * name, phone and email fields, and any other mode handles the update reply by toasting and
 * finishing the screen on success or showing the server's message otherwise. Both modes close the
 * activity's loading dialog, on HTTP errors and network failures as well.
 */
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

public final class ProfileResponseCallback implements Callback {
    public final int mode;
    public final ProfileActivity activity;

    public ProfileResponseCallback(ProfileActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onFailure(Call call, Throwable throwable) {
        switch (this.mode) {
            case 0:
                Log.d("Satta", "Responce fail");
                // Mode 0 only logs and closes the dialog, with no toast for the user.
                this.activity.loadingDialog.dismiss();
                return;
            default:
                // Other modes ask the user to retry and close the dialog only if it exists and is
                // showing.
                Toast.makeText(activity.getApplicationContext(), "Try again", Toast.LENGTH_SHORT).show();
                Log.d("Satta", "onFailure" + throwable.getMessage());
                Dialog dialog = activity.loadingDialog;
                if (dialog != null && dialog.isShowing()) {
                    activity.loadingDialog.dismiss();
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
                if (successful) {
                    Log.d("Satta", "Responce Regisert");
                    JsonObject body = (JsonObject) response.body();
                    // The status decides the outcome: "success" fills the fields, while "error"
                    // and any other value only show different toasts.
                    String status = body.get("status").getAsString();
                    if (status.equals("success")) {
                        JsonObject data = body.get("data").getAsJsonObject();
                        // An exception while filling is caught and ignored, so fields set before
                        // it keep their new text and later ones keep their old text.
                        try {
                            activity.nameField.setText(data.get("name").getAsString());
                            activity.phoneField.setText(data.get("mobile").getAsString());
                            JsonElement email = data.get("email");
                            // A JSON null email leaves the email field as it was.
                            if (!(email instanceof JsonNull)) {
                                activity.emailField.setText(data.get("email").getAsString());
                            }
                        } catch (Exception e) {
                            e.toString();
                        }
                    } else if (status.equals("error")) {
                        Toast.makeText(activity.getApplicationContext(), "Error !!", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(activity.getApplicationContext(), "Try again", Toast.LENGTH_SHORT).show();
                    }
                    // Reached for every status in a 2xx reply, so the dialog closes whatever the
                    // server answered.
                    Dialog dialog = activity.loadingDialog;
                    if (dialog != null && dialog.isShowing()) {
                        activity.loadingDialog.dismiss();
                        return;
                    }
                    return;
                }
                // Non-2xx replies land here and show "Login Fail"; the dialog is dismissed
                // directly.
                Log.d("Satta", "Login Fail");
                Toast.makeText(activity.getApplicationContext(), "Login Fail", Toast.LENGTH_SHORT).show();
                activity.loadingDialog.dismiss();
                return;
            default:
                if (response.raw().isSuccessful()) {
                    Object responseBody = response.body();
                    // An empty body in a 2xx reply shows nothing to the user; only the dialog
                    // below closes.
                    if (responseBody != null) {
                        Log.d("Satta", "Responce");
                        JsonObject result = (JsonObject) responseBody;
                        boolean success = result.get("status").getAsString().equals("success");
                        if (success) {
                            Toast.makeText(activity, "Updated Successfully", Toast.LENGTH_SHORT).show();
                            // The profile screen closes only on success; any other status leaves
                            // it open for another try.
                            activity.finish();
                        } else {
                            Log.d("Satta", "Responce:eror");
                            // Shows the reply's message field as the toast text.
                            Toast.makeText(activity.getApplicationContext(), "" + result.get("message").getAsString(), Toast.LENGTH_SHORT).show();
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
