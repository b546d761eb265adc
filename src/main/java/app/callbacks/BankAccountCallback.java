/*
 * Handles server replies for the bank and UPI details screen, in one of two modes fixed at
 * construction. Mode 0 fills the form from a fetched record. Mode 1, which
 * BankAccountClickListener enqueues after a save, reports the update result and closes the screen
 * on success. Both modes end by dismissing the progress dialog held on the activity. Mode 0 pairs
 * JSON keys with fields exactly as BankAccountClickListener pairs fields with request keys, so a
 * saved record loads back into the same fields.
 */
package app.callbacks;

import android.app.Dialog;
import android.util.Log;
import android.widget.Toast;

import com.zalrano.capitalboosts.BankAccountActivity;
import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class BankAccountCallback implements Callback {
    public final int mode;
    public final BankAccountActivity activity;

    public BankAccountCallback(BankAccountActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onResponse(Call call, Response response) {
        switch (this.mode) {
            case 0:
                // raw().isSuccessful() is true only for HTTP 2xx. Any other status takes the
                // "Login Fail" branch.
                if (response.raw().isSuccessful()) {
                    Log.d("Satta", "Responce Regisert");
                    JsonObject body = (JsonObject) response.body();
                    // This assumes a non-null body with a status key. "success" fills the form,
                    // "error" shows "Error !!", and any other value shows "Try again".
                    String value = body.get("status").getAsString();
                    if (value.equals("success")) {
                        JsonObject data = body.get("data").getAsJsonObject();
                        try {
                            // Each key is read on its own. A JSON null leaves that field's text
                            // unchanged. A key missing from data makes get return null and throws;
                            // the throw is caught below, and every field after that key stays
                            // unset. The pairing (googlepay into branchField, account_no into
                            // bankNameField, and so on) must stay in step with
                            // BankAccountClickListener's request keys.
                            if (!data.get("googlepay").isJsonNull()) {
                                this.activity.branchField.setText(data.get("googlepay").getAsString());
                            }
                            if (!data.get("phonepe").isJsonNull()) {
                                this.activity.holderNameField.setText(data.get("phonepe").getAsString());
                            }
                            if (!data.get("paytm").isJsonNull()) {
                                this.activity.phoneField.setText(data.get("paytm").getAsString());
                            }
                            if (!data.get("bank_name").isJsonNull()) {
                                this.activity.accountNumberField.setText(data.get("bank_name").getAsString());
                            }
                            if (!data.get("account_no").isJsonNull()) {
                                this.activity.bankNameField.setText(data.get("account_no").getAsString());
                            }
                            if (!data.get("ifsc_code").isJsonNull()) {
                                this.activity.ifscField.setText(data.get("ifsc_code").getAsString());
                            }
                        } catch (Exception e) {
                            e.toString();
                        }
                    } else if (value.equals("error")) {
                        Toast.makeText(this.activity.getApplicationContext(), "Error !!", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(this.activity.getApplicationContext(), "Try again", Toast.LENGTH_SHORT).show();
                    }
                    // The dialog is dismissed only after the status has been handled, whatever
                    // that status was.
                    Dialog progressDialog = this.activity.progressDialog;
                    if (progressDialog != null && progressDialog.isShowing()) {
                        this.activity.progressDialog.dismiss();
                    }
                } else {
                    Log.d("Satta", "Login Fail");
                    Toast.makeText(this.activity.getApplicationContext(), "Login Fail", Toast.LENGTH_SHORT).show();
                    this.activity.progressDialog.dismiss();
                }
                break;
            default:
                // A 2xx reply with a null body shows nothing, but it still reaches the dismissal
                // below.
                if (response.raw().isSuccessful()) {
                    Object obj = response.body();
                    if (obj != null) {
                        Log.d("Satta", "Responce");
                        JsonObject data = (JsonObject) obj;
                        // On success the screen closes. Otherwise the server's message field is
                        // shown as received.
                        if (data.get("status").getAsString().equals("success")) {
                            Toast.makeText(this.activity, "Updated Successfully", Toast.LENGTH_SHORT).show();
                            this.activity.finish();
                        } else {
                            Log.d("Satta", "Responce:eror");
                            Toast.makeText(this.activity.getApplicationContext(), "" + data.get("message").getAsString(), Toast.LENGTH_SHORT).show();
                        }
                    }
                } else {
                    Toast.makeText(this.activity.getApplicationContext(), "Try again", Toast.LENGTH_SHORT).show();
                }
                // Dismissed on every reply, an HTTP error or an empty body included.
                Dialog pDialog = this.activity.progressDialog;
                if (pDialog != null && pDialog.isShowing()) {
                    this.activity.progressDialog.dismiss();
                }
                break;
        }
    }

    @Override
    public final void onFailure(Call call, Throwable t) {
        // Covers network or conversion failures. Mode 0 only logs and dismisses the dialog; other
        // modes also ask the user to try again.
        switch (this.mode) {
            case 0:
                Log.d("Satta", "Responce fail");
                this.activity.progressDialog.dismiss();
                break;
            default:
                Toast.makeText(activity.getApplicationContext(), "Try again", Toast.LENGTH_SHORT).show();
                Log.d("Satta", "onFailure" + t.getMessage());
                Dialog pDialog = activity.progressDialog;
                if (pDialog != null && pDialog.isShowing()) {
                    activity.progressDialog.dismiss();
                    break;
                }
        }
    }
}
