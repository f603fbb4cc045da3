/*
 * Reads the saved challenges once in onCreate, lists their names and, on a tap, starts WebActivity
 * with the address saved under the tapped name. The names list and the challenges object are both
 * filled in onCreate, and each list position is an index into names, which is how a click finds
 * its address.
 */
package com.dating.dial;

import android.app.ListActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import app.ui.callbacks.ChallengeManager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

/** Lists the names of the saved challenges; a tap opens the challenge's page in WebActivity. */
public final class MainSearchActivity extends ListActivity {
  private JSONObject challenges;
  private final List<String> names = new ArrayList<>();

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    challenges = ChallengeManager.loadChallenges(this);
    // Keys are added in the JSONObject's iteration order, so row i on screen is names.get(i). An
    // empty object gives an empty list.
    for (Iterator<String> keys = challenges.keys(); keys.hasNext(); ) {
      names.add(keys.next());
    }
    setListAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
    // Set by SplashDialogListener when the challenges could not be fetched.
    if (getIntent().getBooleanExtra("NoInternet", false)) {
      Toast.makeText(this, R.string.showing_saved, Toast.LENGTH_LONG).show();
    }
  }

  @Override protected void onListItemClick(ListView list, View view, int position, long id) {
    startActivity(new Intent(this, WebActivity.class)
        .putExtra("url", challenges.optString(names.get(position))));
  }
}
