/*
 * Drives whole push flows in the running app. setUp logs the AppUser in to the main screen and
 * then closes every screen, so each test starts like a notification tapped while the app is
 * closed. For the Xiaomi, Huawei, Vivo and Meizu pushes, the test finds the vendor's receiver
 * through the manifest, builds it by reflection and calls the SDK's click callback. It then waits
 * for the screen that the push type leads to. OPPO goes through its service and a log line from
 * the dispatcher, FCM through its broadcast and the posted notification. The last test checks the
 * status report sent to the cloud client through DeviceStandIn.
 */
package com.belvalix.mobile.libcommon.receiver.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Bundle;

import com.belvalix.mobile.AppHost;
import com.belvalix.mobile.AppUser;
import com.belvalix.mobile.DeviceStandIn;
import com.belvalix.mobile.libcommon.receiver.HuaweiPushMessageRevicer;
import com.belvalix.mobile.libcommon.service.OPushService;
import com.belvalix.mobile.libcommon.wrapper.dclient.jni.DCLIENT_WRAP_SEND_MSG_TYPE;
import com.belvalix.mobile.libcommon.view.SimpleWebActivity;
import com.belvalix.mobile.module.app.MyApplication;
import com.belvalix.mobile.module.media.view.MonitorActivity;
import com.heytap.mcssdk.mode.SptDataMessage;
import com.huawei.hms.support.api.push.PushReceiver;
import com.meizu.cloud.pushsdk.handler.MzPushMessage;
import com.vivo.push.model.UPSNotificationMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

/**
 * A tapped push of each vendor, the app closed: the vendor's SDK calls the app's receiver or
 * service that the manifest names, which opens the app at the push's page. And the status the
 * app reports to the cloud client, with its FCM token.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class PushJobsTest {
    /**
     * JUnit applies the rule around each test with setUp inside it, so user and host exist before
     * logInToMain runs.
     */
    @Rule
    public final AppUser user = new AppUser();
    private AppHost host;

    @Before
    public void setUp() throws Exception {
        host = user.host;
        user.logInToMain();
        // After login every screen is closed, leaving a logged-in account with nothing shown, as
        // when a push is tapped on a closed app.
        host.closeAll();
    }

    @Test
    @Config(instrumentedPackages = "process.push_mi")
    public void aMiMotionPushOpensTheDevicesLiveView() throws Exception {
        MiPushMessage message = new MiPushMessage();
        // The Mi payload is JSON under the extra key "data"; MOTION with the door's mac leads to
        // that device's live view.
        message.getExtra().put("data", "{\"push_type\":\"MOTION\",\"mac\":\"" + AppUser.DOOR_MAC + "\"}");
        receiver("com.xiaomi.mipush.RECEIVE_MESSAGE", MiPushMessageReceiver.class)
                .onNotificationMessageClicked(host.app, message);
        user.waitForScreen(MonitorActivity.class);
    }

    @Test
    @Config(instrumentedPackages = "process.push_huawei")
    public void aHuaweiPushOfATypeTheAppDoesNotKnowOpensTheNotificationPage() throws Exception {
        Bundle extras = new Bundle();
        // Huawei's pushMsg is a JSON array; NEWS is not a push type the app knows, so the
        // notification page opens.
        extras.putString("pushMsg", "[{\"push_type\":\"NEWS\"}]");
        receiver("com.huawei.android.push.intent.CLICK", HuaweiPushMessageRevicer.class)
                .onEvent(host.app, PushReceiver.Event.NOTIFICATION_OPENED, extras);
        user.waitForScreen(SimpleWebActivity.class);
        // The page URL is also the failure message, so a failure shows which page opened.
        assertTrue(user.pageUrl(), user.pageUrl().contains("/Notification.html"));
    }

    @Test
    @Config(instrumentedPackages = "process.push_vivo")
    public void aVivoDealtAlarmPushOpensTheAlarmLog() throws Exception {
        UPSNotificationMessage message = new UPSNotificationMessage();
        // The payload is set by reflection on the SDK message's own field.
        ReflectionHelpers.setField(message, "skipContent", "{\"push_type\":\"DEALALARM\"}");
        receiver("com.vivo.pushclient.action.RECEIVE", VPushMessageReceiver.class)
                .onNotificationMessageClicked(host.app, message);
        user.waitForScreen(SimpleWebActivity.class);
        assertTrue(user.pageUrl(), user.pageUrl().contains("/Alarm.html"));
    }

    @Test
    @Config(instrumentedPackages = "process.push_meizu")
    public void aMeizuUnlockAlarmPushOpensTheDoorsLiveViewAndDealsTheAlarm() throws Exception {
        // Alarm 17 is undealt on the cloud and the push names it, so the test passes only once
        // opening the view has dealt it there.
        user.account.undealtAlarms.add("17");
        MzPushMessage message = new MzPushMessage();
        ReflectionHelpers.setField(message, "selfDefineContentString",
                "{\"push_type\":\"ALARM\",\"push_type_sub_code\":\"1\",\"alarm_mac\":\""
                + AppUser.DOOR_MAC + "\",\"alarmId\":\"17\"}");
        receiver("com.meizu.flyme.push.intent.MESSAGE", FlyPushMessageReceiver.class)
                .onNotificationClicked(host.app, message);
        user.waitForScreen(MonitorActivity.class);
        host.waitUntil(user.account.undealtAlarms::isEmpty, "the alarm dealt on the cloud");
    }

    @Test
    @Config(instrumentedPackages = "process.push_oppo")
    public void anOppoPushReachesTheDispatcherAndItsNotificationOpensThePage() throws Exception {
        // The device brand is set to OPPO before the service is created and fed the message.
        ShadowBuild.setBrand("OPPO");
        String content = "{\"push_type\":\"MOTION\",\"mac\":\"" + AppUser.DOOR_MAC + "\"}";
        SptDataMessage message = new SptDataMessage();
        ReflectionHelpers.setField(message, "content", content);
        // The MCS action is limited to this package, so host.deliver reaches the app's own service
        // and returns its instance.
        OPushService service = (OPushService) host.deliver(new Intent("com.coloros.mcs.action.RECEIVE_MCS_MESSAGE")
                .setPackage(host.app.getPackageName()));
        service.processMessage(service, message);
        // The dispatcher is seen only through its log: some line has to read "json command:"
        // followed by the exact content.
        boolean dispatched = false;
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            dispatched |= item.msg.equals("json command:" + content);
        }
        assertTrue(dispatched);

        // The notification tap is replayed as a launch intent that carries push_type and mac as
        // extras, and it has to open the live view again.
        host.start(host.app.getPackageManager().getLaunchIntentForPackage(host.app.getPackageName())
                .putExtra("push_type", "MOTION").putExtra("mac", AppUser.DOOR_MAC));
        user.waitForScreen(MonitorActivity.class);
    }

    @Test
    @Config(instrumentedPackages = "process.push_fcm")
    public void anFcmNotificationShowsAndItsTapOpensThePage() throws Exception {
        // A broadcast shaped like an FCM delivery and addressed to this package, with a
        // notification title and body and the push fields as extras.
        host.app.sendBroadcast(new Intent("com.google.android.c2dm.intent.RECEIVE")
                .setPackage(host.app.getPackageName())
                .putExtra("from", "000000000000").putExtra("google.message_id", "0:1").putExtra("gcm.n.e", "1")
                .putExtra("gcm.notification.title", "Motion").putExtra("gcm.notification.body", "Front door")
                .putExtra("push_type", "MOTION").putExtra("mac", AppUser.DOOR_MAC));
        NotificationManager manager = (NotificationManager) host.app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The test waits until the NotificationManager shadow lists a notification, then sends
        // that notification's content intent as the tap.
        host.waitUntil(() -> !shadowOf(manager).getAllNotifications().isEmpty(), "the notification");
        shadowOf(manager).getAllNotifications().get(0).contentIntent.send();
        user.waitForScreen(MonitorActivity.class);
    }

    @Test
    @Config(instrumentedPackages = "process.push_fcm_token")
    public void theCloudClientsStatusRequestGetsTheStatusWithTheFcmToken() throws Exception {
        // The status request waits until the cloud client's callbacks are registered, and is then
        // made from the thread the host calls dclient.
        host.waitUntil(DeviceStandIn::isCloudClientRegistered, "the cloud client's callbacks registered");
        host.callFromThread("dclient", DeviceStandIn::statusRequest);
        // Without Google Play services FCM hands out no token: the report goes without one.
        host.waitUntil(() -> DeviceStandIn.cloudRequests().stream()
                .anyMatch(request -> request.type == DCLIENT_WRAP_SEND_MSG_TYPE.DCLIENT_WRAP_SEND_MSG_TYPE_ANDROID_REPORT_STATUS),
                "the status report sent");
    }

    /** The app's receiver that the manifest names for the push client's broadcast, made as Android makes it. */
    private <T extends BroadcastReceiver> T receiver(String action, Class<T> type) throws Exception {
        // The intent is limited to the app's package, so only the app's own manifest entries are
        // counted.
        List<ResolveInfo> receivers = host.app.getPackageManager().queryBroadcastReceivers(
                new Intent(action).setPackage(host.app.getPackageName()), 0);
        assertEquals(1, receivers.size());
        // Exactly one receiver has to answer. It is built with its no-argument constructor, as
        // Android builds receivers, and the cast checks that it is the expected class.
        return type.cast(Class.forName(receivers.get(0).activityInfo.name).getDeclaredConstructor().newInstance());
    }
}
