/*
 * Runs the splash against a real HTTP request, once with ChallengeServer serving a temporary JSON
 * file on port 8765 and once with nothing answering there. Each test creates the splash with
 * setup, which sends the request. It then idles the main looper through AppStart.idleUntil until
 * the answer's effect shows, and checks what was saved, which screen was asked for and which extra
 * that screen's intent carries.
 */
package com.dating.dial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.DialogFragment;

import app.ui.callbacks.ChallengeManager;

import com.sun.net.httpserver.HttpServer;

import java.nio.file.Files;
import java.nio.file.Path;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.ChallengeServer;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
  @Rule public TemporaryFolder folder = new TemporaryFolder();

  @Test public void savesTheFetchedChallengesAndOpensTheMainScreen() throws Exception {
    String challenges = "{\"Speed date\": \"http://localhost:8765/speed\","
        + " \"Blind date\": \"http://localhost:8765/blind\"}";
    Path file = folder.newFile("challenges.json").toPath();
    Files.writeString(file, challenges);
    HttpServer server = ChallengeServer.start(file);
    try {
      SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
      // The response listener runs on the main looper, so the splash finishes only while that
      // looper is being idled.
      AppStart.idleUntil(splash::isFinishing);

      assertTrue(splash.isFinishing());
      // Both sides pass through JSONObject.toString, so any spacing in the file does not matter.
      assertEquals(new JSONObject(challenges).toString(),
          ChallengeManager.loadChallenges(splash).toString());
      Intent next = shadowOf(splash).getNextStartedActivity();
      assertEquals(MainSearchActivity.class.getName(), next.getComponent().getClassName());
      assertFalse(next.hasExtra("NoInternet"));
    } finally {
      // Stopping the server frees port 8765 for later starts and leaves nothing answering there.
      server.stop(0);
    }
  }

  @Test public void withoutTheServerShowsTheDialogThatOpensTheMainScreenOffline() throws Exception {
    SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
    // The dialog fragment is looked up by the tag dialog_tag. Its Dialog exists only after the
    // fragment has been created, which is why both are checked.
    AppStart.idleUntil(() -> dialog(splash) != null && dialog(splash).getDialog() != null);

    AlertDialog dialog = (AlertDialog) dialog(splash).getDialog();
    assertEquals(splash.getString(R.string.no_internet_title), shadowOf(dialog).getTitle());
    assertEquals(splash.getString(R.string.no_internet_message), shadowOf(dialog).getMessage());
    assertEquals(splash.getString(R.string.no_internet_button),
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText());
    assertFalse(splash.isFinishing());

    dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    // AlertDialog hands a button click to a handler on the main looper, so the looper is idled
    // before the listener's effect is checked.
    shadowOf(Looper.getMainLooper()).idle();
    assertTrue(splash.isFinishing());
    Intent next = shadowOf(splash).getNextStartedActivity();
    assertEquals(MainSearchActivity.class.getName(), next.getComponent().getClassName());
    assertTrue(next.getBooleanExtra("NoInternet", false));
  }

  private static DialogFragment dialog(SplashActivity splash) {
    return (DialogFragment) splash.getSupportFragmentManager().findFragmentByTag("dialog_tag");
  }
}
