/*
 * Keeps link navigation inside the activity: shouldOverrideUrlLoading loads the URL in the WebView
 * under web_view and returns true, so no other app opens it.
 */
package app.ui.callbacks;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dating.dial.WebActivity;

public final class WebActivityViewClient extends WebViewClient {
  public final WebActivity activity;

  public WebActivityViewClient(WebActivity activity) {
    this.activity = activity;
  }

  @Override public boolean shouldOverrideUrlLoading(WebView webView, String url) {
    ((WebView) activity.findCachedView(ResourceIds.web_view)).loadUrl(url);
    return true;
  }
}
