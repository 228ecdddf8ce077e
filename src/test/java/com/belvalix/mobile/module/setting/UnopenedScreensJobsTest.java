package com.belvalix.mobile.module.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.belvalix.mobile.AppHost;
import com.belvalix.mobile.AppUser;
import com.belvalix.mobile.libcommon.model.DisposableFlagModel;
import com.belvalix.mobile.libcommon.view.SimpleWebActivity;
import com.belvalix.mobile.module.app.MyApplication;
import com.belvalix.mobile.module.setting.view.NVRDranonixDeviceAddActivity;
import com.belvalix.mobile.module.setting.view.SettingsItemActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Collections;

/**
 * Screens that nothing in this version opens, started by their explicit intents after logging
 * in, each running one of its items.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class UnopenedScreensJobsTest {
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
        user.account.role = "10";
        user.logInToMain();
        host.start(new Intent(host.app, SettingsItemActivity.class).putExtra("pageType", 10));
        user.waitForText(R.string.discover);
        host.click(host.app.getString(R.string.video_storage));
        user.waitForScreen(SimpleWebActivity.class);
        String url = shadowOf(user.find(WebView.class)).getLastLoadedUrl();
        assertTrue(url, url.startsWith("https://" + host.cloud.getAddress() + "/smartplus/videoStorage.html?"));

        host.start(new Intent(host.app, NVRDranonixDeviceAddActivity.class).putExtra("deviceCode", "TD1234567"));
        host.click(R.id.btn_save);
        // The NVR SDK's natives stand in for the device side and add no device.
        user.waitForText(R.string.failed_to_add_device);
        host.click(R.id.iv_navigationbar_left);
        user.waitForScreen(SimpleWebActivity.class);
        assertEquals(Collections.singletonMap("action", "backRoot"),
                DisposableFlagModel.getInstance().getDranonixDeviceChangedFlag().getValue());
    }
}
