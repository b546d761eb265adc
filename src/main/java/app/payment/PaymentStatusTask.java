/*
 * Runs one step of a payment-status tracker on behalf of PaymentStatusService, choosing the step
 * from the action code given at construction. One action reports a failed status by broadcast and
 * shuts the service down, another redraws a countdown notification and schedules the service's
 * countdown runnable again, and any other value asks the server for the order's status. Each
 * branch reads shared state from the service: start time, timeout, handler, countdown runnable and
 * order id.
 */
package app.payment;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.NotificationCompat;

import com.zalrano.capitalboosts.R;
import com.zalrano.capitalboosts.helpers.CapitalBoostsApp;
import com.zalrano.capitalboosts.services.PaymentStatusService;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import callback.ResponseCallback;
import api.ApiClient;

public final class PaymentStatusTask implements Runnable {
    /**
     * Selects the branch in run: 0 for timeout failure, 1 for a countdown tick, and any other
     * value for a server status check.
     */
    public final int action;
    public final PaymentStatusService service;

    public PaymentStatusTask(PaymentStatusService service, int action) {
        this.action = action;
        this.service = service;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 0:
                // Payment timed out: report failure and stop tracking
                Intent failedIntent = new Intent("com.zalrano.capitalboosts.ACTION_STATUS_RESULT");
                failedIntent.putExtra("status", "failed");
                service.sendBroadcast(failedIntent);
                service.shutdown();
                return;
            case 1:
                // Refresh the countdown notification every second
                long elapsed = System.currentTimeMillis() - service.startTimeMillis;
                long remaining = service.timeoutMillis - elapsed;
                long minutes = TimeUnit.MILLISECONDS.toMinutes(remaining);
                // Seconds are the remainder after whole minutes, e.g. remaining 125000 ms gives
                // minutes 2 and seconds 125 - 120 = 5, shown as "02:05".
                long seconds = TimeUnit.MILLISECONDS.toSeconds(remaining) - TimeUnit.MINUTES.toSeconds(minutes);
                String msg = "Timeout in " + String.format("%02d:%02d", minutes, seconds);

                NotificationManager notificationManager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
                NotificationCompat.Builder builder = new NotificationCompat.Builder(service, PaymentStatusService.CHANNEL_ID);
                builder.setSmallIcon(R.drawable.ic_notification);
                builder.setContentTitle("UPI Payment Service");
                builder.setContentText(msg);
                builder.setPriority(NotificationCompat.PRIORITY_DEFAULT);
                builder.setSound(null);
                builder.setVibrate(null);
                // Using the fixed id 1 replaces the same notification on each tick instead of
                // adding a new one.
                notificationManager.notify(1, builder.build());
                // Posting the countdown runnable again keeps the one-second loop going; without it
                // the text would update only once.
                service.handler.postDelayed(service.countdownRunnable, 1000L);
                return;
            default:
                // Ask the server for the current order status
                Intent intent = new Intent("com.zalrano.capitalboosts.ACTION_STATUS_RESULT");

                ApiClient api = CapitalBoostsApp.getApi();
                HashMap<String, String> params = new HashMap<>();
                params.put("order_id", service.orderId);
                // The request is enqueued, so run returns at once; ResponseCallback receives the
                // service and the prepared intent to handle the reply.
                api.request("api/check_order_upi", params).enqueue(new ResponseCallback(service, intent, 14, false));
                return;
        }
    }
}
