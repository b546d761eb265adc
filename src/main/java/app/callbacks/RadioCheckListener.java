/*
 * Maps a checked radio button to a code string on one of three activities, chosen by mode. Mode 0
 * sets requestType on CreditRequestActivity and mode 1 does the same on DebitRequestActivity. Any
 * other mode sets gameType on DisplayBidsActivity and reloads its bids. The target is cast
 * according to mode, so a listener whose mode does not match its activity's class throws
 * ClassCastException on the first check.
 */
package app.callbacks;

import android.widget.RadioGroup;

import androidx.appcompat.app.AppCompatActivity;

import com.zalrano.capitalboosts.CreditRequestActivity;
import com.zalrano.capitalboosts.DebitRequestActivity;
import com.zalrano.capitalboosts.DisplayBidsActivity;
import com.zalrano.capitalboosts.R;

public final class RadioCheckListener implements RadioGroup.OnCheckedChangeListener {
    public final int mode;
    public final AppCompatActivity target;

    public RadioCheckListener(AppCompatActivity target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (this.mode) {
            case 0: {
                CreditRequestActivity activity = (CreditRequestActivity) target;
                // paymentType1 to paymentType4 map to "1" to "4" by their own digit. An id not
                // listed here leaves requestType unchanged.
                switch (checkedId) {
                    case R.id.paymentType1:
                        activity.requestType = "1";
                        break;
                    case R.id.paymentType4:
                        activity.requestType = "4";
                        break;
                    case R.id.paymentType2:
                        activity.requestType = "2";
                        break;
                    case R.id.paymentType3:
                        activity.requestType = "3";
                        break;
                }
                break;
            }
            case 1: {
                DebitRequestActivity activity = (DebitRequestActivity) target;
                // Uses the same mapping as the credit screen, so both request screens send the
                // same type codes.
                switch (checkedId) {
                    case R.id.paymentType1:
                        activity.requestType = "1";
                        break;
                    case R.id.paymentType4:
                        activity.requestType = "4";
                        break;
                    case R.id.paymentType2:
                        activity.requestType = "2";
                        break;
                    case R.id.paymentType3:
                        activity.requestType = "3";
                        break;
                }
                break;
            }
            default: {
                DisplayBidsActivity activity = (DisplayBidsActivity) target;
                // single, jodi and patti map to "1", "2" and "3".
                switch (checkedId) {
                    case R.id.single:
                        activity.gameType = "1";
                        break;
                    case R.id.jodi:
                        activity.gameType = "2";
                        break;
                    case R.id.patti:
                        activity.gameType = "3";
                        break;
                }
                // The reload runs on every change. For an id not listed above, it uses the
                // previous gameType.
                activity.loadBids();
            }
        }
    }
}
