package app.callbacks;

import android.content.Intent;
import android.content.DialogInterface;
import android.net.Uri;

import com.zalrano.capitalboosts.SplashActivity;

/**
 * "Update" on the splash screen's update dialog: opens the app's store page, as the drawer's rate
 * item does.
 */
public final class UpdateClickListener implements DialogInterface.OnClickListener {
    public final SplashActivity activity;
    public final int mode;

    public UpdateClickListener(SplashActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("http://play.google.com/store/apps/details?id=" + activity.getPackageName()));
        activity.startActivity(intent);
    }
}
