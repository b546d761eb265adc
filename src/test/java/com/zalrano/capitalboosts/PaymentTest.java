/*
 * Tests adding money: the order form, the payment web page, and PaymentStatusService, which polls
 * an order's status. openPayment creates an order directly, stores its id and URL, then builds
 * UpiPaymentActivity, which loads the page and starts the service. runService takes that service
 * intent from the shadow application and runs create and startCommand by hand, since Robolectric
 * does not run started services. Tests then change the order with server.markOrder, or advance the
 * looper clock, until the screen finishes with a toast.
 */
package com.zalrano.capitalboosts;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.provider.MediaStore;
import android.util.Base64;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.gson.JsonObject;
import com.zalrano.capitalboosts.services.PaymentStatusService;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class PaymentTest extends AppTest {

    /** Signs in, makes an order of 100 (set-up) and opens its payment screen as the add-money reply does. */
    private UpiPaymentActivity openPayment() throws IOException {
        // The order call uses signIn's token; the reply's id and URL go under the keys the payment
        // screen reads.
        JsonObject order = call("api/create_order_upi", signIn("9999999999", "secret"), "amount", "100");
        prefs().edit()
                .putString("paytm_oid", order.get("order_id").getAsString())
                .putString("paytm_token", order.get("payment_url").getAsString())
                .commit();
        return start(UpiPaymentActivity.class);
    }

    /** Runs the status service with the intent the payment screen sent. */
    private PaymentStatusService runService() {
        // Taking the intent consumes it; this returns null if no service was started.
        Intent started = shadowOf(app).getNextStartedService();
        // Flags 0 and start id 1; the stop command in backAsksAndYesStopsService uses id 2.
        return Robolectric.buildService(PaymentStatusService.class, started).create().startCommand(0, 1).get();
    }

    private static void idleFor(long millis) {
        // Advances the looper's clock and runs delayed posts that fall due, without waiting in
        // real time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void addMoneyRefusesEmptyAndShowsServerError() throws Exception {
        signIn("9999999999", "secret");
        AddMoneyActivity add = start(AddMoneyActivity.class);
        // A blank amount is refused before any request, so the progress dialog is never created,
        // not merely hidden.
        add.amountField.setText(" ");
        add.submitButton.performClick();
        assertEquals("Please enter no of points", ShadowToast.getTextOfLatestToast());
        assertNull(add.progressDialog);

        // "0" passes the local check and reaches the server, whose error is shown as a toast; no
        // screen opens.
        add.amountField.setText("0");
        add.submitButton.performClick();
        waitUntil(() -> "Invalid amount".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(add).getNextStartedActivity());
    }

    @Test
    public void orderOpensPaymentPageAndStartsService() throws Exception {
        signIn("9999999999", "secret");
        AddMoneyActivity add = start(AddMoneyActivity.class);
        add.amountField.setText("100");
        add.submitButton.performClick();
        assertEquals(UpiPaymentActivity.class.getName(), nextScreen(add));

        UpiPaymentActivity pay = start(UpiPaymentActivity.class);
        // ORD1 is the first order id the server gives out, which the later tests also rely on.
        assertEquals(server.baseUrl() + "pay/ORD1", shadowOf(pay.webView).getLastLoadedUrl());
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(PaymentStatusService.class.getName(), started.getComponent().getClassName());
        assertEquals(PaymentStatusService.ACTION_START, started.getAction());
        assertEquals("ORD1", started.getStringExtra("order_id"));
    }

    @Test
    public void paidOrderClosesScreenAndRaisesPoints() throws Exception {
        UpiPaymentActivity pay = openPayment();
        PaymentStatusService service = runService();
        assertNotNull(shadowOf(service).getLastForegroundNotification());
        // The first poll finds the order unpaid and schedules another.
        shadowOf(Looper.getMainLooper()).idle();
        waitUntil(() -> service.handler.hasCallbacks(service.statusRunnable));
        assertFalse(pay.isFinishing());

        server.markOrder("ORD1", "paid");
        waitUntil(pay::isFinishing);
        assertEquals("Payment successful", ShadowToast.getTextOfLatestToast());
        assertTrue(shadowOf(service).isStoppedBySelf());

        HomeActivity home = start(HomeActivity.class);
        TextView coins = home.findViewById(R.id.toolbarCurrentCoins);
        // 500 plus the paid order of 100.
        waitUntil(() -> coins.getText().toString().equals("600"));
    }

    @Test
    public void unpaidOrderTimesOutAsFailed() throws Exception {
        UpiPaymentActivity pay = openPayment();
        PaymentStatusService service = runService();
        // One minute before the timeout, the countdown notification (id 1) shows time left and the
        // screen is still open; the next 60,000 ms reach the timeout.
        idleFor(service.timeoutMillis - 60_000);
        Notification countdown = shadowOf(app.getSystemService(NotificationManager.class)).getNotification(1);
        assertTrue(countdown.extras.getCharSequence(Notification.EXTRA_TEXT).toString().startsWith("Timeout in "));
        assertFalse(pay.isFinishing());

        idleFor(60_000);
        waitUntil(pay::isFinishing);
        assertEquals("Payment failed", ShadowToast.getTextOfLatestToast());
        assertTrue(shadowOf(service).isStoppedBySelf());
    }

    @Test
    public void backAsksAndYesStopsService() throws Exception {
        UpiPaymentActivity pay = openPayment();
        PaymentStatusService service = runService();
        pay.onBackPressed();
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        // No dismisses the dialog and leaves both the screen and the service running.
        ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(ask.isShowing());
        assertFalse(pay.isFinishing());

        pay.onBackPressed();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(pay.isFinishing());
        Intent stop = shadowOf(app).getNextStartedService();
        assertEquals(PaymentStatusService.ACTION_STOP, stop.getAction());
        // The stop intent is delivered by hand. The service must stop and drop its pending status
        // poll, so no poll runs after the screen closes.
        service.onStartCommand(stop, 0, 2);
        assertTrue(shadowOf(service).isStoppedBySelf());
        assertFalse(service.handler.hasCallbacks(service.statusRunnable));
    }

    @Test
    public void upiLinkGoesToAnAppAndPagesStayInView() throws Exception {
        UpiPaymentActivity pay = openPayment();
        WebViewClient client = shadowOf(pay.webView).getWebViewClient();
        String upi = "upi://pay?pa=shop@upi&am=100";
        // Both kinds return true: an upi link goes to another app as a view intent, while a page
        // URL loads in the same WebView with no outside intent.
        assertTrue(client.shouldOverrideUrlLoading(pay.webView, upi));
        Intent handed = shadowOf(pay).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, handed.getAction());
        assertEquals(upi, handed.getDataString());

        String page = server.baseUrl() + "pay/ORD1?step=2";
        assertTrue(client.shouldOverrideUrlLoading(pay.webView, page));
        assertEquals(page, shadowOf(pay.webView).getLastLoadedUrl());
        assertNull(shadowOf(pay).getNextStartedActivity());

        shadowOf(app).checkActivities(true);
        client.shouldOverrideUrlLoading(pay.webView, upi);
        assertEquals("No app found to complete the payment", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void dataUrlIsSavedAsOrderImage() throws Exception {
        UpiPaymentActivity pay = openPayment();
        ContentResolver resolver = app.getContentResolver();
        ByteArrayOutputStream saved = new ByteArrayOutputStream();
        // Registers a stream for the URI the shadow resolver's first insert gives, so the written
        // bytes can be read back.
        shadowOf(resolver).registerOutputStream(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 1), saved);
        // Any PNG bytes will do; the test only checks that they come through the data URL
        // unchanged.
        byte[] png = Base64.decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==", 0);
        shadowOf(pay.webView).getDownloadListener().onDownloadStart(
                "data:image/png;base64," + Base64.encodeToString(png, Base64.NO_WRAP), "", "", "image/png", png.length);
        // The saved name is built from the order id, so ORD1 gives order_ORD1.png.
        assertEquals("order_ORD1.png", shadowOf(resolver).getInsertStatements().get(0)
                .getContentValues().getAsString(MediaStore.MediaColumns.DISPLAY_NAME));
        assertArrayEquals(png, saved.toByteArray());
        assertEquals("Image saved to gallery", ShadowToast.getTextOfLatestToast());

        // An ordinary download, not a data URL, is reported and saves nothing.
        shadowOf(pay.webView).getDownloadListener().onDownloadStart(
                server.baseUrl() + "receipt.png", "", "", "image/png", 0);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Error"));
        // Still one insert: the failed download added no row.
        assertEquals(1, shadowOf(resolver).getInsertStatements().size());
    }
}
