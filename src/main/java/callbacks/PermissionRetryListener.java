package callbacks;

import android.content.DialogInterface;

import androidx.core.app.ActivityCompat;

import com.zalrano.capitalboosts.SplashActivity;

/**
 * OK on the "allow access" dialog: asks for the splash screen's permissions again, with the same
 * request code.
 */
public final class PermissionRetryListener implements DialogInterface.OnClickListener {
    public final SplashActivity activity;
    public final int requestCode;

    public PermissionRetryListener(SplashActivity activity, int requestCode) {
        this.activity = activity;
        this.requestCode = requestCode;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ActivityCompat.requestPermissions(activity, SplashActivity.permissions, requestCode);
    }
}
