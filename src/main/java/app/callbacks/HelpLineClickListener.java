/*
 * Handles the help line screen's buttons. Mode 0 returns to HomeActivity, mode 1 opens the dialer
 * with the contact number, and any other mode opens a WhatsApp chat with the WhatsApp number. Both
 * numbers are read from AppData statics at click time, and each gets the "+91 " prefix.
 */
package app.callbacks;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.zalrano.capitalboosts.HelpLineActivity;
import com.zalrano.capitalboosts.HomeActivity;
import state.AppData;

public final class HelpLineClickListener implements View.OnClickListener {
    public final int mode;
    public final HelpLineActivity activity;

    public HelpLineClickListener(HelpLineActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Intent intent;
        switch (mode) {
            case 0: {
                Context context = activity.getApplicationContext();
                activity.startActivity(new Intent(context, HomeActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP));
                activity.finish();
                break;
            }
            case 1: {
                String countryCode = "+91 ";
                Uri uri = Uri.parse("tel:" + countryCode + AppData.contactNumber);
                // ACTION_DIAL only fills in the dialer; the user still places the call, so no call
                // permission is needed.
                intent = new Intent(Intent.ACTION_DIAL);
                intent.setData(uri);
                this.activity.startActivity(intent);
                break;
            }
            default: {
                String countryCode = "+91 ";
                // With whatsappNumber N, the URL ends in phone=+91 N, with the country code and
                // the space included.
                StringBuilder sb = new StringBuilder("https://api.whatsapp.com/send?phone=");
                sb.append(countryCode + AppData.whatsappNumber);
                String url = sb.toString();
                // startActivity throws ActivityNotFoundException when no app handles the VIEW
                // intent. That is the case the toast reports.
                try {
                    Intent i = new Intent("android.intent.action.VIEW");
                    i.setData(Uri.parse(url));
                    activity.startActivity(i);
                } catch (Exception exception) {
                    Toast.makeText(activity, "Whatsapp app not installed in your phone", Toast.LENGTH_SHORT).show();
                    exception.printStackTrace();
                }
                break;
            }
        }
    }
}
