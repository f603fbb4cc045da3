/*
 * Drives MainSearchActivity the way the splash opens it. Each test lets the splash ask for the
 * main screen, then builds that screen from the splash's started intent. One test saves two
 * challenges and taps one; the other takes the offline path with nothing saved.
 */
package com.dating.dial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import app.ui.callbacks.ChallengeManager;
import app.ui.callbacks.SplashDialogListener;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainSearchActivityTest {
  // Not created, so it sends no request: it only hands its intent on, as the splash does.
  private final SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).get();

  private MainSearchActivity openFromSplash() {
    // Takes the intent that saveChallenges or the dialog listener asked the splash to start, so
    // the main screen gets the same extras.
    Intent intent = shadowOf(splash).getNextStartedActivity();
    return Robolectric.buildActivity(MainSearchActivity.class, intent).setup().get();
  }

  @Test public void listsTheSavedChallengesAndOpensTheTappedOne() throws Exception {
    ChallengeManager.saveChallenges(new JSONObject("{\"Speed date\": \"http://localhost:8765/speed\","
        + " \"Blind date\": \"http://localhost:8765/blind\"}"), splash);
    MainSearchActivity main = openFromSplash();

    ListView list = main.getListView();
    assertEquals(2, list.getCount());
    assertEquals("Speed date", list.getItemAtPosition(0));
    assertEquals("Blind date", list.getItemAtPosition(1));
    // The screen was opened without the NoInternet extra, so it shows no toast.
    assertNull(ShadowToast.getLatestToast());

    shadowOf(list).performItemClick(1);
    Intent web = shadowOf(main).getNextStartedActivity();
    assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
    assertEquals("http://localhost:8765/blind", web.getStringExtra("url"));
  }

  @Test public void openedOfflineWithNothingSavedSaysSoOverAnEmptyList() {
    new SplashDialogListener(splash).onClickPositive();
    MainSearchActivity main = openFromSplash();

    assertEquals(main.getString(R.string.showing_saved), ShadowToast.getTextOfLatestToast());
    // Nothing was saved, so loadChallenges falls back to an empty object and the list is empty.
    assertEquals(0, main.getListView().getCount());
  }
}
