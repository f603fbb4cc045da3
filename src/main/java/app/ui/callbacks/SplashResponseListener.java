/*
 * On a successful Volley response, hands the whole JSON object and the splash activity to
 * ChallengeManager.saveChallenges; nothing here reads the response itself.
 */
package app.ui.callbacks;

import com.android.volley.Response;

import com.dating.dial.SplashActivity;

import org.json.JSONObject;

/**
 * Listener for response
 */
public final class SplashResponseListener implements Response.Listener<JSONObject> {
  public final SplashActivity activity;

  public SplashResponseListener(SplashActivity activity) {
    this.activity = activity;
  }

  @Override public void onResponse(JSONObject response) {
    ChallengeManager.saveChallenges(response, activity);
  }
}
