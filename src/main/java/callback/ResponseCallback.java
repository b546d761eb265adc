package callback;

import android.content.Intent;

import com.google.gson.JsonObject;
import com.zalrano.capitalboosts.services.PaymentStatusService;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Kind 14: the reply to an order-status poll. A paid or failed order is broadcast in the result
 * intent's "status" extra ("success" or "failed") and ends the service; a pending order, or a poll
 * that got no answer, is polled again a few seconds later.
 */
public final class ResponseCallback implements Callback {
    public static final long POLL_DELAY_MILLIS = 3000L;

    public final PaymentStatusService service;
    public final Intent resultIntent;
    public final int kind;
    /** Set once the order's outcome was broadcast. */
    public boolean reported;

    public ResponseCallback(PaymentStatusService service, Intent resultIntent, int kind, boolean reported) {
        this.service = service;
        this.resultIntent = resultIntent;
        this.kind = kind;
        this.reported = reported;
    }

    @Override
    public void onResponse(Call call, Response response) {
        JsonObject body = response.isSuccessful() ? (JsonObject) response.body() : null;
        String orderStatus = body != null && body.get("status").getAsString().equals("success")
                ? body.get("order_status").getAsString() : "pending";
        if (orderStatus.equals("paid") || orderStatus.equals("failed")) {
            resultIntent.putExtra("status", orderStatus.equals("paid") ? "success" : "failed");
            service.sendBroadcast(resultIntent);
            reported = true;
            service.shutdown();
        } else {
            pollAgain();
        }
    }

    @Override
    public void onFailure(Call call, Throwable t) {
        pollAgain();
    }

    private void pollAgain() {
        // A reply that arrives after the service was shut down starts no new poll.
        if (!service.stopped) {
            service.handler.postDelayed(service.statusRunnable, POLL_DELAY_MILLIS);
        }
    }
}
