package com.belvalix.mobile.module.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProviderOperation;
import android.provider.ContactsContract;
import android.webkit.WebView;
import android.widget.TextView;

import com.belvalix.cloud.CloudServer;
import com.belvalix.mobile.AppHost;
import com.belvalix.mobile.AppUser;
import com.belvalix.mobile.DeviceStandIn;
import com.belvalix.mobile.libcommon.model.SharedPreferencesModel;
import com.belvalix.mobile.libcommon.model.config.SettingModel;
import com.belvalix.mobile.libcommon.view.CountryPickActivity;
import com.belvalix.mobile.libcommon.view.SimpleWebActivity;
import com.belvalix.mobile.libcommon.wrapper.struct.CallVideoModeWrap;
import com.belvalix.mobile.module.app.MyApplication;
import com.belvalix.mobile.module.main.view.LoginActivity;
import com.belvalix.mobile.module.media.view.CallActivity;
import com.belvalix.mobile.module.setting.view.DateTimePickerActivity;
import com.belvalix.mobile.module.setting.view.FeedbackActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

/**
 * The web pages of the Me tab and the calls they make to the app through their JavaScript bridge,
 * each from the launcher against the stand-in cloud; each test is a fresh process (see
 * StartJobsTest). The stand-in serves no pages, so a test makes the page's bridge calls itself.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class WebPagesJobsTest {
    @Rule
    public final AppUser user = new AppUser();
    private AppHost host;

    @Before
    public void setUp() {
        host = user.host;
    }

    @Test
    @Config(instrumentedPackages = "process.me_pages")
    public void theMeTabsRowsOpenTheirPages() {
        // Both flags are set so the subscription and payments rows appear on the Me tab.
        user.account.showSubscription = true;
        user.account.showPayment = true;
        user.logInToMain();
        host.click(host.app.getString(R.string.me));
        int[] rows = {R.id.ll_user, R.id.mv_family_members, R.id.mv_log, R.id.mv_subscription,
                R.id.mv_payments, R.id.mv_help};
        String[] pages = {"Personal", "FamilyMember", "Alarm", "Subscription", "OrderList", "Help"};
        for (int i = 0; i < rows.length; i++) {
            host.click(rows[i]);
            user.waitForScreen(SimpleWebActivity.class);
            String url = user.pageUrl();
            assertTrue(url, url.startsWith("https://" + host.cloud.getAddress() + "/smartplus/" + pages[i] + ".html?"));
            assertTrue(url, url.contains("TOKEN="));
            host.pressBack();
        }
    }

    @Test
    @Config(instrumentedPackages = "process.feedback")
    public void feedbackWithoutContentIsRefusedAndWithContentSent() throws Exception {
        openFamilyMembers();
        // The page passes an empty argument when opening the feedback screen.
        user.pageCalls(page -> page.goToFeedbackView(""));
        user.waitForScreen(FeedbackActivity.class);
        host.click(R.id.tv_submit);
        user.waitForText(R.string.feedback_content_null);
        assertTrue(user.account.feedback.isEmpty());

        host.type(R.id.et_content, "The door opens late");
        host.type(R.id.et_email, "alice@example.com");
        user.tapAgain(R.id.tv_submit);
        user.waitForText(R.string.feedback_succeeded);
        assertEquals("The door opens late", user.account.feedback.get(0).get("content"));
    }

    @Test
    @Config(instrumentedPackages = "process.country_code")
    public void thePagesCountryCodeIsPickedInTheApp() throws Exception {
        openFamilyMembers();
        // "undefined" is passed as a page's script would pass it. Picking Albania returns to the
        // page and runs setCountryCode with "355".
        user.pageCalls(page -> page.goToCountryCodeView("undefined"));
        user.waitForScreen(CountryPickActivity.class);
        host.click("Albania");
        user.waitForScreen(SimpleWebActivity.class);
        assertEquals("javascript:setCountryCode(\"355\")",
                shadowOf(user.find(WebView.class)).getLastEvaluatedJavascript());
    }

    @Test
    @Config(instrumentedPackages = "process.page_dialog")
    public void thePagesDialogButtonRunsThePagesAction() throws Exception {
        openFamilyMembers();
        // The button array gives the label, the page function and its argument, so tapping
        // "Remove" must run removeMember("42").
        user.pageCalls(page -> page.showAppDialog("Family", "Remove Bob?",
                new String[]{"Remove", "removeMember", "42"}, null));
        host.click("Remove");
        assertEquals("javascript:removeMember(\"42\")",
                shadowOf(user.find(WebView.class)).getLastEvaluatedJavascript());
    }

    @Test
    @Config(instrumentedPackages = "process.set_contact")
    public void thePagesNumbersGoToTheContactsOnlyWithPermission() throws Exception {
        openFamilyMembers();
        String[] numbers = {"6001234567"};
        user.pageCalls(page -> page.setContact(numbers));
        // With permission denied, no contact is written; after a second call with permission
        // granted, a write holds the number.
        host.answerPermissions(false);
        assertTrue(contactOperations().isEmpty());

        user.pageCalls(page -> page.setContact(numbers));
        host.answerPermissions(true);
        user.waitForText(R.string.adding_succeeded);
        assertTrue(contactOperations().toString(), contactOperations().toString().contains("6001234567"));
    }

    @Test
    @Config(instrumentedPackages = "process.sign_out")
    public void thePageSignsOut() throws Exception {
        openFamilyMembers();
        // The page's sign-out returns to the login screen and clears the stored login flag.
        user.pageCalls(page -> page.signOut("1"));
        user.waitForScreen(LoginActivity.class);
        assertFalse(SharedPreferencesModel.getInstance().getIsLogin());
    }

    @Test
    @Config(instrumentedPackages = "process.set_call_type")
    public void thePagesCallTypeIsKept() throws Exception {
        openFamilyMembers();
        // The page's call type is kept in the stored settings as callTypePersonal.
        user.pageCalls(page -> page.setCallType(2));
        assertEquals(2, SettingModel.getInstance().getData().callTypePersonal);
    }

    @Test
    @Config(instrumentedPackages = "process.page_make_call")
    public void thePageCallsADeviceOfTheAccount() throws Exception {
        CloudServer.Device frontDoor = user.account.devices.get(0);
        openFamilyMembers();
        // The page's call goes to the device's SIP number as video with audio, and the call screen
        // shows the name passed.
        user.pageCalls(page -> page.makeCall(frontDoor.sip, "Front door"));
        user.waitForScreen(CallActivity.class);
        user.waitForTexts("Front door");
        DeviceStandIn.Call call = DeviceStandIn.calls().get(0);
        assertEquals(frontDoor.sip, call.number);
        assertEquals(CallVideoModeWrap.CALL_VIDEO_MODE_VIDEO_WITH_AUDIO, call.videoMode);
    }

    @Test
    @Config(instrumentedPackages = "process.weekly_days_cancelled")
    public void repeatDaysChangedThenCancelledStayAsTheyWere() throws Exception {
        openFamilyMembers();
        // Repeat days "1;3" start as Mon,Wed. Tapping Wednesday and cancelling must discard the
        // change, so confirming the reopened dialog keeps Mon,Wed.
        user.pageCalls(page -> page.goToTimeSelectView("08:00:00", "09:00:00", "2", "1;3"));
        user.waitForScreen(DateTimePickerActivity.class);
        host.click(R.id.ll_repeat_day);
        host.click("Wednesday");
        host.click(host.app.getString(R.string.cancel));
        user.tapAgain(R.id.ll_repeat_day);
        host.click(host.app.getString(R.string.dialog_ok));
        assertEquals("Mon,Wed", ((TextView) host.screen().findViewById(R.id.tv_repeat_day_value)).getText().toString());
    }

    /**
     * Logs in and opens the family-members page, the page every bridge test uses.
     */
    private void openFamilyMembers() {
        user.logInToMain();
        host.click(host.app.getString(R.string.me));
        host.click(R.id.mv_family_members);
        user.waitForScreen(SimpleWebActivity.class);
    }

    /**
     * Returns the operations Robolectric recorded for the contacts authority, so contact writes
     * can be checked without a real provider.
     */
    private List<ContentProviderOperation> contactOperations() {
        return shadowOf(host.app.getContentResolver()).getContentProviderOperations(ContactsContract.AUTHORITY);
    }
}
