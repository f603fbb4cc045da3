package com.dating.dial;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import app.ui.callbacks.SplashErrorListener;
import app.ui.callbacks.SplashResponseListener;

import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;

/**
 * The launcher: asks the server for the challenges. SplashResponseListener saves them and opens
 * the main screen; SplashErrorListener shows the "no internet" dialog.
 */
public final class SplashActivity extends FragmentActivity {
  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Volley.newRequestQueue(this).add(new JsonObjectRequest(getString(R.string.challenges_url), null,
        new SplashResponseListener(this), new SplashErrorListener(this)));
  }
}
