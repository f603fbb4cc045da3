/*
 * On a Volley request error, shows a MessageDialogFragment built from the no_internet title,
 * message and button strings. Its positive button goes through SplashDialogListener to
 * MainSearchActivity.
 */
package app.ui.callbacks;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import com.dating.dial.MessageDialogFragment;
import com.dating.dial.R;
import com.dating.dial.SplashActivity;

/**
 * Listener for error callback
 */
public final class SplashErrorListener implements Response.ErrorListener {
  public final SplashActivity activity;

  public SplashErrorListener(SplashActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onErrorResponse(VolleyError volleyError) {
    // A new SplashDialogListener is made for each error, so each dialog holds its own reference to
    // the activity.
    MessageDialogFragment.newInstance(activity.getString(R.string.no_internet_title),
            activity.getString(R.string.no_internet_message),
            activity.getString(R.string.no_internet_button),
            new SplashDialogListener(activity))
            .show(activity.getSupportFragmentManager(), "dialog_tag");
  }
}
