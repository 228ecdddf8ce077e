/*
 * Walks each Me-tab setting through the real screens and checks both what the screen says and what
 * user.account or SettingModel now holds. Most tests enter through openMe, which logs in and taps
 * the Me tab and then a row. The do-not-disturb tests go on through schedule and turnWheels, which
 * set the three wheels of the latest time dialog from a 24-hour time. Bluetooth, NFC and system
 * features come from Robolectric shadows, set up before the screen that reads them is opened.
 */
package com.belvalix.mobile.module.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattServerCallback;
import android.bluetooth.BluetoothProfile;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.nfc.NfcAdapter;

import com.belvalix.mobile.AppHost;
import com.belvalix.mobile.AppUser;
import com.belvalix.mobile.libcommon.model.config.SettingModel;
import com.belvalix.mobile.libcommon.utils.AKBleTools;
import com.belvalix.mobile.libcommon.view.SimpleWebActivity;
import com.belvalix.mobile.libcommon.view.commoncomponents.dialog.TimePicker;
import com.belvalix.mobile.module.app.MyApplication;
import com.belvalix.mobile.module.main.view.MainActivity;
import com.belvalix.mobile.module.setting.view.AboutActivity;
import com.belvalix.mobile.module.setting.view.AdvancedSettingActivity;
import com.belvalix.mobile.module.setting.view.AuthorizationActivity;
import com.belvalix.mobile.module.setting.view.CallSettingsActivity;
import com.belvalix.mobile.module.setting.view.DateTimePickerActivity;
import com.belvalix.mobile.module.setting.view.ExportLogActivity;
import com.belvalix.mobile.module.setting.view.FaceRecognitionActivity;
import com.belvalix.mobile.module.setting.view.NotificationSettingsActivity;
import com.belvalix.mobile.module.setting.view.SettingFaceUploadActivity;
import com.belvalix.mobile.module.setting.view.SettingsActivity;
import com.belvalix.mobile.module.setting.view.TermsActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.time.Duration;

/**
 * The Me tab's settings jobs, each from the launcher through the app's screens, against the
 * stand-in cloud; each test is a fresh process (see StartJobsTest).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class SettingsJobsTest {
    @Rule
    public final AppUser user = new AppUser();
    private AppHost host;

    @Before
    public void setUp() {
        host = user.host;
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
        assertTrue(user.pageUrl(), user.pageUrl().contains("/UserAgreement.html"));
        host.click(R.id.iv_navigationbar_left);
        user.waitForScreen(TermsActivity.class);
        host.click(R.id.ll_terms_privacy_policy);
        user.waitForScreen(SimpleWebActivity.class);
        assertTrue(user.pageUrl(), user.pageUrl().contains("/PrivacyPolicy.html"));
    }

    @Test
    @Config(instrumentedPackages = "process.clear_cache")
    public void clearingTheCacheEmptiesItAndSaysSo() throws Exception {
        // Two thousand 64-byte files in a pictures subfolder give the clear a nested, many-file
        // directory to remove.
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
        // The whole cache directory must be empty, not just pictures, so the clear has to remove
        // the subfolder itself too.
        assertEquals(0, host.app.getCacheDir().list().length);
    }

    /**
     * SystemTools is added to the instrumented classes, which a Robolectric shadow such as
     * AppHost.Logcat needs before it can take over a class's methods; the empty-log test below
     * lacks both.
     */
    @Test
    @Config(instrumentedPackages = {"process.export_log", "com.belvalix.mobile.libcommon.utils.SystemTools"},
            shadows = AppHost.Logcat.class)
    public void theChosenLogLevelIsSavedAndTheLogUploaded() {
        openMe(R.id.mv_advanced_settings);
        host.click(R.id.ll_export_log);
        user.waitForScreen(ExportLogActivity.class);
        host.click(R.id.ll_log_level);
        // Picks the level by the text of its list item, then confirms; the saved value is read
        // back from SettingModel below.
        host.click("5");
        host.click(host.app.getString(R.string.dialog_ok));
        host.click(R.id.ll_save);
        user.waitForText(R.string.saving_succeeded);
        assertEquals(5, SettingModel.getInstance().getLogLevel());

        host.click(R.id.ll_upload);
        user.waitForText(R.string.upload_success);
        // the log, then the app's own log file
        host.waitUntil(() -> user.account.uploadedLogs.size() == 2, "two logs on the cloud");
    }

    @Test
    @Config(instrumentedPackages = "process.dnd")
    public void doNotDisturbIsTurnedOnAndScheduledTwice() throws Exception {
        openMe(R.id.mv_notification_settings);
        user.waitForScreen(NotificationSettingsActivity.class);
        // One tap on the toggle is saved at once, as the success toast and the account flag show.
        host.click(R.id.tb_dnd);
        user.waitForText(R.string.saving_succeeded);
        assertTrue(user.account.dndEnabled);

        // turnWheels(21, 15) sets hour 9, minute 15 and the PM wheel, which the app stores as
        // 21:15 and shows as 09:15 PM.
        schedule(21, 15, 23, 45);
        assertEquals("21:15-23:45", user.account.dndStart + "-" + user.account.dndEnd);
        user.waitForTexts("09:15 PM ~ 11:45 PM");

        // The end comes before the start: the stored pair stays 22:00-06:30 while the label marks
        // the end with the next-day string.
        schedule(22, 0, 6, 30);
        assertEquals("22:00-06:30", user.account.dndStart + "-" + user.account.dndEnd);
        user.waitForTexts("10:00 PM ~ " + host.app.getString(R.string.next_day) + " 06:30 AM");
    }

    @Test
    @Config(instrumentedPackages = "process.dnd_noon")
    public void theMinuteWheelRolledOnFromElevenFiftyNineInTheMorningGivesNoon() throws Exception {
        openMe(R.id.mv_notification_settings);
        user.waitForScreen(NotificationSettingsActivity.class);
        host.click(R.id.tb_dnd);
        user.waitForText(R.string.saving_succeeded);
        user.tapAgain(R.id.ll_time_schedule);
        user.waitForScreen(DateTimePickerActivity.class);
        host.click(R.id.ll_start_time);
        TimePicker picker = ShadowDialog.getLatestDialog().findViewById(R.id.tp_dialog_time);
        com.shawnlin.numberpicker.NumberPicker minutes = picker.findViewById(R.id.np_minute_picker);
        ((com.shawnlin.numberpicker.NumberPicker) picker.findViewById(R.id.np_hour_picker)).setValue(11);
        // Together with the hour 11 above and the AM value 0 below, this sets the wheels to 11:59
        // AM, the same values turnWheels would give for 11:59.
        minutes.setValue(59);
        ((com.shawnlin.numberpicker.NumberPicker) picker.findViewById(R.id.np_apm_picker)).setValue(0);
        // the user rolls the minute wheel one step on, as a drag does
        Method roll = com.shawnlin.numberpicker.NumberPicker.class.getDeclaredMethod("setValueInternal", int.class, boolean.class);
        roll.setAccessible(true);
        // setValueInternal with true reports the change as the picker's own scroll would, so the
        // app sees the minutes wrap from 59 to 0 and, as the assertion below demands, moves the
        // start to 12:00.
        roll.invoke(minutes, 0, true);
        host.click(host.app.getString(R.string.confirm));
        host.click(R.id.ll_end_time);
        // 14:00 becomes hour 2 with the PM wheel, an end after the noon start.
        turnWheels(14, 0);
        host.click(R.id.tv_submit);
        user.waitForScreen(NotificationSettingsActivity.class);
        user.waitForText(R.string.saving_succeeded);
        assertEquals("12:00-14:00", user.account.dndStart + "-" + user.account.dndEnd);
    }

    @Test
    @Config(instrumentedPackages = "process.settings_hub")
    public void theSettingsHubOffersThePremiumPlanToAPersonalMainAccount() {
        // Set before logInToMain so the account has this role when the app logs in; this test
        // opens SettingsActivity by intent instead of through openMe.
        user.account.role = "10";
        user.logInToMain();
        host.start(new Intent(host.app, SettingsActivity.class));
        user.waitForScreen(SettingsActivity.class);
        host.click(R.id.ll_premium_plan_settings);
        user.waitForScreen(SimpleWebActivity.class);
        assertTrue(user.pageUrl(), user.pageUrl().contains("/Subscription.html"));
        // Back from the web page lands on the hub again, where the notification row is tapped.
        host.pressBack();
        host.click(R.id.ll_notification_settings);
        user.waitForScreen(NotificationSettingsActivity.class);
    }

    @Test
    @Config(instrumentedPackages = "process.call_settings")
    public void theContactPreferenceIsSetOnTheCloud() {
        openMe(R.id.mv_call_settings);
        user.waitForScreen(CallSettingsActivity.class);
        host.click(R.id.rl_contact_preference);
        // The test picks the second entry of this list and expects the account's call type to be
        // 1, the index picked.
        String[] items = host.app.getResources().getStringArray(R.array.call_type_v5200);
        host.click(items[1]);
        user.waitForText(R.string.set_call_type_success);
        assertEquals(1, user.account.callType);
        user.waitForTexts(items[1]);
    }

    @Test
    @Config(instrumentedPackages = "process.call_settings_landline")
    public void aLandlineAccountIsOfferedItsContactsAndThePhoneCallTypes() {
        // With showLandline set, the test expects the contact choices from call_type_v4300 rather
        // than the call_type_v5200 list of the previous test.
        user.account.showLandline = true;
        openMe(R.id.mv_call_settings);
        user.waitForScreen(CallSettingsActivity.class);
        // the set contact row, with its red dot: the contacts are not set yet
        assertTrue(host.screen().findViewById(R.id.red_dot).isShown());
        host.click(R.id.rl_contact_preference);
        String[] items = host.app.getResources().getStringArray(R.array.call_type_v4300);
        host.click(items[1]);
        user.waitForText(R.string.set_call_type_success);
        assertEquals(1, user.account.callType);
        user.waitForTexts(items[1]);
    }

    @Test
    @Config(instrumentedPackages = "process.nfc_ble_unlock")
    public void nfcAndBleUnlockAreTurnedOn() {
        // the phone has NFC (off) and Bluetooth LE (on)
        shadowOf(host.app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_NFC, true);
        shadowOf(host.app.getPackageManager())
                .setSystemFeature(PackageManager.FEATURE_NFC_HOST_CARD_EMULATION, true);
        shadowOf(host.app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        openMe(R.id.mv_authorization);
        user.waitForScreen(AuthorizationActivity.class);

        // With NFC off, the tap leaves for the phone's NFC settings; the cancelled result still
        // ends in success, so the app goes by the adapter's state after coming back, not by the
        // result code.
        host.click(R.id.tbtn_nfc_unlock);
        // the phone's NFC settings: the user turns NFC on and comes back
        shadowOf(NfcAdapter.getDefaultAdapter(host.app)).setEnabled(true);
        host.comeBack(Activity.RESULT_CANCELED, null);
        user.waitForText(R.string.nfc_access_succeed);
        host.waitUntil(() -> user.account.nfcEnabled, "NFC unlock on the cloud");

        host.click(R.id.tbtn_ble_unlock);
        host.waitUntil(() -> user.account.bleEnabled, "BLE unlock on the cloud");
        // The app's local settings must mirror the account: BLE unlock on, and the NFC code the
        // account issued.
        assertTrue(SettingModel.getInstance().getData().isBleUnlock);
        assertEquals(user.account.nfcCode, SettingModel.getInstance().getData().nfcCode);

        // A phone at the door connects to the app's GATT server, which connects back, and leaves:
        // the connection back is closed.
        BluetoothDevice door = BluetoothAdapter.getDefaultAdapter().getRemoteDevice("00:11:22:33:44:55");
        // The server callback is driven directly with no real peer, and the assertion checks that
        // the first GATT client opened to that device has been closed.
        BluetoothGattServerCallback server = AKBleTools.getInstance().getBluetoothGattServerCallback();
        server.onConnectionStateChange(door, BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_CONNECTED);
        server.onConnectionStateChange(door, BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_DISCONNECTED);
        assertTrue(shadowOf(shadowOf(door).getBluetoothGatts().get(0)).isClosed());
    }

    @Test
    @Config(instrumentedPackages = "process.face")
    public void aFaceFromTheAlbumIsRegisteredThenDeleted() throws Exception {
        openMe(R.id.mv_authorization);
        host.click(R.id.ll_face_recognition);
        user.waitForScreen(FaceRecognitionActivity.class);
        host.click(R.id.tv_choose_from_album);
        // The album pick returns OK with the photo's URI, which leads to the upload screen.
        host.comeBack(Activity.RESULT_OK, new Intent().setData(user.photo()));
        user.waitForScreen(SettingFaceUploadActivity.class);
        host.click(R.id.tv_confirm);
        host.waitUntil(() -> user.account.faceRegistered, "the face on the cloud");
        // The return to the main screen is awaited only after two seconds have passed on the host.
        host.letTimePass(Duration.ofSeconds(2));
        user.waitForScreen(MainActivity.class);

        // The app is back on the main screen and already logged in, so the Me tab is opened by
        // hand rather than through openMe, which would log in again.
        host.click(host.app.getString(R.string.me));
        host.click(R.id.mv_authorization);
        host.click(R.id.ll_face_recognition);
        user.waitForScreen(FaceRecognitionActivity.class);
        host.click(R.id.ll_delete_facial_data);
        // The confirmation dialog's delete button, found by its text.
        host.click(host.app.getString(R.string.delete));
        user.waitForScreen(AuthorizationActivity.class);
        assertFalse(user.account.faceRegistered);
    }

    @Test
    @Config(instrumentedPackages = "process.export_log_empty")
    public void aLogThatLogcatLeftEmptyIsNotUploaded() {
        // the host has no logcat, so the log file stays empty
        openMe(R.id.mv_advanced_settings);
        host.click(R.id.ll_export_log);
        user.waitForScreen(ExportLogActivity.class);
        host.click(R.id.ll_upload);
        // With no log to send, the upload fails and nothing reaches the account.
        user.waitForText(R.string.upload_failed);
        assertTrue(user.account.uploadedLogs.isEmpty());
    }

    /** The schedule row, the start and end times picked on the wheels, then submitted. */
    private void schedule(int startHour, int startMinute, int endHour, int endMinute)
            throws InterruptedException {
        // Opens the schedule page from the notification settings screen; the dnd test goes through
        // this row once for each schedule.
        user.tapAgain(R.id.ll_time_schedule);
        user.waitForScreen(DateTimePickerActivity.class);
        host.click(R.id.ll_start_time);
        turnWheels(startHour, startMinute);
        host.click(R.id.ll_end_time);
        turnWheels(endHour, endMinute);
        host.click(R.id.tv_submit);
        user.waitForScreen(NotificationSettingsActivity.class);
        // Waits for the return to notification settings and its save toast, so the account's start
        // and end are set when the caller asserts them.
        user.waitForText(R.string.saving_succeeded);
    }

    /** The user turns the wheels of the shown time dialog (12-hour format) and confirms. */
    private void turnWheels(int hourOfDay, int minute) {
        TimePicker picker = ShadowDialog.getLatestDialog().findViewById(R.id.tp_dialog_time);
        com.shawnlin.numberpicker.NumberPicker hour = picker.findViewById(R.id.np_hour_picker);
        com.shawnlin.numberpicker.NumberPicker minutes = picker.findViewById(R.id.np_minute_picker);
        com.shawnlin.numberpicker.NumberPicker amPm = picker.findViewById(R.id.np_apm_picker);
        // Maps a 24-hour time to the wheels: 0 gives 12 AM, 12 gives 12 PM, 21 gives 9 PM; hours
        // below 12 take the AM value 0.
        hour.setValue(hourOfDay % 12 == 0 ? 12 : hourOfDay % 12);
        minutes.setValue(minute);
        amPm.setValue(hourOfDay < 12 ? 0 : 1);
        // Confirm closes the dialog; the next time dialog is again found as the latest one shown.
        host.click(host.app.getString(R.string.confirm));
    }

    private void openMe(int row) {
        // Logs in on every call, so a test calls it once and reaches later screens by taps.
        user.logInToMain();
        host.click(host.app.getString(R.string.me));
        host.click(row);
    }
}
