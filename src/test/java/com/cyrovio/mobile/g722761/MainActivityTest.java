package com.cyrovio.mobile.g722761;

import static org.junit.Assert.*;

import android.content.pm.PackageInfo;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

  @Test
  public void launchLoadsTheBundledWebApp() throws Exception {
    PackageInfo webView = new PackageInfo(); // the device's, unset on Robolectric
    webView.packageName = "com.google.android.webview";
    webView.versionName = "120.0";
    // Registered before the activity is built, so a WebView package is set during setup.
    ShadowWebView.setCurrentWebViewPackage(webView);
    var app = RuntimeEnvironment.getApplication();
    var launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
    // Null would mean the manifest declares no launcher activity.
    assertNotNull(launch);
    var bridge = Robolectric.buildActivity(MainActivity.class, launch).setup().get().getBridge();
    assertEquals("https://localhost", Shadows.shadowOf(bridge.getWebView()).getLastLoadedUrl());
    // Opening throws IOException if the asset is missing, which fails the test.
    bridge.getContext().getAssets().open("public/index.html").close();
  }
}
