/*
 * Drives three PaymentStatusTask runnables, each built from this service and its own index, on one
 * main-looper Handler, with the fields below as the state they share. ACTION_START records the
 * order id, enters the foreground and stamps startTimeMillis before any task is posted.
 * ACTION_STOP runs shutdown, which cancels all pending posts and ends the service.
 */
package com.zalrano.capitalboosts.services;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import androidx.core.app.NotificationCompat;

import com.zalrano.capitalboosts.R;

import app.payment.PaymentStatusTask;

/**
 * Follows a UPI order while its payment page is open: runs in the foreground with a countdown
 * notification, polls the order's status and reports "failed" when the time is up.
 */
public class PaymentStatusService extends Service {
    public static final String ACTION_START = "com.zalrano.capitalboostsACTION_START_FOREGROUND_SERVICE";
    public static final String ACTION_STOP = "com.zalrano.capitalboostsACTION_STOP_FOREGROUND_SERVICE";
    public static final String CHANNEL_ID = "com.zalrano.capitalboostsstatus_service_channel";

    /**
     * The handler is bound to the main looper, so the three tasks run one after another on the UI
     * thread and never at the same time.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final Runnable timeoutRunnable = new PaymentStatusTask(this, 0);
    public final Runnable countdownRunnable = new PaymentStatusTask(this, 1);
    public final Runnable statusRunnable = new PaymentStatusTask(this, 2);
    /**
     * This is five minutes: 5 × 60 × 1000 = 300000 ms before timeoutRunnable runs.
     */
    public long timeoutMillis = 5 * 60 * 1000L;
    public long startTimeMillis;
    public String orderId;
    public boolean stopped;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent or an unknown action matches neither branch and only returns
        // START_NOT_STICKY.
        String action = intent != null ? intent.getAction() : null;
        if (ACTION_START.equals(action)) {
            orderId = intent.getStringExtra("order_id");
            // Notification channels exist only from API 26. Creating a channel whose id already
            // exists leaves that channel as it is.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationChannel channel = new NotificationChannel(CHANNEL_ID, "UPI Payment Service", NotificationManager.IMPORTANCE_LOW);
                getSystemService(NotificationManager.class).createNotificationChannel(channel);
            }
            startForeground(1, new NotificationCompat.Builder(this, CHANNEL_ID)
                    .setSmallIcon(R.drawable.ic_notification)
                    .setContentTitle("UPI Payment Service")
                    .setContentText("Waiting for the payment")
                    .build());
            startTimeMillis = System.currentTimeMillis();
            handler.post(countdownRunnable);
            handler.post(statusRunnable);
            // The countdown and status tasks run as soon as the queue reaches them, but the
            // timeout task runs only after timeoutMillis.
            handler.postDelayed(timeoutRunnable, timeoutMillis);
        } else if (ACTION_STOP.equals(action)) {
            shutdown();
        }
        return START_NOT_STICKY;
    }

    /** Stops polling and the countdown, leaves the foreground and ends the service. */
    public void shutdown() {
        stopped = true;
        // removeCallbacks drops every pending post of each runnable, so none of them runs after
        // shutdown.
        handler.removeCallbacks(timeoutRunnable);
        handler.removeCallbacks(countdownRunnable);
        handler.removeCallbacks(statusRunnable);
        stopForeground(true);
        stopSelf();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
