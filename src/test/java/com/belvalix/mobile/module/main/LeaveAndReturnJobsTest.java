/*
 * Two tests take the user out of the app's own flow and check where they end up. One arrives by an
 * incoming browsable view intent; the other presses the system back key twice on the main screen.
 * setUp copies the host from the AppUser rule.
 */
package com.belvalix.mobile.module.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Process;
import android.webkit.WebView;

import com.belvalix.mobile.AppHost;
import com.belvalix.mobile.AppUser;
import com.belvalix.mobile.libcommon.view.SimpleWebActivity;
import com.belvalix.mobile.module.app.MyApplication;
import com.belvalix.mobile.module.main.view.MainActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowProcess;

import java.time.Duration;

/** The user leaves the app and comes back: by the browser's link back, and Back twice to leave. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class LeaveAndReturnJobsTest {
    @Rule
    public final AppUser user = new AppUser();
    private AppHost host;

    @Before
    public void setUp() {
        host = user.host;
    }

    @Test
    @Config(instrumentedPackages = "process.deep_link_back")
    public void theBrowsersLinkBackReturnsToThePageTheUserLeftWithItsAction() {
        // Payments must be shown on the account, or the Me tab has no payments row to open.
        user.account.showPayment = true;
        user.logInToMain();
        host.click(host.app.getString(R.string.me));
        host.click(R.id.mv_payments);
        user.waitForScreen(SimpleWebActivity.class);
        String payments = user.pageUrl();
        // The very activity instance is kept, so the wait below proves the same page returned
        // rather than a new one.
        SimpleWebActivity page = (SimpleWebActivity) host.screen();

        // The intent carries the browsable category, as a link opened from a browser would. Its
        // action "paid" must run as javascript:paid() in the page the user left.
        host.start(new Intent(Intent.ACTION_VIEW, Uri.parse("belvalix://goback?action=paid"))
                .addCategory(Intent.CATEGORY_BROWSABLE));
        host.waitUntil(() -> host.screen() == page, "the payments page back on top");
        assertEquals(payments, user.pageUrl());
        assertEquals("javascript:paid()", shadowOf(user.find(WebView.class)).getLastEvaluatedJavascript());

        // With every screen closed, the same link starts the app afresh and lands on the main
        // screen.
        host.closeAll();
        host.start(new Intent(Intent.ACTION_VIEW, Uri.parse("belvalix://goback?action=paid"))
                .addCategory(Intent.CATEGORY_BROWSABLE));
        user.waitForScreen(MainActivity.class);
    }

    @Test
    @Config(instrumentedPackages = "process.double_back")
    public void backTwiceOnTheMainScreenLeavesTheApp() {
        user.logInToMain();
        // The first back press only shows the press-again tip and keeps the main screen.
        host.pressBack();
        user.waitForText(R.string.exit_after_press_again);
        assertTrue(host.screen() instanceof MainActivity);
        host.pressBack();
        // After 200 ms of clock, the app must have both gone to the launcher's home intent and
        // killed its own process.
        host.letTimePass(Duration.ofMillis(200));
        assertTrue(host.describe(), host.describe().contains("android.intent.category.HOME"));
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }
}
