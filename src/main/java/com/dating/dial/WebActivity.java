/*
 * Loads one page in a WebView whose view client and chrome client are both given this activity,
 * and carries the page's file-input requests through an activity result. The chrome client can
 * store the page's callback with setFilePathCallback and start a picker under getFilePickerCode.
 * onActivityResult then hands the result to that callback once and clears it. The static accessors
 * take the activity as an argument, so classes outside it can reach these fields.
 */
package com.dating.dial;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import app.ui.callbacks.ResourceIds;
import app.ui.callbacks.WebActivityChromeClient;
import app.ui.callbacks.WebActivityViewClient;

/** Shows the page at the extra "url", with full-screen views and an image chooser. */
public final class WebActivity extends Activity {
  private final SparseArray<View> views = new SparseArray<>();
  private final int filePickerCode = 1;
  private ValueCallback<Uri[]> filePathCallback;

  public static ValueCallback<Uri[]> getFilePathCallback(WebActivity activity) {
    return activity.filePathCallback;
  }

  public static void setFilePathCallback(WebActivity activity, ValueCallback<Uri[]> callback) {
    activity.filePathCallback = callback;
  }

  public static int getFilePickerCode(WebActivity activity) {
    return activity.filePickerCode;
  }

  /** The view with this id, looked up once and then kept. */
  public View findCachedView(int id) {
    View view = views.get(id);
    // When the lookup finds nothing, null is stored, and the next call reads that as a miss and
    // looks the view up again.
    if (view == null) {
      view = findViewById(id);
      views.put(id, view);
    }
    return view;
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_web);
    WebView webView = (WebView) findCachedView(ResourceIds.web_view);
    webView.setWebViewClient(new WebActivityViewClient(this));
    webView.setWebChromeClient(new WebActivityChromeClient(this));
    webView.loadUrl(getIntent().getStringExtra("url"));
  }

  /** Hands the chooser's image, or null when it was cancelled, to the page. */
  @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (requestCode != filePickerCode || filePathCallback == null) {
      return;
    }
    // A cancelled pick, or an OK result with no intent or no data, reaches the page as null rather
    // than as an empty array.
    Uri picked = resultCode == RESULT_OK && data != null ? data.getData() : null;
    filePathCallback.onReceiveValue(picked == null ? null : new Uri[] {picked});
    filePathCallback = null;
  }
}
