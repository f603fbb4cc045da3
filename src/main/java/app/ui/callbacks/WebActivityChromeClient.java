/*
 * Swaps WebActivity's web view for a frame when page content asks for a custom full-screen view,
 * and swaps back when that view is hidden. It also serves page file inputs by launching an image
 * chooser. The pending file callback is stored on the activity through WebActivity's static
 * accessors, so it outlives this call while the chooser runs under the code from
 * getFilePickerCode.
 */
package app.ui.callbacks;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.dating.dial.WebActivity;

public final class WebActivityChromeClient extends WebChromeClient {
  public final WebActivity activity;

  public WebActivityChromeClient(WebActivity activity) {
    this.activity = activity;
  }

  @Override public void onShowCustomView(View view,
      WebChromeClient.CustomViewCallback customViewCallback) {
    super.onShowCustomView(view, customViewCallback);
    // INVISIBLE keeps the web view's layout space while the frame becomes visible and takes the
    // page's view as a child.
    activity.findCachedView(ResourceIds.web_view).setVisibility(View.INVISIBLE);
    activity.findCachedView(ResourceIds.frame).setVisibility(View.VISIBLE);
    ((FrameLayout) activity.findCachedView(ResourceIds.frame)).addView(view);
  }

  /**
   * The visibility changes are undone, and the full-screen view leaves the frame.
   */
  @Override public void onHideCustomView() {
    super.onHideCustomView();
    activity.findCachedView(ResourceIds.web_view).setVisibility(View.VISIBLE);
    activity.findCachedView(ResourceIds.frame).setVisibility(View.GONE);
    ((FrameLayout) activity.findCachedView(ResourceIds.frame)).removeAllViews();
  }

  @Override public boolean onShowFileChooser(WebView webView,
      ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
    // Cancel any pending callback before starting a new chooser
    if (WebActivity.getFilePathCallback(activity) != null) {
      WebActivity.getFilePathCallback(activity).onReceiveValue(null);
      WebActivity.setFilePathCallback(activity, null);
    }
    WebActivity.setFilePathCallback(activity, filePathCallback);

    Intent intent = fileChooserParams.createIntent();
    // setType replaces the MIME type of the intent built from the page's parameters, so only
    // images are offered whatever the page asked for.
    intent.setType("image/*");
    try {
      activity.startActivityForResult(intent, WebActivity.getFilePickerCode(activity));
    } catch (ActivityNotFoundException e) {
      WebActivity.setFilePathCallback(activity, null);
      Toast.makeText(activity, "Cant Open File Chooser", Toast.LENGTH_LONG).show();
      return false;
    }

    // True tells the WebView the stored callback will be answered later with the chosen files.
    return true;
  }
}
