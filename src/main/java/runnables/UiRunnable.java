/*
 * Switches on kind and casts target to the type that kind expects. Kind 23 takes a
 * HomeRefreshTask, and every other kind takes a SplashActivity.
 */
package runnables;

import android.app.ProgressDialog;
import android.content.pm.PackageManager;

import com.zalrano.capitalboosts.SplashActivity;
import com.zalrano.capitalboosts.helpers.CapitalBoostsApp;

import java.util.HashMap;

import app.callbacks.HomeRefreshTask;
import app.callbacks.ResponseHandler;

/**
 * Work posted to the UI thread. Kind 23 reloads today's markets on the home screen; kind 24 starts
 * the splash screen's settings request once the permissions were granted.
 */
public final class UiRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public UiRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        switch (kind) {
            case 23:
                ((HomeRefreshTask) target).activity.loadLotteryForToday();
                return;
            // Any kind other than 23 lands here, not only kind 24.
            default: {
                SplashActivity activity = (SplashActivity) target;
                try {
                    // The version name is read before the request. A NameNotFoundException leaves
                    // appVersion empty instead of failing.
                    activity.appVersion = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionName;
                } catch (PackageManager.NameNotFoundException e) {
                    activity.appVersion = "";
                }
                // The dialog cannot be cancelled and stays up after run returns. Closing it is
                // left to code outside this method.
                activity.progressDialog = new ProgressDialog(activity);
                activity.progressDialog.setMessage("Loading...");
                activity.progressDialog.setCancelable(false);
                activity.progressDialog.show();
                // The request is queued with an empty parameter map, and its reply goes to
                // ResponseHandler kind 6 with this activity.
                CapitalBoostsApp.getApi().fetchRequest("api/settings", new HashMap<>()).enqueue(new ResponseHandler(6, activity));
            }
        }
    }
}
