/*
 * Robolectric tests of the market tab's WebView. They check that the home URL from preferences is
 * loaded, that intercepted links open WebViewActivity, and that the JavaScript bridge registered
 * as "android" returns the session or sends the user to login. They also check that the error page
 * reloads through startup data when no home URL is stored. market seeds preferences before
 * launching MainActivity, and onBridgeThread calls the bridge off the main thread the way a page's
 * script would.
 */
package com.calnovo.huoyoyo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.calnovo.huoyoyo.feature.activity.LoginActivity;
import com.calnovo.huoyoyo.feature.activity.MainActivity;
import com.calnovo.huoyoyo.feature.activity.MessageActivity;
import com.calnovo.huoyoyo.feature.activity.WebViewActivity;
import com.calnovo.huoyoyo.feature.fragment.MarketFragment;

import org.junit.Test;

/** J12: the market tab's home page, its links, its JS bridge and its reload. */
public class MarketTest extends AppTest {
    /**
     * The stub server serves the home page under h5/.
     */
    private final String home = SERVER.baseUrl() + "h5/index.html";

    private MarketFragment market(String homeUrl) {
        // The home URL is stored and the token removed before launch, because the fragment reads
        // both when it starts; commit makes the write synchronous.
        prefs().edit().putString("home_url", homeUrl).remove("TOKEN").commit();
        return launch(MainActivity.class, new Intent()).findFragment(MarketFragment.class);
    }

    /** Calls the bridge from its own thread, as a WebView does. */
    private static String onBridgeThread(java.util.concurrent.Callable<String> call) throws Exception {
        java.util.concurrent.FutureTask<String> task = new java.util.concurrent.FutureTask<>(call);
        new Thread(task).start();
        // get blocks the test thread until the call finishes, and rethrows any failure wrapped in
        // ExecutionException.
        return task.get();
    }

    @Test
    public void homePageLinksOpenWebViewAndBridgeGivesSessionOrLogin() throws Exception {
        MarketFragment f = market(home);
        WebView web = f.getView().findViewById(R.id.swipe_target);
        assertEquals(home, shadowOf(web).getLastLoadedUrl());

        String link = SERVER.baseUrl() + "h5/old.html";
        // Calling the client's shouldOverrideUrlLoading directly stands in for a tap on a link in
        // the page.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, link);
        Intent page = nextStarted();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(link, page.getStringExtra("url"));
        // The type extra is 1 for pages opened this way; -1 would mean it is missing.
        assertEquals(1, page.getIntExtra("type", -1));
        WebViewActivity opened = launch(WebViewActivity.class, page);
        assertEquals(link, shadowOf((WebView) opened.findViewById(R.id.web_view)).getLastLoadedUrl());

        // The bridge is looked up under the name the page uses, "android".
        MarketFragment.JsInterface js = (MarketFragment.JsInterface) shadowOf(web).getJavascriptInterface("android");
        // While logged out the bridge returns an empty session and also starts LoginActivity.
        assertEquals("", onBridgeThread(js::getUsersession));
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        onBridgeThread(() -> { js.messageListView(); return null; });
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());

        String token = login("13800000001").usersession;
        // After login the same bridge object returns the new session, so the token is read at each
        // call.
        assertEquals(token, onBridgeThread(js::getUsersession));
        onBridgeThread(() -> { js.messageListView(); return null; });
        assertEquals(MessageActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void withoutHomeUrlErrorPageReloadsThroughStartupData() {
        MarketFragment f = market("");
        WebView web = f.getView().findViewById(R.id.swipe_target);
        // With an empty home URL nothing is loaded into the WebView.
        assertNull(shadowOf(web).getLastLoadedUrl());
        ViewGroup pages = (ViewGroup) f.getView();
        View error = null;
        // The error page is taken to be the visible child of the fragment's root; if several are
        // visible, the last one wins.
        for (int i = 0; i < pages.getChildCount(); i++) if (pages.getChildAt(i).getVisibility() == View.VISIBLE) error = pages.getChildAt(i);
        click(error);
        // Tapping the error page fetches startup data, and the home URL from that data ends up
        // loaded.
        waitFor(() -> home.equals(shadowOf(web).getLastLoadedUrl()));
    }
}
