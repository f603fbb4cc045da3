/*
 * When the positive button of a MessageDialogFragment is pressed, closes the held SplashActivity
 * and opens MainSearchActivity with the boolean extra NoInternet set to true.
 */
package app.ui.callbacks;

import android.content.Intent;

import com.dating.dial.MainSearchActivity;
import com.dating.dial.MessageDialogFragment;
import com.dating.dial.SplashActivity;

public final class SplashDialogListener implements MessageDialogFragment.Listener {
  public final SplashActivity activity;

  public SplashDialogListener(SplashActivity activity) {
    this.activity = activity;
  }

  @Override public void onClickPositive() {
    Intent i = new Intent(activity, MainSearchActivity.class);
    i.putExtra("NoInternet", true);
    activity.finish();
    activity.startActivity(i);
  }
}
