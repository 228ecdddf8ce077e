package com.belvalix.mobile.module.main;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.belvalix.mobile.module.app.MyApplication;

import com.belvalix.mobile.AppHost;
import com.belvalix.mobile.AppUser;
import com.belvalix.mobile.libcommon.model.SharedPreferencesModel;
import com.belvalix.mobile.module.main.view.LoginActivity;
import com.belvalix.mobile.module.main.view.MainActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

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
    @Rule
    public final AppUser user = new AppUser();
    private AppHost host;

    @Before
    public void setUp() {
        host = user.host;
    }

    @Test
    @Config(instrumentedPackages = "process.first_launch")
    public void firstLaunchShowsThePolicyAndAgreeingLeadsOn() {
        // reachLogin walks the policy screen; afterwards no login is stored.
        user.reachLogin();
        assertFalse(SharedPreferencesModel.getInstance().getIsLogin());
    }

    @Test
    @Config(instrumentedPackages = "process.log_in")
    public void logInReachesTheMainScreenWithTheAccountsDevices() {
        user.reachLoginWithServer();
        user.logIn(AppUser.PASSWORD);
        user.waitForScreen(MainActivity.class);
        user.waitForTexts("Front door", "Living room");
    }

    @Test
    @Config(instrumentedPackages = "process.wrong_password")
    public void aWrongPasswordIsRefusedOnTheLoginScreen() {
        user.reachLoginWithServer();
        user.logIn("door-7532");
        assertShown(R.string.login_failed_with_invalid_pwd);
        assertFalse(SharedPreferencesModel.getInstance().getIsLogin());
    }

    @Test
    @Config(instrumentedPackages = "process.empty_password")
    public void anEmptyPasswordIsRefusedOnTheLoginScreen() {
        user.reachLoginWithServer();
        user.logIn("");
        assertShown(R.string.password_empty_tips);
    }

    @Test
    @Config(instrumentedPackages = "process.expired")
    public void anExpiredAccountIsRefused() {
        // The account is given role "21" and an expiry of yesterday before the login is tried.
        user.account.role = "21";
        user.account.expires = LocalDate.now().minusDays(1);
        user.reachLoginWithServer();
        user.logIn(AppUser.PASSWORD);
        assertShown(R.string.login_failed_with_expired_subordinate);
        assertFalse(SharedPreferencesModel.getInstance().getIsLogin());
    }

    @Test
    @Config(instrumentedPackages = "process.next_start")
    public void theNextStartGoesStraightToTheMainScreen() {
        user.reachLoginWithServer();
        user.logIn(AppUser.PASSWORD);
        user.waitForScreen(MainActivity.class);
        // Closing every screen and launching again is a restart within this process, and the
        // stored login leads straight to the main screen.
        host.closeAll();
        host.launch();
        user.waitForScreen(MainActivity.class);
        user.waitForTexts("Front door");
    }

    @Test
    @Config(instrumentedPackages = "process.log_out")
    public void logOutReturnsToTheLoginScreen() {
        user.reachLoginWithServer();
        user.logIn(AppUser.PASSWORD);
        user.waitForScreen(MainActivity.class);
        host.click(host.app.getString(R.string.me));
        host.click(R.id.tv_logout);
        host.click(host.app.getString(R.string.dialog_yes));
        user.waitForScreen(LoginActivity.class);
        // After logging out, a restart must still open the login screen.
        host.closeAll();
        host.launch();
        user.waitForScreen(LoginActivity.class);
    }

    /**
     * assertShown waits until the message text is visible, naming it in the wait's failure, and
     * then requires the login screen on top.
     */
    private void assertShown(int message) {
        String text = host.app.getString(message);
        host.waitUntil(() -> host.visibleTexts().contains(text), text + " to show");
        assertTrue(host.screen() instanceof LoginActivity);
    }
}
