/*
 * Starts the app through the package manager's launch intent and checks that the main activity
 * loads the start page into its web view. It then asks that web view's client for the same page
 * and checks that it returns an HTML response containing the app's heading.
 */
package uk.co.velverel.theemployeeapp;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import java.lang.reflect.Proxy;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest
{
	@Test
	public void launcherOpensTheStartPageFromConfig() throws Exception
	{
		Context context = RuntimeEnvironment.getApplication();
		// Resolving the launch intent from the package, rather than building one by hand, makes
		// the next assert also check which activity the manifest starts.
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
		MainActivity activity = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
		// Idling the main looper runs any work posted during setup, so a deferred page load has
		// happened before the URL is read.
		shadowOf(Looper.getMainLooper()).idle();

		// The web view is taken as the first child of the content frame, which relies on the
		// activity setting it as its content view.
		WebView webView = (WebView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
		String url = shadowOf(webView).getLastLoadedUrl();
		System.out.println("Start page: " + url);
		assertEquals("https://localhost/index.html", url);

		// The web view asks its client for each page; only getUrl is called on the request.
		WebResourceRequest request = (WebResourceRequest) Proxy.newProxyInstance(getClass().getClassLoader(),
				new Class<?>[] {WebResourceRequest.class}, (proxy, method, args) -> Uri.parse(url));
		// The proxy returns the parsed Uri for every method, so a call to any method with another
		// return type would fail with a ClassCastException.
		WebResourceResponse page = shadowOf(webView).getWebViewClient().shouldInterceptRequest(webView, request);
		assertEquals("text/html", page.getMimeType());
		// The whole body is read and decoded as UTF-8 before searching for the heading.
		assertTrue(new String(page.getData().readAllBytes(), UTF_8).contains("<h1>The Employee App</h1>"));
	}
}
