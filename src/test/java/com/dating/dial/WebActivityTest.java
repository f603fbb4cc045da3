/*
 * Checks WebActivity through the clients it installs. Each test opens the activity on a fixed
 * address, takes the WebView by its id and the chrome client from it, and then calls the client's
 * methods directly, as a page would. The tests cover loading and links, showing and hiding a
 * full-screen view, handing a picked or cancelled image to the page's callback, and the case where
 * no app can open the picker.
 */
package com.dating.dial;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WebActivityTest {
  private static final String URL = "http://localhost:8765/speed";

  private WebActivity web;
  private WebView webView;
  private WebChromeClient chrome;

  @Before public void open() {
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebActivity.class);
    web = Robolectric.buildActivity(WebActivity.class, intent.putExtra("url", URL)).setup().get();
    webView = web.findViewById(R.id.web_view);
    chrome = webView.getWebChromeClient();
  }

  @Test public void loadsTheUrlAndFollowsLinksInTheSameWebView() {
    assertEquals(URL, shadowOf(webView).getLastLoadedUrl());

    // Returning true means the client handled the link itself. The shadow's last loaded address
    // shows that it loaded the link in the same WebView.
    assertTrue(webView.getWebViewClient().shouldOverrideUrlLoading(webView, URL + "/next"));
    assertEquals(URL + "/next", shadowOf(webView).getLastLoadedUrl());
  }

  @Test public void aFullScreenViewTakesTheFrameUntilItIsHidden() {
    FrameLayout frame = web.findViewById(R.id.frame);
    View video = new View(web);

    chrome.onShowCustomView(video, () -> { });
    assertEquals(View.INVISIBLE, webView.getVisibility());
    assertEquals(View.VISIBLE, frame.getVisibility());
    assertSame(video, frame.getChildAt(0));

    chrome.onHideCustomView();
    assertEquals(View.VISIBLE, webView.getVisibility());
    assertEquals(View.GONE, frame.getVisibility());

    // Showing the view a second time still leaves one child, so the frame does not stack views
    // across show calls.
    chrome.onShowCustomView(video, () -> { });
    assertEquals(1, frame.getChildCount());
  }

  @Test public void aFileInputOpensAnImageChooserWhosePickReachesThePage() {
    List<Uri[]> first = new ArrayList<>();
    List<Uri[]> second = new ArrayList<>();
    assertTrue(chrome.onShowFileChooser(webView, first::add, new Params()));
    // Opening a second chooser while one is pending hands the first callback a single null, as the
    // next two checks expect.
    assertTrue(chrome.onShowFileChooser(webView, second::add, new Params()));
    assertEquals(1, first.size());
    assertNull(first.get(0));

    // The first call returns the first chooser's intent, which is dropped. The second returns the
    // intent for the callback that is still pending.
    shadowOf(web).getNextStartedActivityForResult();
    IntentForResult chooser = shadowOf(web).getNextStartedActivityForResult();
    assertEquals("image/*", chooser.intent.getType());
    assertEquals(WebActivity.getFilePickerCode(web), chooser.requestCode);
    Uri image = Uri.parse("content://images/1");
    // An OK result with data reaches onActivityResult, which wraps the Uri in a one-element array
    // and then clears the callback.
    shadowOf(web).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().setData(image));
    assertArrayEquals(new Uri[] {image}, second.get(0));
    assertNull(WebActivity.getFilePathCallback(web));

    List<Uri[]> cancelled = new ArrayList<>();
    chrome.onShowFileChooser(webView, cancelled::add, new Params());
    // A cancelled result with no data gives the pending callback exactly one null.
    shadowOf(web).receiveResult(chooser.intent, Activity.RESULT_CANCELED, null);
    assertEquals(1, cancelled.size());
    assertNull(cancelled.get(0));
  }

  @Test public void withNoChooserAppItSaysSoAndKeepsNoCallback() {
    // With activity checking on, Robolectric fails any start whose intent no installed activity
    // handles, which is how the no-picker case comes about.
    shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
    List<Uri[]> values = new ArrayList<>();

    assertFalse(chrome.onShowFileChooser(webView, values::add, new Params()));
    assertEquals("Cant Open File Chooser", ShadowToast.getTextOfLatestToast());
    assertNull(WebActivity.getFilePathCallback(web));
    assertTrue(values.isEmpty());
  }

  /** What a page's file input asks for. */
  private static final class Params extends WebChromeClient.FileChooserParams {
    @Override public int getMode() {
      return MODE_OPEN;
    }

    @Override public String[] getAcceptTypes() {
      return new String[0];
    }

    @Override public boolean isCaptureEnabled() {
      return false;
    }

    @Override public CharSequence getTitle() {
      return null;
    }

    @Override public String getFilenameHint() {
      return null;
    }

    /**
     * Fixed answers describe a single-file input with no accepted types and no capture.
     * createIntent is the only method here that builds an intent.
     */
    @Override public Intent createIntent() {
      return new Intent(Intent.ACTION_GET_CONTENT).addCategory(Intent.CATEGORY_OPENABLE);
    }
  }
}
