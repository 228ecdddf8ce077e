/*
 * Runs the SDK's account operations under Robolectric against a NvrCloudReplies server with canned
 * replies for each path. Before each test the server starts, and the SDK is pointed at it in two
 * ways. The app, host URL, key and secret go to OpenAppUtil and LocalUtils, and TDDataSDK is
 * initialised with the loopback host and the server's port. Each asynchronous call is awaited with
 * a one-count latch and a ten-second limit. Tests then check the error the listener saved, the
 * SDK's state, or the request body the server kept.
 */
package com.mobile.opensdk.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.provider.Settings;

import com.mobile.NvrCloudReplies;
import com.mobile.basesdk.bean.CertInfo;
import com.mobile.basesdk.bean.TDEnumeration;
import com.mobile.basesdk.callback.TDDataSDKLisenter;
import com.mobile.opensdk.bean.OpenCountry;
import com.mobile.opensdk.bean.OpenHost;
import com.mobile.opensdk.config.ErrorMessage;
import com.mobile.opensdk.manager.OpenSDKManager;
import com.mobile.opensdk.util.LocalUtils;
import com.mobile.opensdk.util.LoginUtils;
import com.mobile.opensdk.util.OpenAppUtil;
import com.mobile.tddatasdk.bean.Host;
import com.mobile.tddatasdk.sdk.TDDataSDK;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Function;

/**
 * The account jobs of the NVR screens against a local cloud: log in, then list the account's
 * NVRs.
 */
@RunWith(RobolectricTestRunner.class)
public class NvrAccountJobsTest {
    private NvrCloudReplies cloud;
    /**
     * Volatile because the test thread writes it and the server's handler thread reads it. It
     * defaults to an OK status, and one test swaps in an HTML page.
     */
    private volatile String appUserInfoReply = "{\"statusCode\":\"API-COMMON-INF-OK\"}";

    @Before
    public void startCloud() throws Exception {
        Map<String, Function<String, String>> replies = new HashMap<>();
        replies.put("/api/appuser/checkAppUserInfo", body -> appUserInfoReply);
        replies.put("/p2ppro/rest/user/login", body -> {
            try {
                // Succeeds only when the JSON body's password is "secret", returning session S1
                // and token T1. Any other password gets ret -12, which the first test expects as
                // PasswordError.
                return "secret".equals(new JSONObject(body).optString("password"))
                        ? "{\"ret\":0,\"content\":{\"SId\":\"S1\",\"loginId\":\"L1\",\"aliPlatformEnable\":0,\"token\":\"T1\"}}"
                        : "{\"ret\":-12,\"message\":\"wrong password\"}";
            } catch (Exception e) {
                // A body that is not JSON gets an empty object.
                return "{}";
            }
        });
        replies.put("/p2ppro/rest/device/getHostListEx", body -> "{\"ret\":0,\"content\":[{\"id\":\"NVRSHOP0000000001\","
                + "\"sn\":\"NVRSHOP0000000001\",\"devTypeId\":2,\"connType\":3,\"caption\":\"Shop\",\"ownerCaption\":\"me\"}]}");
        replies.put("/p2ppro/rest/dev/isDeviceActivation", body -> "{\"ret\":0,\"content\":{\"active\":1,\"mode\":0,"
                + "\"ownerId\":\"U2\",\"ownerCaption\":\"other\"}}");
        // Points the picture back at this server's /pic path. The lambda reads the cloud field at
        // request time, after it has been assigned below.
        replies.put("/p2ppro/rest/alarm/getAlarmPicUrlByFileName", body -> "{\"ret\":0,\"content\":{\"url\":\""
                + cloud.url() + "/pic\"}}");
        replies.put("/pic", body -> "JPEG");
        replies.put("/device/getDevStatusWithAreaCode", body -> "{\"ret\":0,\"content\":{\"status\":1}}");
        // Created only after every path is in the map, because the constructor makes contexts once
        // and later puts would not be served.
        cloud = new NvrCloudReplies(replies);

        Application app = RuntimeEnvironment.getApplication();
        // Gives ANDROID_ID a fixed value in Robolectric's settings store.
        Settings.System.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "phone-1");
        OpenAppUtil.setApplication(app);
        LocalUtils.setHostUrl(cloud.url());
        LocalUtils.setAppKey("key");
        LocalUtils.setAppSecret("secret-of-app");
        // The data SDK takes the host and the server's port as separate strings, with the app's
        // files directory as its storage path.
        TDDataSDK.getInstance().initDataSDK(null, app.getFilesDir().getPath(), "http://127.0.0.1",
                String.valueOf(cloud.port()), new CertInfo(), 1, "127.0.0.1", 0);
    }

    @After
    public void stopCloud() {
        cloud.close();
    }

    private static OpenCountry country() {
        OpenCountry country = new OpenCountry();
        country.setCode("1");
        country.setDomainAbbreviation("US");
        country.setAreaName("United States");
        return country;
    }

    private static ErrorMessage login(String password) throws InterruptedException {
        return login("me@mail.example", password);
    }

    /**
     * Blocks until a callback comes. It returns null on success and the reported error otherwise,
     * and the assert fails the test if neither callback arrives within ten seconds.
     */
    private static ErrorMessage login(String userName, String password) throws InterruptedException {
        final CountDownLatch done = new CountDownLatch(1);
        final AtomicReference<ErrorMessage> error = new AtomicReference<>();
        OpenSDK.getInstance().loginWithUserNameAndPassword(country(), userName, password, new OpenListener.Listener() {
            @Override
            public void onSuccess() {
                done.countDown();
            }

            @Override
            public void onError(ErrorMessage errorMessage) {
                error.set(errorMessage);
                done.countDown();
            }
        });
        assertTrue(done.await(10, TimeUnit.SECONDS));
        return error.get();
    }

    @Test
    public void loginKeepsTheCloudUserAndAWrongPasswordIsReportedAsSuch() throws Exception {
        assertEquals(ErrorMessage.ErrorMessage_PasswordError, login("guess"));

        // The right password after a wrong one must still log in. The stored user's SId must match
        // the S1 in the canned reply.
        assertNull(login("secret"));
        assertEquals("S1", LoginUtils.getUserInfo(RuntimeEnvironment.getApplication()).getSId());
        assertTrue(TDDataSDK.getInstance().isLogin());
    }

    @Test
    public void theUserCheckSendsTheUserNameAsTyped() throws Exception {
        assertNull(login("Shop Owner", "secret"));
        // The userName in the request body must be the string exactly as entered, with its space
        // and case kept.
        assertEquals("Shop Owner", new JSONObject(cloud.lastBodies.get("/api/appuser/checkAppUserInfo")).getString("userName"));
    }

    @Test
    public void anErrorPageInPlaceOfTheUserCheckFailsTheLogin() throws Exception {
        // An HTML page in place of the check's JSON must end the login as LoginFailed, not as a
        // password error.
        appUserInfoReply = "<html><body>502 Bad Gateway</body></html>";
        assertEquals(ErrorMessage.ErrorMessage_LoginFailed, login("secret"));
    }

    @Test
    public void aLoginTheAccountServerCannotTakeIsReportedAsALoginFailure() throws Exception {
        // Re-initialised with port "1", where the test server is not listening, so the data SDK's
        // step cannot reach it.
        TDDataSDK.getInstance().initDataSDK(null, RuntimeEnvironment.getApplication().getFilesDir().getPath(),
                "http://127.0.0.1", "1", new CertInfo(), 1, "127.0.0.1", 0);
        assertEquals(ErrorMessage.ErrorMessage_LoginFailed, login("secret"));
    }

    @Test
    public void addingAnNvrAnotherAccountOwnsIsRefusedAsBoundByOther() throws Exception {
        // The activation reply says the device is active and names another owner (U2, "other"), so
        // the bind must end in DeviceBindByOther.
        assertNull(login("secret"));
        Host host = new Host();
        host.setStrId("NVRSHOP0000000002");
        host.setiConnType(TDEnumeration.ConnType.P2PPRO.getValue());
        final CountDownLatch done = new CountDownLatch(1);
        final AtomicReference<ErrorMessage> error = new AtomicReference<>();
        OpenSDKManager.getInstance().bindDevice(0, Collections.singletonList(host), host.getStrId(), null,
                new OpenListener.AddDeviceListener() {
                    @Override
                    public void onSuccess(OpenHost openHost) {
                        done.countDown();
                    }

                    @Override
                    public void onError(ErrorMessage errorMessage, OpenHost openHost) {
                        error.set(errorMessage);
                        done.countDown();
                    }
                });
        assertTrue(done.await(10, TimeUnit.SECONDS));
        assertEquals(ErrorMessage.ErrorMessage_DeviceBindByOther, error.get());
    }

    @Test
    public void anAlarmPictureThatCannotBeWrittenIsReportedAsAFailure() throws Exception {
        // /dev/full refuses every write as a full disk does
        TDDataSDK.getInstance().initDataSDK(null, "/dev", "http://127.0.0.1", String.valueOf(cloud.port()),
                new CertInfo(), 1, "127.0.0.1", 0);
        final CountDownLatch done = new CountDownLatch(1);
        final AtomicReference<ErrorMessage> error = new AtomicReference<>();
        // With storage under /dev and the name full, the picture fetched from /pic cannot be
        // written. The listener must then get OperationFailed rather than success.
        OpenSDKManager.getInstance().downloadAlarmPicWithIotId(0, "NVRSHOP0000000001", "full", 3,
                new OpenListener.StringResultListener() {
                    @Override
                    public void onSuccess(String path) {
                        done.countDown();
                    }

                    @Override
                    public void onError(ErrorMessage errorMessage) {
                        error.set(errorMessage);
                        done.countDown();
                    }
                });
        assertTrue(done.await(10, TimeUnit.SECONDS));
        assertEquals(ErrorMessage.ErrorMessage_OperationFailed, error.get());
    }

    @Test
    public void theDeviceStatusIsAskedForTheRegionTheCallerNames() throws Exception {
        final CountDownLatch done = new CountDownLatch(1);
        // Called on the data SDK directly, with no login. Either callback releases the latch,
        // because only the request body is checked.
        TDDataSDK.getInstance().getDevStatusWithAreaCode("44", "DN1", "PK1", new TDDataSDKLisenter.listener() {
            @Override
            public void onSuccess(String text) {
                done.countDown();
            }

            @Override
            public void onFailed(int code) {
                done.countDown();
            }
        });
        assertTrue(done.await(10, TimeUnit.SECONDS));
        // The areaCode sent must be the 44 the caller passed.
        assertEquals("44", new JSONObject(cloud.lastBodies.get("/device/getDevStatusWithAreaCode")).getString("areaCode"));
    }

    @Test
    public void deviceListHoldsTheAccountsNvrs() throws Exception {
        assertNull(login("secret"));
        final CountDownLatch done = new CountDownLatch(1);
        final AtomicReference<List<OpenHost>> hosts = new AtomicReference<>();
        OpenSDK.getInstance().getDeviceList(new OpenListener.GetDeviceListListener() {
            @Override
            public void onSuccess(List<OpenHost> list) {
                hosts.set(list);
                done.countDown();
            }

            @Override
            public void onError(ErrorMessage errorMessage) {
                done.countDown();
            }
        });
        assertTrue(done.await(10, TimeUnit.SECONDS));
        // The reply's single host must come back with its id and caption, and its connType 3 must
        // read as P2PPRO. The list request must have carried the S1 session from login.
        assertEquals(1, hosts.get().size());
        OpenHost host = hosts.get().get(0);
        assertEquals("NVRSHOP0000000001", host.getStrId());
        assertEquals("Shop", host.getStrCaption());
        assertEquals(TDEnumeration.ConnType.P2PPRO.getValue(), host.getConnectType());
        assertEquals("S1", new JSONObject(cloud.lastBodies.get("/p2ppro/rest/device/getHostListEx")).getString("sId"));
    }
}
