package callbacks;

import android.content.DialogInterface;

/**
 * "No" on the cancel-payment dialog: closes the dialog and stays on the payment.
 */
public final class PaymentDismissListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
