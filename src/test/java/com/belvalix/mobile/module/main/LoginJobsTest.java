package com.belvalix.mobile.module.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;
import android.widget.TextView;

import com.belvalix.mobile.AppHost;
import com.belvalix.mobile.AppUser;
import com.belvalix.mobile.libcommon.model.SharedPreferencesModel;
import com.belvalix.mobile.libcommon.view.ScanQrActivity;
import com.belvalix.mobile.libcommon.view.SimpleWebActivity;
import com.belvalix.mobile.libcommon.wrapper.dclient.jni.dclient;
import com.belvalix.mobile.libcommon.zxing.camera.CameraManager;
import com.belvalix.mobile.module.app.MyApplication;
import com.belvalix.mobile.module.main.view.AuthorizeActivity;
import com.belvalix.mobile.module.main.view.LoginActivity;
import com.belvalix.mobile.module.main.view.MainActivity;
import com.belvalix.mobile.module.main.view.PolicyActivity;
import com.belvalix.mobile.module.main.view.TwoAuthorizationActivity;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.concurrent.locks.LockSupport;

/**
 * The login variants, each from the launcher (or, for a screen nothing opens, an explicit intent)
 * through the app's screens, against the stand-in cloud; each test is a fresh process (see
 * StartJobsTest).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class LoginJobsTest {
    @Rule
    public final AppUser user = new AppUser();
    private AppHost host;

    @Before
    public void setUp() {
        host = user.host;
    }

    @Test
    @Config(instrumentedPackages = "process.server_area")
    public void aChosenServerAreaServesTheLogin() {
        // reachLogin sets no server, so the server comes from the area chosen under the advanced
        // option.
        user.reachLogin();
        host.click(R.id.main_tv_advance_option);
        String area = host.app.getResources().getStringArray(R.array.area_name)[1];
        host.click(area);
        user.waitForTexts(area);
        assertEquals(host.cloud.getAddress(), SharedPreferencesModel.getInstance().getGateServer());
        user.logIn(AppUser.PASSWORD);
        user.waitForScreen(MainActivity.class);
    }

    @Test
    @Config(instrumentedPackages = "process.sms_login")
    public void aCodeSentByTextMessageLogsIn() {
        user.account.phone = "4512345678";
        user.reachLoginWithServer();
        // In code mode, the username field takes the phone and the password field takes the code.
        host.click(R.id.main_tv_login_mode);
        host.type(R.id.main_et_username_login, user.account.phone);
        host.click(R.id.main_btn_get_code);
        host.waitUntil(() -> user.account.lastSmsCode != null, "the code to reach the phone");
        host.type(R.id.main_et_password_login, user.account.lastSmsCode);
        host.click(R.id.main_bt_login_ok);
        user.waitForScreen(MainActivity.class);
    }

    @Test
    @Config(instrumentedPackages = "process.two_factor")
    public void theTwoFactorCodeFromTheMailboxConfirmsTheLogin() throws Exception {
        user.account.twoFactorAuth = true;
        user.account.email = "alice@example.com";
        user.reachLoginWithServer();
        user.logIn(AppUser.PASSWORD);
        host.waitUntil(() -> user.account.twoFactorTempToken != null, "a login that needs the second step");
        host.start(new Intent(host.app, TwoAuthorizationActivity.class)
                .putExtra("tempToken", user.account.twoFactorTempToken));
        user.waitForScreen(TwoAuthorizationActivity.class);
        host.click(R.id.tv_get_code);
        host.waitUntil(() -> user.account.lastTwoFactorCode != null, "the code to reach the mailbox");
        // The wrong code is "000000" unless that is the real code, in which case it is "111111",
        // so it always differs.
        host.type(R.id.et_code, "000000".equals(user.account.lastTwoFactorCode) ? "111111" : "000000");
        host.click(R.id.tv_control);
        user.waitForText(R.string.invalid_code_please_re_enter);

        host.type(R.id.et_code, user.account.lastTwoFactorCode);
        // With the box checked, a successful confirmation clears the temporary token and stores a
        // two-factor entry that contains the user.
        host.click(R.id.cb_check);
        user.tapAgain(R.id.tv_control);
        host.waitUntil(() -> !(host.screen() instanceof TwoAuthorizationActivity), "the screen to close");
        assertNull(user.account.twoFactorTempToken);
        assertTrue(SharedPreferencesModel.getInstance().getPmTwoAuthCode().contains(AppUser.USER));
    }

    @Test
    @Config(instrumentedPackages = "process.lockout")
    public void fiveWrongPasswordsLockTheLoginForFiveMinutes() throws Exception {
        user.reachLoginWithServer();
        // This first wrong attempt plus the four repeats below make five failures in all.
        user.logIn("door-0000");
        user.waitForText(R.string.login_failed_with_invalid_pwd);
        for (int i = 0; i < 4; i++) {
            user.tapAgain(R.id.main_bt_login_ok);
            user.waitForText(R.string.login_failed_with_invalid_pwd);
        }
        // After the fifth failure the button is disabled and its label counts down from 300
        // seconds.
        TextView login = host.screen().findViewById(R.id.main_bt_login_ok);
        assertFalse(login.isEnabled());
        user.waitForTexts(" ( 300 ) " + host.app.getString(R.string.login));

        // The right password, tapped during the lockout, must not log in.
        host.type(R.id.main_et_password_login, AppUser.PASSWORD);
        user.tapAgain(R.id.main_bt_login_ok);
        assertFalse(host.visibleTexts().contains(host.app.getString(R.string.login_successful)));
        assertTrue(host.screen() instanceof LoginActivity);

        // Five minutes of clock re-enable the button, and the password typed earlier then logs in.
        host.letTimePass(Duration.ofMinutes(5));
        assertTrue(login.isEnabled());
        user.tapAgain(R.id.main_bt_login_ok);
        user.waitForScreen(MainActivity.class);
    }

    @Test
    @Config(instrumentedPackages = "process.forgotten_password")
    public void aForgottenPasswordOpensItsPageForTheTypedAccount() {
        user.reachLoginWithServer();
        host.type(R.id.main_et_username_login, AppUser.USER);
        host.click(R.id.main_tv_forget_passwd);
        user.waitForScreen(SimpleWebActivity.class);
        String url = user.pageUrl();
        assertTrue(url, url.startsWith("https://" + host.cloud.getAddress() + "/"));
        assertTrue(url, url.contains("/ForgetPw.html?account=" + AppUser.USER));
    }

    @Test
    @Config(instrumentedPackages = "process.qr_no_login_code")
    public void aQrCodeThatIsNoLoginCodeIsRefused() throws Exception {
        user.reachLoginWithServer();
        host.click(R.id.iv_login_qrcode);
        user.waitForScreen(ScanQrActivity.class);
        // A readable code that is not a login code shows the information error.
        user.showToCamera("https://example.com/");
        user.waitForText(R.string.qr_information_error);

        host.click(R.id.iv_navigationbar_right);
        // comeBack hands the scanner a result as if the album picker had returned a picture of
        // that same code. Here it is refused with a different message, and the scanner stays open.
        host.comeBack(Activity.RESULT_OK, new Intent().setData(user.qrPicture("https://example.com/")));
        user.waitForText(R.string.identification_failed);
        assertTrue(host.screen() instanceof ScanQrActivity);
        assertFalse(SharedPreferencesModel.getInstance().getIsLogin());
    }

    @Test
    @Config(instrumentedPackages = "process.qr_unreadable_left")
    public void leavingRightAfterAnUnreadableCodeLeavesTheCameraClosed() throws Exception {
        user.reachLogin();
        host.click(R.id.iv_login_qrcode);
        user.waitForScreen(ScanQrActivity.class);
        user.showToCamera("https://example.com/");
        user.waitForText(R.string.qr_information_error);
        // Two seconds of clock pass after leaving, so delayed work has had its time before the
        // camera field is read.
        host.pressBack();
        host.letTimePass(Duration.ofSeconds(2));
        // The field is private, so reflection reads it from the camera manager's shared instance;
        // null means the camera was released.
        Field camera = CameraManager.class.getDeclaredField("mCamera");
        camera.setAccessible(true);
        assertNull("the camera is left open", camera.get(CameraManager.get()));
    }

    @Test
    @Config(instrumentedPackages = "process.qr_login")
    public void aLoginCodeFromTheAlbumLogsInToTheAccountsServer() throws Exception {
        // a login code as ScanQrModel.parserJson reads it, encrypted as ScanQrActivity decrypts it
        String code = new JSONObject().put("account", AppUser.USER).put("pwd", AppUser.PASSWORD)
                .put("gate_srv_net", host.cloud.getAddress()).put("sid", AppUser.DOOR_MAC).toString();
        user.reachLogin();
        host.click(R.id.iv_login_qrcode);
        user.waitForScreen(ScanQrActivity.class);
        host.click(R.id.iv_navigationbar_right);
        host.comeBack(Activity.RESULT_OK, new Intent().setData(
                user.qrPicture(dclient.aesBase64Encrypt(code, "AES_KEY_PLACEHOLDER"))));
        // The login uses the server named by the code's gate_srv_net, lists the account's devices,
        // and stores that server as the gate server.
        user.waitForScreen(MainActivity.class);
        user.waitForTexts("Front door", "Living room");
        assertEquals(host.cloud.getAddress(), SharedPreferencesModel.getInstance().getGateServer());
    }

    @Test
    @Config(instrumentedPackages = "process.qr_login_server_down")
    public void aLoginCodeFromTheAlbumForAServerThatIsDownLeavesTheCameraClosed() throws Exception {
        // the code's gateway fails the login a second after it is asked, when the screen is gone
        HttpServer gateway = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // Each request is held for one second (1,000,000,000 ns) and then answered 503; a length
        // of -1 sends no body.
        gateway.createContext("/", exchange -> {
            LockSupport.parkNanos(1_000_000_000L);
            exchange.sendResponseHeaders(503, -1);
            exchange.close();
        });
        // Binding port 0 lets the system choose a free port, which getAddress then reads back into
        // the code.
        gateway.start();
        String code = new JSONObject().put("account", AppUser.USER).put("pwd", AppUser.PASSWORD)
                .put("gate_srv_net", "127.0.0.1:" + gateway.getAddress().getPort()).toString();
        user.reachLogin();
        host.click(R.id.iv_login_qrcode);
        user.waitForScreen(ScanQrActivity.class);
        host.click(R.id.iv_navigationbar_right);
        host.comeBack(Activity.RESULT_OK, new Intent().setData(
                user.qrPicture(dclient.aesBase64Encrypt(code, "AES_KEY_PLACEHOLDER"))));
        user.waitForText(R.string.login_restful_server_failed);
        // stop(0) shuts the gateway at once, without waiting for open exchanges.
        gateway.stop(0);
        Field camera = CameraManager.class.getDeclaredField("mCamera");
        camera.setAccessible(true);
        assertNull("the camera is left open", camera.get(CameraManager.get()));
    }

    @Test
    @Config(instrumentedPackages = "process.authorize")
    public void authorizingAsksForBatteryAndOverlayThenShowsThePolicy() {
        // Nothing in the app's flow opens this screen, so an explicit intent starts it.
        host.start(new Intent(host.app, AuthorizeActivity.class));
        user.waitForScreen(AuthorizeActivity.class);
        host.click(R.id.tv_authorize_done);
        // the user lets the app ignore battery optimisation, then declines drawing over other apps
        PowerManager power = (PowerManager) host.app.getSystemService(Context.POWER_SERVICE);
        // The exemption is granted before the first result returns, so the app finds it set when
        // it checks.
        shadowOf(power).setIgnoringBatteryOptimizations(host.app.getPackageName(), true);
        // The first result answers the battery request and the second the overlay request, in that
        // order.
        host.comeBack(Activity.RESULT_OK, null);
        host.comeBack(Activity.RESULT_CANCELED, null);
        user.waitForScreen(PolicyActivity.class);
        // The policy screen follows, and the authorised flag is stored even though the overlay was
        // declined.
        assertTrue(SharedPreferencesModel.getInstance().isAuthorize());
    }
}
