/*
 * Launches WebPageActivity with a fixed URL in its intent extra and checks the result through
 * Robolectric's WebView shadow. Each test gets a freshly set-up activity from launch(). The tests
 * cover four things: the loaded URL, the title passed on from the chrome client, the mixed-content
 * mode, and how the back button and the finish view follow the WebView's history.
 */
package amap.poi.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import com.blessing.calendar.R;

import core.security.strings.StringDecoder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class WebPageActivityTest {
    private static final String URL = "https://example.com/a";

    private static WebPageActivity launch() {
        // The extra's key comes from StringDecoder.decode, so the load check passes only if the
        // activity reads its URL under that same decoded key.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebPageActivity.class)
                .putExtra(StringDecoder.decode(""), URL);
        return Robolectric.buildActivity(WebPageActivity.class, intent).setup().get();
    }

    @Test
    public void loadsTheUrlOfItsExtraAndShowsThePageTitle() {
        WebPageActivity activity = launch();
        WebView web = activity.findViewById(R.id.view_XWebView);
        assertEquals(URL, shadowOf(web).getLastLoadedUrl());

        // Robolectric's WebView loads no page, so the title callback of the client the activity
        // registered is invoked by hand.
        shadowOf(web).getWebChromeClient().onReceivedTitle(web, "Forecast");
        assertEquals("Forecast", ((TextView) activity.findViewById(R.id.view_Title)).getText().toString());
    }

    /** A secure page's plain-text scripts and frames are blocked (images still load, as in a browser). */
    @Test
    public void theBrowserLoadsNoPlainTextScriptIntoASecurePage() {
        WebView web = launch().findViewById(R.id.view_XWebView);
        assertEquals(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE, web.getSettings().getMixedContentMode());
    }

    @Test
    public void backGoesBackThroughHistoryThenFinishes() {
        WebPageActivity activity = launch();
        WebView web = activity.findViewById(R.id.view_XWebView);
        ShadowWebView shadow = shadowOf(web);
        View finish = activity.findViewById(R.id.view_Finish);
        // With no history yet, the finish view starts hidden.
        assertEquals(View.GONE, finish.getVisibility());

        // Two history entries give the shadow one step to go back; onPageFinished is then called
        // by hand so the activity looks at the history again and shows the finish view.
        shadow.pushEntryToHistory(URL);
        shadow.pushEntryToHistory(URL + "/b");
        shadow.getWebViewClient().onPageFinished(web, URL + "/b");
        assertEquals(View.VISIBLE, finish.getVisibility());

        // The first click only calls goBack, because the history can still go back; after that
        // single step it cannot go back further, so the second click finishes the activity.
        activity.findViewById(R.id.view_Back).performClick();
        assertEquals(1, shadow.getGoBackInvocations());
        assertFalse(activity.isFinishing());
        activity.findViewById(R.id.view_Back).performClick();
        assertTrue(activity.isFinishing());
    }
}
