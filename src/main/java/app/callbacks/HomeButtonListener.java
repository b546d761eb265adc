/*
 * Click listener shared by home-screen buttons, where the constructor's mode picks the screen: 0
 * starts the add-money activity and every other value starts the debit request activity, each
 * started from the stored home activity.
 */
package app.callbacks;

import android.content.Intent;
import android.view.View;

import com.zalrano.capitalboosts.AddMoneyActivity;
import com.zalrano.capitalboosts.DebitRequestActivity;
import com.zalrano.capitalboosts.HomeActivity;

public final class HomeButtonListener implements View.OnClickListener {
    public final int mode;
    public final HomeActivity activity;

    public HomeButtonListener(HomeActivity homeActivity, int mode) {
        this.mode = mode;
        this.activity = homeActivity;
    }

    @Override
    public final void onClick(View view) {
        // Any mode other than 0, not only 1, falls through to the debit request screen.
        switch (this.mode) {
            case 0:
                this.activity.startActivity(new Intent(this.activity.getApplicationContext(), AddMoneyActivity.class));
                return;
            default:
                this.activity.startActivity(new Intent(this.activity.getApplicationContext(), DebitRequestActivity.class));
                return;
        }
    }
}
