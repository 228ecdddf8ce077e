/*
 * Opens screens by explicit intents after logging in and checks what they do: the discover list's
 * web link, the NVR page's failed add, a month step on the playback calendar's popup, and the BSI
 * lock scan and pairing. For the locks the test plays the radio's far side. lockAnswers feeds a
 * scan result to every registered scan callback, builds the lock's GATT service on the connection
 * the app opened, and answers the id request. reply then notifies further frames and settles the
 * host.
 */
package com.belvalix.mobile.module.setting;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.belvalix.mobile.AppHost;
import com.belvalix.mobile.AppUser;
import com.belvalix.mobile.bsi.defined.BSIDefined;
import com.belvalix.mobile.bsi.utils.BSIDataTools;
import com.belvalix.mobile.bsi.utils.SystemTools;
import com.belvalix.mobile.libcommon.defined.Constant;
import com.belvalix.mobile.libcommon.model.DisposableFlagModel;
import com.belvalix.mobile.libcommon.view.PBMCalendar;
import com.belvalix.mobile.libcommon.view.SimpleWebActivity;
import com.belvalix.mobile.module.app.MyApplication;
import com.belvalix.mobile.module.setting.view.NVRDranonixDeviceAddActivity;
import com.belvalix.mobile.module.setting.view.NVRDranonixPlayBackActivity;
import com.belvalix.mobile.module.setting.view.PairBsiActivity;
import com.belvalix.mobile.module.setting.view.ScanBsiActivity;
import com.belvalix.mobile.module.setting.view.ScanBsiFailActivity;
import com.belvalix.mobile.module.setting.view.SettingsItemActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.time.Duration;
import java.util.Calendar;
import java.util.Collections;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.locks.LockSupport;

/**
 * Screens that nothing in this version opens, started by their explicit intents after logging
 * in. In the BSI lock job the phone's radio is Robolectric's and the test is the locks on the air:
 * it answers the scan, the connection and the frames the app writes, as a lock would.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class UnopenedScreensJobsTest {
    /**
     * The lock the scan finds unpaired; its MAC without colons keys its record on the account.
     */
    private static final String FRESH_MAC = "C4:7F:51:00:00:02";

    @Rule
    public final AppUser user = new AppUser();
    private AppHost host;

    @Before
    public void setUp() {
        host = user.host;
    }

    @Test
    @Config(instrumentedPackages = "process.unopened_screens")
    public void theDiscoverListOpensVideoStorageAndTheNvrPageTriesTheSdk() {
        // Set before logInToMain so the account has this role when the app logs in.
        user.account.role = "10";
        user.logInToMain();
        // pageType 10 opens the list that the next line waits for by its discover title.
        host.start(new Intent(host.app, SettingsItemActivity.class).putExtra("pageType", 10));
        user.waitForText(R.string.discover);
        host.click(host.app.getString(R.string.video_storage));
        user.waitForScreen(SimpleWebActivity.class);
        String url = shadowOf(user.find(WebView.class)).getLastLoadedUrl();
        // The video storage link is built on the cloud's own address, so only its prefix up to the
        // query is fixed.
        assertTrue(url, url.startsWith("https://" + host.cloud.getAddress() + "/smartplus/videoStorage.html?"));

        host.start(new Intent(host.app, NVRDranonixDeviceAddActivity.class).putExtra("deviceCode", "TD1234567"));
        host.click(R.id.btn_save);
        // The NVR SDK's natives stand in for the device side and add no device.
        user.waitForText(R.string.failed_to_add_device);
        host.click(R.id.iv_navigationbar_left);
        user.waitForScreen(SimpleWebActivity.class);
        // Leaving the NVR page posts a one-off backRoot action for the web page it returns to.
        assertEquals(Collections.singletonMap("action", "backRoot"),
                DisposableFlagModel.getInstance().getDranonixDeviceChangedFlag().getValue());
    }

    @Test
    @Config(instrumentedPackages = "process.playback_calendar")
    public void aTapLeftOfThePlaybackCalendarsMonthShowsTheMonthBefore() {
        user.logInToMain();
        host.start(new Intent(host.app, NVRDranonixPlayBackActivity.class));
        host.click(R.id.tv_date);
        // The calendar lives in a popup window, so it is searched among every view the window
        // manager holds; if none is found, calendar stays null and its next use throws.
        PBMCalendar calendar = null;
        for (View view : ((ShadowWindowManagerImpl) Shadow.extract(host.screen().getWindowManager())).getViews()) {
            if (view.findViewById(R.id.calendar) instanceof PBMCalendar) {
                calendar = view.findViewById(R.id.calendar);
            }
        }
        Calendar shown = Calendar.getInstance();
        shown.setTime(calendar.getMonth());
        // The expected month is the shown one minus one; Calendar.add carries January back to
        // December of the year before.
        shown.add(Calendar.MONTH, -1);
        // Android's part: the popup's frame is drawn (the host's fonts give the title band no
        // height, so the tap below is on its top edge)
        calendar.draw(new Canvas(Bitmap.createBitmap(calendar.getWidth(), calendar.getHeight(),
                Bitmap.Config.ARGB_8888)));
        long now = SystemClock.uptimeMillis();
        // A down and, 50 ms later, an up at x 40, y 0: the left part of the title band's top edge.
        calendar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 40, 0, 0));
        calendar.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 40, 0, 0));
        // Lets the tap's work run before the month is read again.
        host.settle();
        Calendar after = Calendar.getInstance();
        after.setTime(calendar.getMonth());
        // Year times 12 plus month compares both in one number: for January of year Y the expected
        // value is (Y-1)*12+11 = Y*12-1, which only December of Y-1 matches.
        assertEquals(shown.get(Calendar.YEAR) * 12 + shown.get(Calendar.MONTH),
                after.get(Calendar.YEAR) * 12 + after.get(Calendar.MONTH));
    }

    @Test
    @Config(instrumentedPackages = "process.bsi_lock")
    public void aScanPairsTheNewLockAndRefusesThePairedOne() {
        user.logInToMain();
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true); // the user switches Bluetooth on
        host.start(new Intent(host.app, ScanBsiActivity.class));
        // Grants the page's permission request so it can start scanning.
        host.answerPermissions(true);
        // Left and opened again, the page scans anew: the scan request it left is not replayed.
        host.pressBack();
        host.start(new Intent(host.app, ScanBsiActivity.class));
        assertEquals(View.GONE, host.screen().findViewById(R.id.btn_scan_again).getVisibility());

        // No lock answers: the scan times out on the fail page, whose scan again scans anew.
        host.letTimePass(Duration.ofMillis(Constant.BSI_BLE_SCAN_TIMES));
        user.waitForScreen(ScanBsiFailActivity.class);
        host.click(R.id.btn_scan_again_fail);
        user.waitForScreen(ScanBsiActivity.class);

        // Ids are sent as four hex digits: 0 becomes 0000 and 1234 becomes 04d2.
        BluetoothGatt fresh = lockAnswers(adapter, FRESH_MAC, "0");
        lockAnswers(adapter, "C4:7F:51:00:00:01", "1234");
        RecyclerView locks = host.screen().findViewById(R.id.rv_bsi_lock);
        host.waitUntil(() -> locks.getChildCount() == 2, "two locks to show");

        // The test relies on the lock with id 1234 showing in the second row, which the app
        // reports as already paired.
        host.click(locks.getChildAt(1).findViewById(R.id.tv_bsi_lock));
        user.waitForText(R.string.the_lock_paired);
        host.click(host.app.getString(R.string.select_again));

        // Pairing then goes to the fresh lock, whose GATT gets the replies below.
        host.click(host.app.getString(R.string.pair_lock));
        user.waitForScreen(PairBsiActivity.class);
        reply(fresh, "4501" + BSIDefined.PT_BLE_TYPE_READY_TO_PAIR + "0000");
        reply(fresh, "4501" + BSIDefined.PT_BLE_TYPE_PAIR_SUCCESS + "0000");
        user.waitForText(R.string.paired);
        // The account keys the lock by its MAC without colons, C47F51000002.
        Map<String, String> bound = user.account.bsiLocks.get(FRESH_MAC.replace(":", ""));
        assertEquals(FRESH_MAC.replace(":", ""), bound.get("mac"));
        // The last bytes the app wrote to the lock must be the pair data built from the id and
        // password the cloud recorded, so that write follows the cloud's answer.
        assertArrayEquals(BSIDataTools.getPairDeviceData(bound.get("ble_id"), bound.get("ble_pwd")),
                shadowOf(fresh).getLatestWrittenBytes());
    }

    @Test
    @Config(instrumentedPackages = "process.bsi_lock_left")
    public void aPairingLeftWhileTheCloudRecordsItShowsNoResult() throws Exception {
        user.logInToMain();
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        host.start(new Intent(host.app, ScanBsiActivity.class));
        host.answerPermissions(true);
        BluetoothGatt fresh = lockAnswers(adapter, FRESH_MAC, "0");
        RecyclerView locks = host.screen().findViewById(R.id.rv_bsi_lock);
        host.waitUntil(() -> locks.getChildCount() == 1, "the lock to show");
        host.click(host.app.getString(R.string.pair_lock));
        user.waitForScreen(PairBsiActivity.class);
        reply(fresh, "4501" + BSIDefined.PT_BLE_TYPE_READY_TO_PAIR + "0000");

        // The cloud answers only once the user has left the pairing page with Stop.
        Activity pair = host.screen();
        // The test relies on the cloud answering under host.cloud's monitor: this thread holds it,
        // checking each millisecond, until the pairing page is destroyed, and the latch makes sure
        // it holds it before the success frame arrives.
        CountDownLatch held = new CountDownLatch(1);
        Thread cloud = new Thread(() -> {
            synchronized (host.cloud) {
                held.countDown();
                while (!pair.isDestroyed()) {
                    LockSupport.parkNanos(1_000_000);
                }
            }
        });
        cloud.start();
        held.await();
        // Counts the shown dialogs, so a result dialog after leaving would show up as a larger
        // count.
        int dialogs = ShadowDialog.getShownDialogs().size();
        // Sends the pair success frame without reply(), which would settle the host while the
        // cloud is held.
        shadowOf(fresh).getGattCallback().onCharacteristicChanged(fresh,
                fresh.getService(BSIDefined.UUID_SERVICE).getCharacteristic(BSIDefined.UUID_READ_CHAR),
                SystemTools.hex2bytes("4501" + BSIDefined.PT_BLE_TYPE_PAIR_SUCCESS + "0000"));
        host.click(R.id.btn_stop_pair);
        // The cloud thread can end only after Stop has destroyed the pairing page.
        cloud.join();
        user.waitForScreen(ScanBsiActivity.class);
        // The cloud still records the lock, yet no dialog was added.
        assertTrue(user.account.bsiLocks.containsKey(FRESH_MAC.replace(":", "")));
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
    }

    /**
     * A lock with this address and id is found by the scan, takes the connection, switches its
     * notifications on and answers the app's request for its id.
     */
    private BluetoothGatt lockAnswers(BluetoothAdapter adapter, String mac, String id) {
        // Every scan callback the app registered gets a result for this device at -50 dBm.
        BluetoothDevice device = adapter.getRemoteDevice(mac);
        for (ScanCallback scan : shadowOf(adapter.getBluetoothLeScanner()).getScanCallbacks()) {
            scan.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, new ScanResult(device, null, -50, 0));
        }
        // The app is expected to have connected on the scan result; its first GATT to this device
        // is the one the lock answers on.
        BluetoothGatt gatt = shadowOf(device).getBluetoothGatts().get(0);
        BluetoothGattService service = new BluetoothGattService(BSIDefined.UUID_SERVICE,
                BluetoothGattService.SERVICE_TYPE_PRIMARY);
        BluetoothGattCharacteristic read = new BluetoothGattCharacteristic(BSIDefined.UUID_READ_CHAR,
                BluetoothGattCharacteristic.PROPERTY_NOTIFY, 0);
        // The notify descriptor hangs on the read characteristic; the app's descriptor write on it
        // is what the test answers.
        BluetoothGattDescriptor notify = new BluetoothGattDescriptor(BSIDefined.UUID_DESCRIPTOR,
                BluetoothGattDescriptor.PERMISSION_WRITE);
        read.addDescriptor(notify);
        service.addCharacteristic(read);
        service.addCharacteristic(new BluetoothGattCharacteristic(BSIDefined.UUID_WRITE_CHAR,
                BluetoothGattCharacteristic.PROPERTY_WRITE, BluetoothGattCharacteristic.PERMISSION_WRITE));
        // Discoverable once the app looks for services after the connection below.
        shadowOf(gatt).addDiscoverableService(service);
        BluetoothGattCallback app = shadowOf(gatt).getGattCallback();
        app.onConnectionStateChange(gatt, BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_CONNECTED);
        // Reports the notification switch as done, after which the app's last write must be the id
        // request.
        app.onDescriptorWrite(gatt, notify, BluetoothGatt.GATT_SUCCESS);
        assertArrayEquals(BSIDataTools.getRequestIdData(), shadowOf(gatt).getLatestWrittenBytes());
        // The reply ends with the id in four hex digits, so the id must parse as an int no larger
        // than ffff to keep the frame's length.
        reply(gatt, "4505" + BSIDefined.PT_BLE_TYPE_SEND_REQUEST_ID_SUCCESS
                + String.format("%04x", Integer.parseInt(id)) + "007d");
        return gatt;
    }

    /** The lock notifies a frame on its read characteristic. */
    private void reply(BluetoothGatt gatt, String frame) {
        BluetoothGattCharacteristic read = gatt.getService(BSIDefined.UUID_SERVICE)
                .getCharacteristic(BSIDefined.UUID_READ_CHAR);
        // Delivers the frame to the app's GATT callback as a notification, then settles so the app
        // has handled it when reply returns.
        shadowOf(gatt).getGattCallback().onCharacteristicChanged(gatt, read, SystemTools.hex2bytes(frame));
        host.settle();
    }
}
