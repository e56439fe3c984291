package com.cyvirel.apmb.app;

import bankserver.BankServer;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Tests of the app against the bank server's stand-in, which runs for the test class and is put
 * back to its seed data before each test; on a phone's screen, as the start command uses.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public abstract class BankTest {

    static BankServer server;

    @BeforeClass
    public static void startBank() throws Exception {
        server = BankServer.start(7022);
    }

    @AfterClass
    public static void stopBank() {
        server.stop();
    }

    @Before
    public void resetBank() throws Exception {
        server.reset();
    }

    /** Signed in on the main screen, the what's-new notes closed. */
    static AppDriver signedIn() throws Exception {
        return new AppDriver(server).launch().steps(SignInTest.ACTIVATE + "; click confirm_button");
    }

    /** Signed in, the main menu's entries opened one after the other. */
    static AppDriver menu(String... entries) throws Exception {
        AppDriver app = signedIn().steps("click btn_menu");
        for (String entry : entries) {
            app.steps("item list_actions " + entry);
        }
        return app;
    }
}
