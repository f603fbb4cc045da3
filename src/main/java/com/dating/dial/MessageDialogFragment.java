/*
 * Builds an AlertDialog from a title, a message and a button text kept in the fragment's
 * arguments, and sends the positive click to a listener given to newInstance. newInstance is the
 * one place that sets both the arguments and the listener.
 */
package com.dating.dial;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

/** A dialog with a title, a message and one positive button that calls its listener. */
public final class MessageDialogFragment extends DialogFragment {
  /** Told when the positive button is clicked. */
  public interface Listener {
    void onClickPositive();
  }

  private static final String TITLE = "title";
  private static final String MESSAGE = "message";
  private static final String POSITIVE = "positive";

  private Listener listener;

  public static MessageDialogFragment newInstance(String title, String message, String positive,
      Listener listener) {
    Bundle arguments = new Bundle();
    arguments.putString(TITLE, title);
    arguments.putString(MESSAGE, message);
    arguments.putString(POSITIVE, positive);
    MessageDialogFragment dialog = new MessageDialogFragment();
    dialog.setArguments(arguments);
    dialog.listener = listener;
    return dialog;
  }

  /**
   * Reads the three strings back from the arguments Bundle. The click lambda calls whichever
   * listener newInstance stored.
   */
  @Override public Dialog onCreateDialog(Bundle savedInstanceState) {
    Bundle arguments = getArguments();
    return new AlertDialog.Builder(getActivity())
        .setTitle(arguments.getString(TITLE))
        .setMessage(arguments.getString(MESSAGE))
        .setPositiveButton(arguments.getString(POSITIVE), (d, which) -> listener.onClickPositive())
        .create();
  }
}
