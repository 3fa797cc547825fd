package com.bralabex;

import static org.junit.Assert.assertTrue;

import com.bralabex.apiservice.ApiService;
import com.bralabex.bean.Config;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.function.BooleanSupplier;

import io.rong.imkit.RongIM;
import server.StandInServer;
import org.litepal.LitePalApplication;

/** Runs the app under Robolectric against a fresh server stand-in on 127.0.0.1. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {

    protected StandInServer server;

    @Before
    public void startServer() throws Exception {
        server = StandInServer.start(0);
        Config.serverUrl = server.url();
        Config.imgUrl = server.url();
        // Until HealthApp is in the build, its start-up is done here.
        ApiService.getInstance().initHttpService();
        LitePalApplication.initialize(RuntimeEnvironment.getApplication());
        RongIM.init(RuntimeEnvironment.getApplication());
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Lets the main looper run until the condition holds; fails after ten seconds. */
    protected static void waitFor(BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 10000;
        while (true) {
            ShadowLooper.idleMainLooper();
            if (condition.getAsBoolean()) {
                return;
            }
            assertTrue("condition not met in time", System.currentTimeMillis() < deadline);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
