/*
 * TimerTask whose every run posts a UiRunnable, built from the value 23 and this task, onto the
 * home activity's UI thread.
 */
package app.callbacks;

import com.zalrano.capitalboosts.HomeActivity;

import java.util.TimerTask;

import runnables.UiRunnable;

public final class HomeRefreshTask extends TimerTask {
    public final HomeActivity activity;

    public HomeRefreshTask(HomeActivity homeActivity) {
        this.activity = homeActivity;
    }

    @Override
    public final void run() {
        this.activity.runOnUiThread(new UiRunnable(23, this));
    }
}
