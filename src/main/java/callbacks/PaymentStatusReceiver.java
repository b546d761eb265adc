package callbacks;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.zalrano.capitalboosts.UpiPaymentActivity;

/**
 * The payment screen's receiver (kind 2) of the status service's ACTION_STATUS_RESULT broadcast:
 * tells the user how the payment ended and closes the screen.
 */
public final class PaymentStatusReceiver extends BroadcastReceiver {
    public final int kind;
    public final UpiPaymentActivity activity;

    public PaymentStatusReceiver(int kind, UpiPaymentActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String status = intent.getStringExtra("status");
        String message = "success".equals(status) ? "Payment successful" : "Payment failed";
        Toast.makeText(activity.getApplicationContext(), message, Toast.LENGTH_SHORT).show();
        activity.finish();
    }
}
