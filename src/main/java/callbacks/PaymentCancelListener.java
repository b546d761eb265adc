package callbacks;

import android.content.DialogInterface;

import com.zalrano.capitalboosts.UpiPaymentActivity;

/**
 * "Yes" on the cancel-payment dialog: stops the status service and leaves the payment screen.
 */
public final class PaymentCancelListener implements DialogInterface.OnClickListener {
    public final UpiPaymentActivity activity;

    public PaymentCancelListener(UpiPaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        UpiPaymentActivity.stopServiceAndExit(activity);
    }
}
