package com.dating.dial;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.ListActivity;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListAdapter;

import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The app's start, with Robolectric as its host: launches the activity that the manifest marks
 * MAIN/LAUNCHER as a phone's launcher does, lets its request finish, starts each activity that the
 * one before asked for, as the system would, and prints what the screen then shows. Not a test:
 * the README's start command runs it by name.
 */
@RunWith(RobolectricTestRunner.class)
public final class AppStart {
  @Test public void start() throws Exception {
    Application app = RuntimeEnvironment.getApplication();
    Activity activity = launch(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
    Activity splash = activity;
    idleUntil(() -> splash.isFinishing() || ShadowAlertDialog.getLatestAlertDialog() != null);
    for (Intent next; (next = shadowOf(activity).getNextStartedActivity()) != null; ) {
      activity = launch(next);
    }
    AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
    if (dialog != null) {
      System.out.println(shadowOf(dialog).getTitle() + "\n" + shadowOf(dialog).getMessage());
    } else if (activity instanceof ListActivity) {
      ListAdapter challenges = ((ListActivity) activity).getListAdapter();
      System.out.println("Challenges (" + challenges.getCount() + "):");
      for (int i = 0; i < challenges.getCount(); i++) {
        System.out.println("  " + challenges.getItem(i));
      }
    }
  }

  private static Activity launch(Intent intent) throws ClassNotFoundException {
    Class<? extends Activity> type =
        Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
    return Robolectric.buildActivity(type, intent).setup().get();
  }

  /** Idles the main looper, where the request's answer arrives, until done (ten seconds at most). */
  static void idleUntil(BooleanSupplier done) throws InterruptedException {
    long end = System.currentTimeMillis() + 10_000;
    while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
      shadowOf(Looper.getMainLooper()).idle();
      Thread.sleep(20);
    }
  }
}
