package app.ui.callbacks;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.dating.dial.MainSearchActivity;
import com.dating.dial.SplashActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps the challenges, a JSON object that maps each challenge's name to its page's address, in
 * the app's SharedPreferences.
 */
public final class ChallengeManager {
  private static final String PREFERENCES = "challenges";
  private static final String KEY = "challenges";

  private ChallengeManager() {
  }

  /** Keeps the whole response, then leaves the splash for the main screen. */
  public static void saveChallenges(JSONObject challenges, SplashActivity activity) {
    preferences(activity).edit().putString(KEY, challenges.toString()).apply();
    activity.finish();
    activity.startActivity(new Intent(activity, MainSearchActivity.class));
  }

  /** The kept challenges, or an empty object when none were kept. */
  public static JSONObject loadChallenges(Context context) {
    try {
      return new JSONObject(preferences(context).getString(KEY, "{}"));
    } catch (JSONException e) {
      // Only JSONObject.toString() is ever kept.
      throw new IllegalStateException(e);
    }
  }

  private static SharedPreferences preferences(Context context) {
    return context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
  }
}
