/*
 * Runs a UPI payment in a WebView and tracks its status in the background. onCreate reads the
 * order id and page URL from default shared preferences and loads the page with JavaScript and
 * multiple windows enabled. It registers PaymentStatusReceiver for the status broadcast, then
 * starts PaymentStatusService with ACTION_START and the order id. Back asks for confirmation
 * first: "Yes" goes to PaymentCancelListener, and stopServiceAndExit sends ACTION_STOP to the
 * service and leaves through the default back handling. The receiver is unregistered in onDestroy.
 */
package com.zalrano.capitalboosts;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import app.callbacks.ImageDownloadListener;
import callbacks.PaymentCancelListener;
import callbacks.PaymentChromeClient;
import callbacks.PaymentDismissListener;
import callbacks.PaymentStatusReceiver;
import callbacks.PaymentWebViewClient;

import com.zalrano.capitalboosts.services.PaymentStatusService;

public class UpiPaymentActivity extends AppCompatActivity{
    public WebView webView;
    public String paymentUrl = "";
    public PaymentStatusReceiver statusReceiver;
    public String orderId;
    @Override
    public final void onBackPressed() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("Are you sure you want to can the payment?");
        // Not cancelable, so the user has to pick Yes or No.
        builder.setCancelable(false);
        PaymentCancelListener cancelListener = new PaymentCancelListener(this);
        builder.setPositiveButton("Yes", cancelListener);
        PaymentDismissListener dismissListener = new PaymentDismissListener();
        builder.setNegativeButton("No", dismissListener);
        builder.create().show();
    }
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upipaymentwebview);
        // Both values come from default shared preferences under "paytm_oid" and "paytm_token";
        // the token is used as the URL to load.
        orderId = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("paytm_oid", "");
        paymentUrl = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("paytm_token", "");
        webView = findViewById(R.id.webview);
             final WebSettings webSettings = webView.getSettings();
        webSettings.setBuiltInZoomControls(false);
        webSettings.setUseWideViewPort(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setJavaScriptEnabled(true);
        // With multiple windows supported, window.open requests from the page go to
        // PaymentChromeClient instead of loading in place.
        webSettings.setSupportMultipleWindows(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webView.setWebChromeClient(new PaymentChromeClient(this));
        webView.setWebViewClient(new PaymentWebViewClient(this));
        // Downloads started by the page are handed to ImageDownloadListener.
        webView.setDownloadListener(new ImageDownloadListener(this));
        // The stored payment page is loaded.
        webView.loadUrl(paymentUrl);
        // register receiver for updates
        statusReceiver = new PaymentStatusReceiver(2,this);
        // Only broadcasts with exactly this action reach statusReceiver.
        IntentFilter filter = new IntentFilter("com.zalrano.capitalboosts.ACTION_STATUS_RESULT");
        // API 34 and later require an exported flag when registering a receiver in code.
        // RECEIVER_NOT_EXPORTED limits delivery to this app's own broadcasts.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.TIRAMISU) {
             registerReceiver(statusReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        }
        else {
            registerReceiver(statusReceiver, filter);
        }
         // The receiver is registered before the service starts, so a status the service sends
         // early is not missed.
         Intent i = new Intent(this, PaymentStatusService.class);
        i.setAction(PaymentStatusService.ACTION_START);
        i.putExtra("order_id", orderId);
        startService(i);
    }
    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Guards against a receiver that was never created.
        if (statusReceiver != null) unregisterReceiver(statusReceiver);
    }
    /**
     * Static and given the activity. It sends ACTION_STOP through startService, which delivers the
     * intent to the running service, and then exits past the confirmation dialog.
     */
    public static void stopServiceAndExit(UpiPaymentActivity activity) {
         Intent i = new Intent(activity, PaymentStatusService.class);
        i.setAction(PaymentStatusService.ACTION_STOP);
        activity.startService(i);
        activity.superOnBackPressed();
    }

    // Leaves the screen without showing the cancel confirmation again
    private void superOnBackPressed() {
        super.onBackPressed();
    }
}
