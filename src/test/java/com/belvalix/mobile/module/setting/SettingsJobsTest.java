package com.belvalix.mobile.module.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.webkit.WebView;

import com.belvalix.cloud.CloudServer;
import com.belvalix.mobile.AppHost;
import com.belvalix.mobile.AppUser;
import com.belvalix.mobile.libcommon.model.config.SettingModel;
import com.belvalix.mobile.libcommon.view.SimpleWebActivity;
import com.belvalix.mobile.libcommon.view.commoncomponents.dialog.TimePicker;
import com.belvalix.mobile.module.app.MyApplication;
import com.belvalix.mobile.module.setting.view.AboutActivity;
import com.belvalix.mobile.module.setting.view.AdvancedSettingActivity;
import com.belvalix.mobile.module.setting.view.DateTimePickerActivity;
import com.belvalix.mobile.module.setting.view.ExportLogActivity;
import com.belvalix.mobile.module.setting.view.NotificationSettingsActivity;
import com.belvalix.mobile.module.setting.view.TermsActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;

/**
 * The Me tab's settings jobs, each from the launcher through the app's screens, against the
 * stand-in cloud; each test is a fresh process (see StartJobsTest).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class SettingsJobsTest {
    private AppHost host;
    private AppUser user;
    private CloudServer.Account account;

    @Before
    public void setUp() throws Exception {
        host = new AppHost();
        user = new AppUser(host);
        account = user.account;
    }

    @After
    public void tearDown() {
        host.stop();
    }

    @Test
    @Config(instrumentedPackages = "process.about")
    public void aboutShowsTheAppsVersion() {
        openMe(R.id.mv_about);
        user.waitForScreen(AboutActivity.class);
        user.waitForTexts(host.app.getString(R.string.version) + " 6.0.0.1");
    }

    @Test
    @Config(instrumentedPackages = "process.terms")
    public void termsOpenTheUserAgreementAndThePrivacyPolicy() {
        openMe(R.id.mv_terms_policies);
        user.waitForScreen(TermsActivity.class);
        host.click(R.id.ll_terms_user_agreement);
        user.waitForScreen(SimpleWebActivity.class);
        assertTrue(pageUrl(), pageUrl().contains("/UserAgreement.html"));
        host.click(R.id.iv_navigationbar_left);
        user.waitForScreen(TermsActivity.class);
        host.click(R.id.ll_terms_privacy_policy);
        user.waitForScreen(SimpleWebActivity.class);
        assertTrue(pageUrl(), pageUrl().contains("/PrivacyPolicy.html"));
    }

    @Test
    @Config(instrumentedPackages = "process.clear_cache")
    public void clearingTheCacheEmptiesItAndSaysSo() throws Exception {
        File pictures = new File(host.app.getCacheDir(), "pictures");
        pictures.mkdirs();
        for (int i = 0; i < 2000; i++) {
            Files.write(new File(pictures, "door" + i + ".jpg").toPath(), new byte[64]);
        }
        openMe(R.id.mv_advanced_settings);
        user.waitForScreen(AdvancedSettingActivity.class);
        host.click(R.id.ll_cache_clear);
        host.click(host.app.getString(R.string.dialog_ok));
        user.waitForText(R.string.cache_clear_success);
        assertEquals(0, host.app.getCacheDir().list().length);
    }

    @Test
    @Config(instrumentedPackages = "process.export_log")
    public void theChosenLogLevelIsSaved() {
        openMe(R.id.mv_advanced_settings);
        host.click(R.id.ll_export_log);
        user.waitForScreen(ExportLogActivity.class);
        host.click(R.id.ll_log_level);
        host.click("5");
        host.click(host.app.getString(R.string.dialog_ok));
        host.click(R.id.ll_save);
        user.waitForText(R.string.saving_succeeded);
        assertEquals(5, SettingModel.getInstance().getLogLevel());
    }

    @Test
    @Config(instrumentedPackages = "process.dnd")
    public void doNotDisturbIsTurnedOnAndScheduledTwice() throws Exception {
        openMe(R.id.mv_notification_settings);
        user.waitForScreen(NotificationSettingsActivity.class);
        host.click(R.id.tb_dnd);
        user.waitForText(R.string.saving_succeeded);
        assertTrue(account.dndEnabled);

        schedule(21, 15, 23, 45);
        assertEquals("21:15-23:45", account.dndStart + "-" + account.dndEnd);
        user.waitForTexts("09:15 PM ~ 11:45 PM");

        schedule(22, 0, 6, 30);
        assertEquals("22:00-06:30", account.dndStart + "-" + account.dndEnd);
        user.waitForTexts("10:00 PM ~ " + host.app.getString(R.string.next_day) + " 06:30 AM");
    }

    /** The schedule row, the start and end times picked on the wheels, then submitted. */
    private void schedule(int startHour, int startMinute, int endHour, int endMinute)
            throws InterruptedException {
        user.tapAgain(R.id.ll_time_schedule);
        user.waitForScreen(DateTimePickerActivity.class);
        host.click(R.id.ll_start_time);
        turnWheels(startHour, startMinute);
        host.click(R.id.ll_end_time);
        turnWheels(endHour, endMinute);
        host.click(R.id.tv_submit);
        user.waitForScreen(NotificationSettingsActivity.class);
        user.waitForText(R.string.saving_succeeded);
    }

    /** The user turns the wheels of the shown time dialog (12-hour format) and confirms. */
    private void turnWheels(int hourOfDay, int minute) {
        TimePicker picker = ShadowDialog.getLatestDialog().findViewById(R.id.tp_dialog_time);
        com.shawnlin.numberpicker.NumberPicker hour = picker.findViewById(R.id.np_hour_picker);
        com.shawnlin.numberpicker.NumberPicker minutes = picker.findViewById(R.id.np_minute_picker);
        com.shawnlin.numberpicker.NumberPicker amPm = picker.findViewById(R.id.np_apm_picker);
        hour.setValue(hourOfDay % 12 == 0 ? 12 : hourOfDay % 12);
        minutes.setValue(minute);
        amPm.setValue(hourOfDay < 12 ? 0 : 1);
        host.click(host.app.getString(R.string.confirm));
    }

    private void openMe(int row) {
        user.logInToMain();
        host.click(host.app.getString(R.string.me));
        host.click(row);
    }

    private String pageUrl() {
        WebView web = user.find(WebView.class);
        return org.robolectric.Shadows.shadowOf(web).getLastLoadedUrl();
    }
}
