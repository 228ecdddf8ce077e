package com.belvalix.mobile;

import static org.junit.Assert.assertEquals;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.hardware.Camera;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.belvalix.cloud.CloudServer;
import com.belvalix.mobile.atalk.R;
import com.belvalix.mobile.libcommon.callback.BaseAgentWebJsCallBack;
import com.belvalix.mobile.libcommon.zxing.camera.CameraManager;
import com.belvalix.mobile.module.main.view.AdvanceOptionActivity;
import com.belvalix.mobile.module.main.view.GuideActivity;
import com.belvalix.mobile.module.main.view.LoginActivity;
import com.belvalix.mobile.module.main.view.MainActivity;
import com.belvalix.mobile.module.main.view.PolicyActivity;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.rules.ExternalResource;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Field;

import java.time.Duration;
import java.util.Arrays;
import java.util.function.Consumer;

import javax.imageio.ImageIO;

/**
 * The steps of a user that the job tests share, through AppHost: the first launch up to the login
 * screen, the server set by a device code, the login, and waiting for what the app shows. As a
 * test rule it starts the host for each test and stops it after; the account (alice, with a door
 * unit and an indoor monitor) is on the host's stand-in cloud.
 */
public final class AppUser extends ExternalResource {
    public static final String USER = "alice";
    public static final String PASSWORD = "door-7531";
    public static final String DOOR_MAC = "0C110512A0B1";

    public AppHost host;
    public CloudServer.Account account;

    @Override
    protected void before() throws Exception {
        host = new AppHost();
        account = host.cloud.addAccount(USER, PASSWORD);
        host.cloud.addDevice(account, DOOR_MAC, "Front door", "1", "Gate");
        host.cloud.addDevice(account, "0C110512A0B2", "Living room", "2");
    }

    @Override
    protected void after() {
        host.stop();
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

    /** The address of the page that the screen's web view loaded last. */
    public String pageUrl() {
        return shadowOf(find(WebView.class)).getLastLoadedUrl();
    }

    /**
     * The shown page calls the app through its JavaScript bridge ("smartPlus"), on a thread of its
     * own as the WebView calls it.
     */
    public void pageCalls(Consumer<BaseAgentWebJsCallBack> call) throws InterruptedException {
        BaseAgentWebJsCallBack bridge = (BaseAgentWebJsCallBack)
                shadowOf(find(WebView.class)).getJavascriptInterface("smartPlus");
        Thread thread = new Thread(() -> call.accept(bridge), "JavaBridge");
        thread.start();
        thread.join();
        host.settle();
    }

    /** The user holds a QR code with this text in front of the camera that the app previews. */
    public void showToCamera(String text) throws Exception {
        Field field = CameraManager.class.getDeclaredField("mCamera");
        field.setAccessible(true);
        Camera camera = (Camera) field.get(CameraManager.get());
        if (camera == null) {
            throw new AssertionError("the camera is not open\n" + host.describe());
        }
        Camera.Size size = camera.getParameters().getPreviewSize();
        shadowOf(camera).invokePreviewCallback(qrFrame(text, size.width, size.height));
    }

    /** A PNG picture of a QR code with this text, as the user's gallery holds it. */
    public Uri qrPicture(String text) throws Exception {
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 240, 240);
        BufferedImage image = new BufferedImage(240, 240, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < 240; y++) {
            for (int x = 0; x < 240; x++) {
                image.setRGB(x, y, matrix.get(x, y) ? 0 : 0xFFFFFF);
            }
        }
        return toGallery(image, "qr" + text.hashCode() + ".png");
    }

    /** A photo in the user's gallery: a face-coloured oval on a grey ground. */
    public Uri photo() throws Exception {
        BufferedImage image = new BufferedImage(480, 640, BufferedImage.TYPE_INT_RGB);
        Graphics2D graphics = image.createGraphics();
        graphics.setColor(Color.GRAY);
        graphics.fillRect(0, 0, 480, 640);
        graphics.setColor(new Color(0xE0B090));
        graphics.fillOval(120, 160, 240, 320);
        graphics.dispose();
        return toGallery(image, "photo.jpg");
    }

    private Uri toGallery(BufferedImage image, String name) throws Exception {
        File file = new File(host.app.getExternalFilesDir(null), name);
        file.getParentFile().mkdirs();
        ImageIO.write(image, name.substring(name.lastIndexOf('.') + 1), file);
        return Uri.fromFile(file);
    }

    /** An NV21 camera frame, white, with a QR code of this text filling its middle. */
    public static byte[] qrFrame(String text, int width, int height) throws Exception {
        int side = Math.min(width, height) * 3 / 4;
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, side, side);
        byte[] frame = new byte[width * height * 3 / 2];
        Arrays.fill(frame, (byte) 0xFF);
        int left = (width - side) / 2;
        int top = (height - side) / 2;
        for (int y = 0; y < side; y++) {
            for (int x = 0; x < side; x++) {
                if (matrix.get(x, y)) {
                    frame[(top + y) * width + left + x] = 0;
                }
            }
        }
        return frame;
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
