package com.belvalix.mobile.module.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.belvalix.mobile.module.app.MyApplication;
import android.widget.TextView;

import com.belvalix.cloud.CloudServer;
import com.belvalix.mobile.AppHost;
import com.belvalix.mobile.libcommon.model.SharedPreferencesModel;
import com.belvalix.mobile.module.main.view.AdvanceOptionActivity;
import com.belvalix.mobile.module.main.view.GuideActivity;
import com.belvalix.mobile.module.main.view.LoginActivity;
import com.belvalix.mobile.module.main.view.MainActivity;
import com.belvalix.mobile.module.main.view.PolicyActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.time.LocalDate;

/**
 * The first jobs, each from the start (the launcher intent) through the app's own screens, against
 * the stand-in cloud. The app keeps its state in static singletons, so each test is a new
 * process: Robolectric gives a test its own sandbox (class loader) when its instrumentation
 * differs, and each test names a package of its own that no class has.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class StartJobsTest {
    private static final String USER = "alice";
    private static final String PASSWORD = "door-7531";
    private static final String DOOR_MAC = "0C110512A0B1";

    private AppHost host;
    private CloudServer.Account account;

    @Before
    public void setUp() throws Exception {
        host = new AppHost();
        account = host.cloud.addAccount(USER, PASSWORD);
        host.cloud.addDevice(account, DOOR_MAC, "Front door", "1", "Gate");
        host.cloud.addDevice(account, "0C110512A0B2", "Living room", "2");
    }

    @After
    public void tearDown() {
        host.stop();
    }

    @Test
    @Config(instrumentedPackages = "process.first_launch")
    public void firstLaunchShowsThePolicyAndAgreeingLeadsOn() {
        reachLogin();
        assertFalse(SharedPreferencesModel.getInstance().getIsLogin());
    }

    @Test
    @Config(instrumentedPackages = "process.log_in")
    public void logInReachesTheMainScreenWithTheAccountsDevices() {
        reachLoginWithServer();
        logIn(PASSWORD);
        waitForScreen(MainActivity.class);
        waitForTexts("Front door", "Living room");
    }

    @Test
    @Config(instrumentedPackages = "process.wrong_password")
    public void aWrongPasswordIsRefusedOnTheLoginScreen() {
        reachLoginWithServer();
        logIn("door-7532");
        assertShown(R.string.login_failed_with_invalid_pwd);
        assertFalse(SharedPreferencesModel.getInstance().getIsLogin());
    }

    @Test
    @Config(instrumentedPackages = "process.empty_password")
    public void anEmptyPasswordIsRefusedOnTheLoginScreen() {
        reachLoginWithServer();
        logIn("");
        assertShown(R.string.password_empty_tips);
    }

    @Test
    @Config(instrumentedPackages = "process.expired")
    public void anExpiredAccountIsRefused() {
        account.role = "21";
        account.expires = LocalDate.now().minusDays(1);
        reachLoginWithServer();
        logIn(PASSWORD);
        assertShown(R.string.login_failed_with_expired_subordinate);
        assertFalse(SharedPreferencesModel.getInstance().getIsLogin());
    }

    @Test
    @Config(instrumentedPackages = "process.next_start")
    public void theNextStartGoesStraightToTheMainScreen() {
        reachLoginWithServer();
        logIn(PASSWORD);
        waitForScreen(MainActivity.class);
        host.closeAll();
        host.launch();
        waitForScreen(MainActivity.class);
        waitForTexts("Front door");
    }

    @Test
    @Config(instrumentedPackages = "process.log_out")
    public void logOutReturnsToTheLoginScreen() {
        reachLoginWithServer();
        logIn(PASSWORD);
        waitForScreen(MainActivity.class);
        host.click(host.app.getString(R.string.me));
        host.click(R.id.tv_logout);
        host.click(host.app.getString(R.string.dialog_yes));
        waitForScreen(LoginActivity.class);
        host.closeAll();
        host.launch();
        waitForScreen(LoginActivity.class);
    }

    /** First launch: the policy agreed to, the permissions granted, up to the login screen. */
    private void reachLogin() {
        host.launch();
        waitForScreen(PolicyActivity.class);
        host.letTimePass(Duration.ofSeconds(5));
        host.click(R.id.tv_policy_agree);
        waitForScreen(GuideActivity.class);
        host.click(R.id.tv_guide_next);
        host.answerPermissions(true);
        waitForScreen(LoginActivity.class);
    }

    /** The login screen with the server set by a device code in the advanced options. */
    private void reachLoginWithServer() {
        reachLogin();
        host.click(R.id.main_tv_advance_option);
        String[] areas = host.app.getResources().getStringArray(R.array.area_name);
        host.click(areas[areas.length - 1]);
        waitForScreen(AdvanceOptionActivity.class);
        host.type(R.id.advance_option_et_mac, DOOR_MAC);
        host.click(R.id.tv_obtain);
        TextView server = host.screen().findViewById(R.id.advance_option_tv_server);
        TextView port = host.screen().findViewById(R.id.advance_option_tv_port);
        assertEquals(host.cloud.getAddress(), server.getText() + ":" + port.getText());
        host.pressBack();
        waitForScreen(LoginActivity.class);
    }

    private void logIn(String password) {
        host.type(R.id.main_et_username_login, USER);
        host.type(R.id.main_et_password_login, password);
        host.click(R.id.main_bt_login_ok);
    }

    private void waitForScreen(Class<? extends Activity> screen) {
        host.waitUntil(() -> screen.isInstance(host.screen()), screen.getSimpleName() + " to show");
    }

    private void waitForTexts(String... texts) {
        host.waitUntil(() -> host.visibleTexts().containsAll(java.util.Arrays.asList(texts)),
                String.join(", ", texts) + " to show");
    }

    private void assertShown(int message) {
        String text = host.app.getString(message);
        host.waitUntil(() -> host.visibleTexts().contains(text), text + " to show");
        assertTrue(host.screen() instanceof LoginActivity);
    }
}
