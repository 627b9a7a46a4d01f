/*
 * Checks that each web page screen, when started through its own static starter, loads exactly the
 * URL it was given into its web view, and that the news screen's back button steps through the web
 * view's history before it closes. Each test calls a starter on caller. open then takes the intent
 * that call recorded, checks the class it names and builds the screen from it. lastUrl reads back
 * what the shadow web view was last asked to load.
 */
package com.quavolio.topedu.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.quavolio.topedu.R;
import com.quavolio.topedu.config.UrlConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WebPagesTest {

    /**
     * A bare activity, set up for each test instance, that only serves as the context the starters
     * launch from. Its shadow records the intents they start.
     */
    private Activity caller = Robolectric.buildActivity(Activity.class).setup().get();

    private <T extends Activity> T open(Class<T> screen) {
        // This takes the next recorded intent off the shadow's list, so each start must be matched
        // by exactly one open. It returns null when nothing was started, and the next line then
        // throws.
        Intent intent = shadowOf(caller).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // setup runs the screen through create, start and resume with the recorded intent, so its
        // onCreate reads the extras that the starter put.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static String lastUrl(WebView webView) {
        // The shadow web view fetches nothing; this is only the URL last passed to it for loading.
        return shadowOf(webView).getLastLoadedUrl();
    }

    @Test
    public void chatPageAsksForItsUrl() {
        String url = "https://chat.example/chat/t1/chat.html?mcid=6149&mpid=YOUR_MPID";
        HomeH5MessageActivity.startActivity(caller, url);
        HomeH5MessageActivity page = open(HomeH5MessageActivity.class);
        assertEquals(url, lastUrl(page.mWebView.getWebView()));
    }

    @Test
    public void addressPageAsksForTheCustomersAddresses() {
        String url = "https://interface.learning-app.example/address/?sourceId=12";
        TheGoodsAddressActivity.startActivity(caller, url);
        TheGoodsAddressActivity page = open(TheGoodsAddressActivity.class);
        assertEquals(url, lastUrl(page.mWebView.getWebView()));
    }

    @Test
    public void freeCoursePageAsksForItsUrl() {
        String url = "https://interface.edu-app.example/freeCourse/";
        NewPeopleActivity.startActivity(caller, url);
        NewPeopleActivity page = open(NewPeopleActivity.class);
        assertEquals(url, lastUrl(page.mWebView.getWebView()));
    }

    @Test
    public void newsBackStepsThroughThePageHistoryBeforeClosing() {
        String more = UrlConfig.getInfoMoreBaseUrl();
        NewsMoreActivity.startActivity(caller, "会计专栏", more);
        NewsMoreActivity page = open(NewsMoreActivity.class);
        WebView webView = page.mWebView.getWebView();
        assertEquals(more, lastUrl(webView));
        // the reader opens a news item from the list
        shadowOf(webView).pushEntryToHistory(more);
        shadowOf(webView).pushEntryToHistory(UrlConfig.getInfoDetailsBaseUrl() + "7");

        page.findViewById(R.id.back).performClick();
        assertFalse(page.isFinishing());
        assertEquals(1, shadowOf(webView).getGoBackInvocations());

        // After one step back a single entry is left and the web view can no longer go back, so
        // this press finishes the screen.
        page.findViewById(R.id.back).performClick();
        assertTrue(page.isFinishing());
    }
}
