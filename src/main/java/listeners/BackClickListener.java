package listeners;

import android.app.Activity;
import android.view.View;

/**
 * A screen's back button: does what that screen's back does. Kinds 10 to 16 name the screens (how
 * to play, my bids, notifications, results, select game, starline, passbook).
 */
public final class BackClickListener implements View.OnClickListener {
    public final int kind;
    public final Activity activity;

    public BackClickListener(int kind, Activity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }
}
