/*
 * Checks Capture's login and logout and CaptureConfig's version and update-mode rules against a
 * CaptureServer on a free port. RunFolder fills the shared folder with settings and
 * appversion.ini. The wrong-password and update cases use subfolders with their own settings. The
 * version test restores appversion.ini to 1.0.0 in a finally block so the shared folder keeps its
 * starting state.
 */
package com.alletro.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import server.CaptureServer;

public class LoginAndVersionTest {

    private static CaptureServer server;
    private static File dir;

    @BeforeClass
    public static void startServer() throws Exception {
        // Port 0 lets the system pick a free port; getPort gives the real one for the settings
        // URL.
        server = new CaptureServer(0);
        dir = RunFolder.make("login-test", server.getPort());
    }

    @AfterClass
    public static void stopServer() throws Exception {
        server.stop();
    }

    @Test
    public void captureLogsInWithTheShippedUserAndNotWithAWrongPassword() throws Exception {
        // The wrapper's entry with no mode sets up the logger and starts nothing.
        Capture.service(new String[0]);
        // Reads the settings written by RunFolder.make, whose opepassword CHANGE_ME the server
        // accepts.
        Capture capture = new Capture(dir.getAbsolutePath());
        assertTrue(capture.Login());
        assertNotNull(capture.sessionID);
        assertTrue(capture.Logout());

        // Same URL but a wrong opepassword, so a failed Login shows the password is taken from the
        // settings.
        File wrong = new File(dir, "wrong");
        RunFolder.write(wrong, "captured.java.ini", "[Server]\nURL=https://localhost:" + server.getPort()
                + "/capture/\nopepassword=wrong\n");
        assertFalse("the password comes from the settings", new Capture(wrong.getAbsolutePath()).Login());
    }

    @Test
    public void verifyVersionIsTrueOnlyWhenTheServerVersionDiffers() throws Exception {
        // 1.0.0 matches the server, so verifyVersion gives false; with 0.9.0 they differ and it
        // gives true.
        assertFalse(new CaptureConfig(RunFolder.path(dir)).verifyVersion());
        RunFolder.write(dir, "appversion.ini", "version=0.9.0\n");
        try {
            assertTrue(new CaptureConfig(RunFolder.path(dir)).verifyVersion());
        } finally {
            RunFolder.write(dir, "appversion.ini", "version=1.0.0\n");
        }
    }

    @Test
    public void updatingModeAndTimeReachedFollowTheUpdateSettings() throws Exception {
        File update = new File(dir, "update");
        // No URL in the settings, and none from jnlp.urlMain.
        System.clearProperty("jnlp.urlMain");
        RunFolder.write(update, "captured.java.ini", "[Update]\ncontrollaAvvio=true\ntimeToUpdate=00:00\n");
        CaptureConfig config = new CaptureConfig(RunFolder.path(update));
        // controllaAvvio=true gives UPD_AT_START, and false gives UPD_AT_TIME. timeReached is then
        // expected true for 00:00 and false for the unreadable "xx". A time of "__:__" turns
        // updating off.
        assertEquals(CaptureConfig.UPD_AT_START, config.UpdatingMode());
        config.setControllaAvvio(Boolean.FALSE);
        assertEquals(CaptureConfig.UPD_AT_TIME, config.UpdatingMode());
        assertTrue(config.timeReached());
        config.setTimeToUpdate("xx");
        assertFalse(config.timeReached());
        config.setTimeToUpdate("__:__");
        assertEquals(CaptureConfig.UPD_NONE, config.UpdatingMode());
    }
}
