/*
 * Asks for the runtime permissions the app needs as soon as the splash opens: INTERNET, plus
 * POST_NOTIFICATIONS on Android 13 and later. Their result decides what happens next. If any
 * permission is denied, a toast and a dialog appear, and the dialog's OK button is wired to a
 * PermissionRetryListener. If all are granted, a UiRunnable is posted after a short delay.
 * routeByLogin opens LoginActivity or HomeActivity depending on the stored login id, and it
 * finishes the splash either way.
 */
package com.zalrano.capitalboosts;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.widget.ImageView;
import android.widget.Toast;

import callbacks.PermissionRetryListener;

import runnables.UiRunnable;
import utils.AppUtils;

public class SplashActivity extends AppCompatActivity {
    /**
     * Static, so it is shared by all instances; each onCreate overwrites it with the list for the
     * running Android version.
     */
    public static String[] permissions;
    public ProgressDialog progressDialog;
    public String appVersion,latestVersion;


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Runs the base onCreate through createBase; this has to happen before setContentView.
        createBase(savedInstanceState);
        setContentView(R.layout.hide);
        ImageView logo = findViewById(R.id.logo);
        // POST_NOTIFICATIONS exists as a runtime permission only from API 33 (TIRAMISU), so older
        // versions ask for INTERNET alone.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            permissions = new String[]{Manifest.permission.INTERNET,  Manifest.permission.POST_NOTIFICATIONS};
        } else {
            permissions = new String[]{Manifest.permission.INTERNET};
        }

        // Request code 1 must match the case handled in onRequestPermissionsResult and the code
        // given to PermissionRetryListener.
        ActivityCompat.requestPermissions(this,permissions,1);
    }
    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 1: {
                // One denied entry is enough to take the denied branch. An empty grantResults,
                // which Android passes when the request is interrupted, leaves this false.
                boolean denied = false;
                for (int result : grantResults) {
                    if (result == PackageManager.PERMISSION_DENIED) {
                        denied = true;
                    }
                }
                if (denied) {
                    Toast.makeText(getApplicationContext(), "Permission Denied",Toast.LENGTH_SHORT).show();
                    PermissionRetryListener retryListener = new PermissionRetryListener(this, 1);
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setMessage("You need to allow access permissions");
                    builder.setPositiveButton("OK", retryListener);
                    // Cancel has no listener: the dialog just closes and the splash stays open
                    // without routing anywhere.
                    builder.setNegativeButton("Cancel", null);
                    builder.create().show();
                } else {
                    // permission Granted
                    final Handler handler = new Handler();
                    // The no-argument Handler uses the calling thread's looper, here the main
                    // thread, so the UiRunnable runs on it 100 ms later.
                    handler.postDelayed(new UiRunnable(24,this), 100);
                }
            }
        }
        // Called for every request code, after this activity's own handling.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
    public static void routeByLogin(SplashActivity activity) {
        Log.d("Satta", "checklogin");

        Log.d("Satta", "loginididi" + AppUtils.getLoginId(activity.getApplicationContext()));
        // An empty login id sends the user to LoginActivity; any other value goes to HomeActivity.
        if (AppUtils.getLoginId(activity.getApplicationContext()).length() == 0) {
            Log.d("Satta", "In if condition");
            activity.startActivity(new Intent(activity.getApplicationContext(), LoginActivity.class));
            // Finishing removes the splash from the back stack, so back does not return to it.
            activity.finish();

        } else {
            Log.d("Satta", "In else condition");
            activity.startActivity(new Intent(activity.getApplicationContext(), HomeActivity.class));
            activity.finish();

        }
    }
    @Override
    public final void onDestroy() {
        super.onDestroy();
        if(progressDialog != null && progressDialog.isShowing()){
            progressDialog.dismiss();
        }
        progressDialog = null;
    }

    /**
     * Exposes the base onCreate so the final onCreate above can call it first.
     */
    public final void createBase(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

}
