package com.belvalix.mobile.module.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.belvalix.cloud.CloudServer;
import com.belvalix.mobile.AppHost;
import com.belvalix.mobile.AppUser;
import com.belvalix.mobile.DeviceStandIn;
import com.belvalix.mobile.libcommon.view.SimpleWebActivity;
import com.belvalix.mobile.libcommon.wrapper.dclient.jni.DCLIENT_WRAP_SEND_MSG_TYPE;
import com.belvalix.mobile.libcommon.wrapper.struct.CallStatusWrap;
import com.belvalix.mobile.libcommon.wrapper.struct.CallVideoModeWrap;
import com.belvalix.mobile.module.alarm.define.AlarmDefine;
import com.belvalix.mobile.module.alarm.view.ArmingActivity;
import com.belvalix.mobile.module.app.MyApplication;
import com.belvalix.mobile.module.main.view.MainActivity;
import com.belvalix.mobile.module.media.view.CallActivity;
import com.belvalix.mobile.module.media.view.MonitorActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

/**
 * The jobs of the home list's tiles (open, call, monitor, arming), its pull-to-refresh and its
 * temp-key and bell controls, each from the launcher and a login through the app's screens,
 * against the stand-in cloud and the device stand-in; each test is a fresh process (see
 * StartJobsTest).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class HomeTileJobsTest {
    @Rule
    public final AppUser user = new AppUser();
    private AppHost host;
    private CloudServer.Account account;
    private CloudServer.Device frontDoor;

    @Before
    public void setUp() {
        host = user.host;
        account = user.account;
        // Index 0 is the device whose tile reads "Front door": tapping that tile opens
        // frontDoor.mac in the account's record.
        frontDoor = account.devices.get(0);
    }

    @Test
    @Config(instrumentedPackages = "process.unlock")
    public void eachDoorUnitAsksForItsOwnRelaysAndTheCloudOpensTheOneChosen() {
        // Each relay name given after the first four arguments becomes a relay of that device. The
        // side door's relays are Gate and Garage, and the back door's are Yard, Cellar and Shed.
        CloudServer.Device side = host.cloud.addDevice(account, "0C110512A0B3", "Side door", "1", "Gate", "Garage");
        CloudServer.Device back = host.cloud.addDevice(account, "0C110512A0B4", "Back door", "0", "Yard", "Cellar", "Shed");
        logIn();

        // A door unit with several relays first shows a chooser listing only its own relays.
        host.click(tileControl("Side door", R.id.tv_open_door));
        user.waitForTexts(host.app.getString(R.string.choose_relay_title), "Gate", "Garage");
        host.click("Garage");
        user.waitForText(R.string.open_door_success);
        host.click(tileControl("Back door", R.id.tv_open_door));
        user.waitForTexts("Yard", "Cellar", "Shed");
        // The back door's chooser must not still hold the side door's relays.
        assertFalse(host.visibleTexts().contains("Garage"));
        host.click("Cellar");
        user.waitForText(R.string.open_door_success);
        // The front door offers no relay chooser; it asks for a yes/no confirmation instead.
        host.click(tileControl("Front door", R.id.tv_open_door));
        user.waitForText(R.string.open_door_tips);
        assertFalse(host.visibleTexts().contains(host.app.getString(R.string.choose_relay_title)));
        host.click(host.app.getString(R.string.dialog_yes));
        user.waitForText(R.string.open_door_success);

        // openedDoors records each opening in order as mac/relay index. Garage is index 1 of Gate,
        // Garage, Cellar is index 1 of Yard, Cellar, Shed, and the front door opens relay 0.
        assertEquals(Arrays.asList(side.mac + "/1", back.mac + "/1", frontDoor.mac + "/0"), account.openedDoors);
    }

    @Test
    @Config(instrumentedPackages = "process.no_unlock")
    public void aDoorUnitOfflineOrWithoutRelaysIsNotOpened() {
        host.cloud.addDevice(account, "0C110512A0B3", "Side door", "1");
        // The device is marked offline before logIn, so the home list is loaded with it already
        // offline.
        host.cloud.addDevice(account, "0C110512A0B4", "Back door", "1", "Yard").online = false;
        logIn();

        host.click(tileControl("Back door", R.id.tv_open_door));
        user.waitForText(R.string.device_offline);
        host.click(tileControl("Side door", R.id.tv_open_door));
        // A door unit with no relays must show no dialog of any kind; describe() is the assertion
        // message, so a failure prints the screen.
        assertFalse(host.describe(), host.describe().contains("Dialog:"));
        // Neither tap reached the cloud's door opening.
        assertTrue(account.openedDoors.isEmpty());
    }

    @Test
    @Config(instrumentedPackages = "process.monitor")
    public void aMonitorsControlsReachTheStreamTheCloudAndACall() {
        logIn();

        host.click(tileControl("Front door", R.id.tv_monitor));
        user.waitForScreen(MonitorActivity.class);
        List<String> streams = DeviceStandIn.monitors().stream()
                .map(stream -> (String) stream.get("Url")).collect(Collectors.toList());
        assertEquals(streams.toString(), 1, streams.size());
        assertTrue(streams.get(0), streams.get(0).contains(frontDoor.mac));

        host.click(R.id.tv_capture);
        // get(0) expects the capture to be the first request this process sent through the cloud
        // client.
        DeviceStandIn.Request capture = DeviceStandIn.cloudRequests().get(0);
        assertEquals(DCLIENT_WRAP_SEND_MSG_TYPE.DCLIENT_WRAP_SEND_MSG_TYPE_REQUEST_CAPTURE, capture.type);
        assertEquals(frontDoor.mac, capture.fields.get("mac"));
        // The monitor screen's own open-door button confirms with the same yes dialog and opens
        // relay 0 through the cloud.
        host.click(R.id.tv_open_door);
        host.click(host.app.getString(R.string.dialog_yes));
        user.waitForText(R.string.open_door_success);
        assertEquals(Arrays.asList(frontDoor.mac + "/0"), account.openedDoors);

        host.click(R.id.tv_call);
        user.waitForScreen(CallActivity.class);
        assertEquals(frontDoor.sip, DeviceStandIn.calls().get(0).number);
        // Moving from the monitor to a call must close the stream, so no monitor is left open.
        assertTrue(DeviceStandIn.monitors().isEmpty());
    }

    @Test
    @Config(instrumentedPackages = "process.call")
    public void aCallShowsTheDeviceItsControlsActAndHangingUpReturnsHome() throws InterruptedException {
        CloudServer.Device side = host.cloud.addDevice(account, "0C110512A0B3", "Side door", "1", "Gate", "Garage");
        logIn();

        host.click(tileControl("Side door", R.id.tv_call));
        user.waitForScreen(CallActivity.class);
        user.waitForTexts("Side door");
        DeviceStandIn.Call call = DeviceStandIn.calls().get(0);
        assertEquals(CallVideoModeWrap.CALL_VIDEO_MODE_VIDEO_WITH_AUDIO, call.videoMode);
        // The device answers audio-only from a thread named "SIP". The call state is then asserted
        // at once, with no wait.
        host.callFromThread("SIP", () -> DeviceStandIn.answer(side.sip, CallVideoModeWrap.CALL_VIDEO_MODE_AUDIO_ONLY));
        assertEquals(CallStatusWrap.CALL_STATUS_TALKING, call.state);

        // Each control is expected to show its on state as the view's activated flag.
        host.click(R.id.tv_mic_mute);
        assertTrue(host.screen().findViewById(R.id.tv_mic_mute).isActivated());
        host.click(R.id.tv_speaker);
        assertTrue(host.screen().findViewById(R.id.tv_speaker).isActivated());
        // The second tap on the speaker control is expected to bring up the speaker-switch tip.
        user.tapAgain(R.id.tv_speaker);
        user.waitForText(R.string.change_to_speaker_tips);
        // During a call, choosing a relay sends its DTMF code over the call rather than asking the
        // cloud. dtmfs therefore holds one code while openedDoors stays empty.
        host.click(R.id.tv_open_door);
        host.click("Garage");
        user.waitForText(R.string.open_door_success);
        assertEquals(Arrays.asList(1), DeviceStandIn.dtmfs()); // Garage's DTMF code, "1"
        assertTrue(account.openedDoors.isEmpty());

        // Cancelling hangs up: the call goes idle and the main screen returns.
        host.click(R.id.tv_cancel);
        user.waitForScreen(MainActivity.class);
        assertEquals(CallStatusWrap.CALL_STATUS_IDLE, call.state);
    }

    @Test
    @Config(instrumentedPackages = "process.arming")
    public void twoArmingModesReachTheCloudClientWithTheirModeNumbers() {
        // Index 1 is the device whose tile reads "Living room". Its arming function is switched on
        // before logIn, so the loaded tile offers arming.
        CloudServer.Device monitor = account.devices.get(1);
        monitor.armingFunction = true;
        logIn();

        host.click(tileControl("Living room", R.id.tv_arming));
        user.waitForScreen(ArmingActivity.class);
        host.click(R.id.fl_home);
        host.click(R.id.fl_away);

        List<DeviceStandIn.Request> requests = DeviceStandIn.cloudRequests();
        // Only requests whose action is the set action carry a chosen mode. The loop below still
        // checks every recorded request, of any action, for its message type and target.
        List<Object> modes = requests.stream().filter(request -> AlarmDefine.ARMING_ACTION_SET.equals(request.fields.get("action")))
                .map(request -> request.fields.get("mode")).collect(Collectors.toList());
        // Modes arrive as longs, so the int constants are widened to compare equal. Home maps to
        // the indoor mode and away to the outdoor mode, in tap order.
        assertEquals(Arrays.asList((long) AlarmDefine.ARMING_MODE_INDOOR, (long) AlarmDefine.ARMING_MODE_OUTDOOR), modes);
        for (DeviceStandIn.Request request : requests) {
            assertEquals(DCLIENT_WRAP_SEND_MSG_TYPE.DCLIENT_WRAP_SEND_MSG_TYPE_REQUEST_ARMING_CLOUD, request.type);
            assertEquals(monitor.mac, request.fields.get("to_name"));
        }
    }

    @Test
    @Config(instrumentedPackages = "process.refresh")
    public void pullingTheHomeListDownShowsTheDevicesAddedSince() {
        logIn();
        // The device is added after the home list has loaded, so only a refresh can bring it in.
        host.cloud.addDevice(account, "0C110512A0B3", "Side door", "1", "Gate");

        // The swipe starts the refresh; a second of clock then passes before the new tile is
        // awaited.
        host.swipeDown(R.id.pull_to_refresh, 1000);
        host.letTimePass(Duration.ofSeconds(1));
        user.waitForTexts("Side door");
    }

    @Test
    @Config(instrumentedPackages = "process.temp_key_bell")
    public void theTempKeyAndTheBellOpenTheirPages() {
        logIn();

        host.click(R.id.tv_temp_key);
        user.waitForScreen(SimpleWebActivity.class);
        // pageUrl is the assertion message, so a failure prints the address that was opened.
        assertTrue(user.pageUrl(), user.pageUrl().contains("/smartplus/TmpKey.html?"));
        host.pressBack();
        user.waitForScreen(MainActivity.class);
        // The bell is the navigation bar's right icon on the main screen.
        host.click(R.id.iv_navigationbar_right);
        user.waitForScreen(SimpleWebActivity.class);
        assertTrue(user.pageUrl(), user.pageUrl().contains("/smartplus/Notification.html?"));
    }

    /**
     * Waiting for the default "Front door" tile ensures the home list has loaded before any tile
     * is looked up.
     */
    private void logIn() {
        user.logInToMain();
        user.waitForTexts("Front door");
    }

    /** A control of the tile of this device on the home list. */
    private View tileControl(String device, int control) {
        // The search starts at the view showing the device's name and climbs its parents,
        // searching each ancestor's subtree for the control. The first hit is the nearest one, so
        // it belongs to that device's tile and not to a neighbour's.
        for (View view = AppHost.findText(host.screen().getWindow().getDecorView(), device); view != null;
                view = (View) view.getParent()) {
            View found = view.findViewById(control);
            if (found != null) {
                return found;
            }
        }
        // No ancestor up to the top held the control, so the test fails with a description of the
        // screen.
        throw new AssertionError("no tile " + device + "\n" + host.describe());
    }
}
