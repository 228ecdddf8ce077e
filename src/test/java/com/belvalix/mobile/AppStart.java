package com.belvalix.mobile;

import static org.junit.Assert.assertNotNull;

import com.belvalix.mobile.module.app.MyApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The start command (mvn -q test -Dtest=AppStart): the stand-in cloud server on 127.0.0.1, the
 * application of the manifest (created by Robolectric), the launcher activity started with the
 * launcher intent; the main looper runs until the launch screen hands over to the screen the app
 * picks, and that screen and its visible texts are printed. It runs in a process (sandbox) of its
 * own, so the app's singletons do not outlive it into the rule tests.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class, instrumentedPackages = "process.start")
public class AppStart {

    @Test
    public void start() throws Exception {
        AppHost host = new AppHost();
        try {
            System.out.println("Cloud stand-in: http://" + host.cloud.getAddress());
            // The launch screen's timer runs on the wall clock: it may hand over while it starts.
            String launcher = host.app.getPackageManager()
                    .getLaunchIntentForPackage(host.app.getPackageName()).getComponent().getClassName();
            host.launch();
            assertNotNull("no launcher activity started\n" + host.describe(), host.screen());
            host.waitUntil(() -> !host.screen().getClass().getName().equals(launcher),
                    "the launch screen to hand over");
            System.out.print(host.describe());
            assertNotNull(host.screen());
        } finally {
            host.stop();
        }
    }
}
