package com.belvalix.mobile;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belvalix.cloud.CloudServer;
import com.belvalix.mobile.atalk.R;
import com.belvalix.mobile.module.main.view.AdvanceOptionActivity;
import com.belvalix.mobile.module.main.view.GuideActivity;
import com.belvalix.mobile.module.main.view.LoginActivity;
import com.belvalix.mobile.module.main.view.MainActivity;
import com.belvalix.mobile.module.main.view.PolicyActivity;

import java.time.Duration;
import java.util.Arrays;

/**
 * The steps of a user that the job tests share, through AppHost: the first launch up to the login
 * screen, the server set by a device code, the login, and waiting for what the app shows. The
 * account (alice, with a door unit and an indoor monitor) is on the host's stand-in cloud.
 */
public final class AppUser {
    public static final String USER = "alice";
    public static final String PASSWORD = "door-7531";
    public static final String DOOR_MAC = "0C110512A0B1";

    public final AppHost host;
    public final CloudServer.Account account;

    public AppUser(AppHost host) {
        this.host = host;
        account = host.cloud.addAccount(USER, PASSWORD);
        host.cloud.addDevice(account, DOOR_MAC, "Front door", "1", "Gate");
        host.cloud.addDevice(account, "0C110512A0B2", "Living room", "2");
    }

    /** First launch: the policy agreed to, the permissions granted, up to the login screen. */
    public void reachLogin() {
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
    public void reachLoginWithServer() {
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

    public void logIn(String password) {
        host.type(R.id.main_et_username_login, USER);
        host.type(R.id.main_et_password_login, password);
        host.click(R.id.main_bt_login_ok);
    }

    /** From the first launch to the main screen, logged in. */
    public void logInToMain() {
        reachLoginWithServer();
        logIn(PASSWORD);
        waitForScreen(MainActivity.class);
    }

    public void waitForScreen(Class<? extends Activity> screen) {
        host.waitUntil(() -> screen.isInstance(host.screen()), screen.getSimpleName() + " to show");
    }

    public void waitForTexts(String... texts) {
        host.waitUntil(() -> host.visibleTexts().containsAll(Arrays.asList(texts)),
                String.join(", ", texts) + " to show");
    }

    public void waitForText(int text) {
        waitForTexts(host.app.getString(text));
    }

    /**
     * Taps a view that the user tapped on this screen before: a person takes longer than the
     * app's double-tap guard (BaseActivity.isFastClick, 500 ms of the wall clock).
     */
    public void tapAgain(int viewId) throws InterruptedException {
        Thread.sleep(600);
        host.click(viewId);
    }

    /** The first view of this type on the screen. */
    public <T extends View> T find(Class<T> type) {
        T found = find(host.screen().getWindow().getDecorView(), type);
        if (found == null) {
            throw new AssertionError("no " + type.getSimpleName() + " shown\n" + host.describe());
        }
        return found;
    }

    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                T found = find(group.getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
