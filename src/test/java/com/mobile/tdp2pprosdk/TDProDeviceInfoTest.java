/*
 * Exercises TDProDeviceInfo and the P2PPro player classes. The online test serves the
 * device-status path with a stat value it changes, logs the device on and then refreshes it. It
 * reads each state change from a device-message broadcast receiver. The channel test calls the
 * static buildChannelList directly. The last two tests check that a player that can't be built is
 * not returned, and that a relay endpoint reply with no address reaches the download callback's
 * onFailed.
 */
package com.mobile.tdp2pprosdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.view.SurfaceView;
import android.widget.FrameLayout;

import com.mobile.NvrCloudReplies;
import com.mobile.basesdk.bean.TDChannel;
import com.mobile.basesdk.bean.TDChannelCaption;
import com.mobile.basesdk.bean.TDChannelStatus;
import com.mobile.basesdk.bean.TDEnumeration;
import com.mobile.basesdk.businness.TDDeviceBaseInfo;
import com.mobile.basesdk.businness.TDDeviceManage;
import com.mobile.basesdk.businness.TDPlayerManage;
import com.mobile.basesdk.callback.TDSDKListener;
import com.mobile.basesdk.config.TDConstants;
import com.mobile.opensdk.config.Enum;
import com.mobile.opensdk.sdk.OpenDevice;
import com.mobile.opensdk.sdk.OpenSDK;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Function;

/**
 * An NVR of the account as the SDK keeps it: its online state follows the cloud, and its channel
 * list joins names with states.
 */
@RunWith(RobolectricTestRunner.class)
public class TDProDeviceInfoTest {

    /**
     * Runs up to 100 rounds of running pending main-looper work and then waiting 100 ms, about ten
     * seconds in all. It returns the EVENT extra of the first broadcast, -100 if that extra is
     * missing, and fails the test if none arrives.
     */
    private static int nextEvent(LinkedBlockingQueue<Intent> broadcasts) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            // Receivers run on the main looper, which Robolectric advances only when idled, so
            // each round idles it before polling.
            shadowOf(Looper.getMainLooper()).idle();
            Intent intent = broadcasts.poll(100, TimeUnit.MILLISECONDS);
            if (intent != null) {
                return intent.getIntExtra(Enum.BroadcastDataKey.EVENT.getValue(), -100);
            }
        }
        throw new AssertionError("no device broadcast");
    }

    @Test
    public void onlineStateFollowsTheCloudAndIsBroadcast() throws Exception {
        // The reply function reads this on every status request, so setting it to 0 later makes
        // the next reply report offline.
        final AtomicInteger stat = new AtomicInteger(1);
        try (NvrCloudReplies cloud = new NvrCloudReplies(Collections.singletonMap(P2PProHttpClient.PATH_DEVICE_STATUS,
                body -> "{\"ret\":0,\"content\":{\"stat\":" + stat.get() + ",\"mode\":0}}"))) {
            Application app = RuntimeEnvironment.getApplication();
            final LinkedBlockingQueue<Intent> broadcasts = new LinkedBlockingQueue<>();
            app.registerReceiver(new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    broadcasts.add(intent);
                }
            }, new IntentFilter(Enum.BroadcastAction.ACTION_DEVICE_MESSAGE.getValue()));
            // Points the P2PPro server manager at the local server and gives the device manager
            // the app context with notifications on, all before the device is created.
            TDP2PProServerManager.getInstance().setWebServerUrl(cloud.url());
            TDDeviceManage.getInstance().setContext(app);
            TDDeviceManage.getInstance().setNotifyEnable(true);

            OpenDevice device = OpenSDK.getInstance().createOpenDevice("NVRONLINE00000001", TDEnumeration.ConnType.P2PPRO.getValue());
            assertNotNull(device);
            TDDeviceBaseInfo info = TDDeviceManage.getInstance().getDeviceInfo("NVRONLINE00000001");
            // A P2PPRO connection type is expected to register the TDProDeviceInfo subclass.
            assertTrue(info instanceof TDProDeviceInfo);

            info.logonDevice();
            assertEquals(TDConstants.TDDeviceLogonStatus.TDDeviceLogonOnline.getValue(), nextEvent(broadcasts));
            assertEquals(1, info.getIsOnline());
            // Online means a logon fd other than -1; going offline puts it back to -1.
            assertNotEquals(-1, info.getLogonFd());

            stat.set(0);
            info.refreshDeviceLogonStatus();
            assertEquals(TDConstants.TDDeviceLogonStatus.TDDeviceLogonOffline.getValue(), nextEvent(broadcasts));
            assertEquals(-1, info.getLogonFd());
        }
    }

    private static TDChannelCaption caption(int number, String name) {
        TDChannelCaption caption = new TDChannelCaption();
        caption.setChannelNo(number);
        caption.setChannelCaption(name);
        // Ids are the parent id plus the channel number minus one, so channel 3 is NVR12.
        caption.setStrId("NVR1" + (number - 1));
        return caption;
    }

    private static TDChannelStatus status(int number, int state) {
        TDChannelStatus status = new TDChannelStatus();
        status.setChannelNo(number);
        status.setStatus(state);
        return status;
    }

    @Test
    public void channelListJoinsEachNameWithTheStateOfItsChannel() {
        List<TDChannelCaption> captions = Arrays.asList(caption(1, "Gate"), caption(2, "Yard"), caption(3, "Hall"));
        ArrayList<TDChannel> channels = TDProDeviceInfo.buildChannelList("NVR1", captions,
                Arrays.asList(status(2, 1), status(1, 2)));
        assertEquals(3, channels.size());
        assertEquals("Gate", channels.get(0).getStrCaption());
        assertEquals(2, channels.get(0).getStatus());
        assertEquals(1, channels.get(1).getStatus());
        assertEquals(0, channels.get(2).getStatus());
        assertEquals("NVR1", channels.get(2).getParentId());
        assertEquals("NVR12", channels.get(2).getStrid());

        // A null status list leaves every channel at 0.
        assertEquals(0, TDProDeviceInfo.buildChannelList("NVR1", captions, null).get(1).getStatus());
    }

    @Test
    public void aPlayerThatCannotBeBuiltIsNotKept() {
        Application app = RuntimeEnvironment.getApplication();
        // createLocalPlayer is expected to return null here, while the surface check still accepts
        // a plain SurfaceView.
        assertNull(TDPlayerManage.getInstance().createLocalPlayer(new FrameLayout(app)));
        assertTrue(TDPlayerManage.getInstance().checkSurfaceViewCanUse(new SurfaceView(app)));
    }

    @Test
    public void aRelayDownloadWithoutAnEndpointTellsTheCallback() throws Exception {
        Map<String, Function<String, String>> replies = new HashMap<>();
        replies.put(P2PProHttpClient.PATH_DEVICE_STATUS, body -> "{\"ret\":0,\"content\":{\"stat\":1,\"mode\":0}}");
        // The relay entry has errorCode 0 but no address fields.
        replies.put(P2PProHttpClient.PATH_VOD_ENDPOINT, body -> "{\"ret\":0,\"content\":{\"params\":[{\"relay\":{\"errorCode\":0}}]}}");
        try (NvrCloudReplies cloud = new NvrCloudReplies(replies)) {
            TDP2PProServerManager.getInstance().setWebServerUrl(cloud.url());
            TDDeviceManage.getInstance().setContext(RuntimeEnvironment.getApplication());
            OpenSDK.getInstance().createOpenDevice("NVRDOWNLOAD000001", TDEnumeration.ConnType.P2PPRO.getValue());
            TDDeviceBaseInfo info = TDDeviceManage.getInstance().getDeviceInfo("NVRDOWNLOAD000001");
            info.logonDevice();
            // Logon runs asynchronously, so this waits up to 100 × 50 ms = 5 s for a logon fd.
            for (int i = 0; i < 100 && info.getLogonFd() == -1; i++) {
                Thread.sleep(50);
            }
            final LinkedBlockingQueue<Integer> failures = new LinkedBlockingQueue<>();
            // Only onFailed is recorded; the file names and times don't matter for this path.
            new TDProPlayerInfo("P1", "NVRDOWNLOAD000001", "NVRDOWNLOAD000001", 1, 0).downloadVideo(Calendar.getInstance(),
                    Calendar.getInstance(), "", false, "clip.mp4", "clip.jpg", 0, new TDSDKListener.TDDownloadVideoCallback() {
                        @Override
                        public void onFailed(int errorCode) {
                            failures.add(errorCode);
                        }

                        @Override
                        public void onFinished() {
                        }

                        @Override
                        public void onProgress(int value) {
                        }
                    });
            // The poll returns null after 5 s, which fails the equality check. The device is
            // destroyed before the assert, so a failure does not leave it registered.
            Integer failure = failures.poll(5, TimeUnit.SECONDS);
            TDDeviceManage.getInstance().destroyDevice("NVRDOWNLOAD000001");
            assertEquals(Integer.valueOf(TDConstants.TDMessageCode.TD_HTTPS_REQUEST_ERROR.getValue()), failure);
        }
    }
}
