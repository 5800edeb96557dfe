/*
 * Drives the real capture window on the Swing event thread against a local CaptureServer.
 * openWindow writes first-start settings into the working folder, launches the window through its
 * main, and waits until the window shows. It then fills the URL and user name fields. Every test
 * reads the window's private components by reflection through field and runs its clicks and
 * asserts inside onScreen. All tests share one static window and one server, and most of them
 * enter the password themselves before acting.
 */
package com.alletro.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Frame;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

import server.CaptureServer;

/**
 * The window as its main builds it in the working folder, on a first start with no URL in its
 * settings. Its URL field takes the address without a port, as isValidaUrl wants, so the stand-in
 * server listens on 443; the window talks to the server of that field.
 * The tests run in name order: the last one closes the window.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class FrmCaptureTest {

    /**
     * Shared by every test and stopped once in stopServer.
     */
    private static CaptureServer server;
    /**
     * Stays null until the polling loop in openWindow finds the showing window. If it is never
     * found, field passes null to Field.get and each test fails with a NullPointerException.
     */
    private static FrmCapture frame;
    /**
     * The JVM's current folder; the settings written here are read back by
     * salvaParametriWritesTheSettingsAndCloses.
     */
    private static final File WORKING = new File(System.getProperty("user.dir"));

    @BeforeClass
    public static void openWindow() throws Exception {
        server = new CaptureServer(443);
        // URL is left empty to give the first-start case. codiceAzienda=test is expected unchanged
        // in the saved file, while fil_ID=1 is expected to become 2.
        RunFolder.write(WORKING, "captured.java.ini", "[Server]\nURL=\ncodiceAzienda=test\nfil_ID=1\n");
        // The loop below polls for the window instead of assuming it is showing when main returns.
        FrmCapture.main(new String[] { "", "", "debug" });
        // Checks every 100 ms for at most 100 rounds, about 10 seconds, and stops once a showing
        // FrmCapture is found. Frame.getFrames lists every frame of the JVM, hence the instanceof
        // and isShowing checks.
        for (int i = 0; i < 100 && frame == null; i++) {
            Thread.sleep(100);
            for (Frame f : Frame.getFrames()) {
                if (f instanceof FrmCapture && f.isShowing()) {
                    frame = (FrmCapture) f;
                }
            }
        }
        // The URL has no port, so https uses 443, the port the server was opened on.
        onScreen(() -> {
            field("stxUrl", JTextField.class).setText("https://localhost/capture/");
            field("stxUserName", JTextField.class).setText("super");
        });
    }

    @AfterClass
    public static void stopServer() throws Exception {
        server.stop();
    }

    /**
     * Like Runnable but allowed to throw checked exceptions, so reflection calls can run inside
     * invokeAndWait.
     */
    interface Step {
        void run() throws Exception;
    }

    /**
     * Runs the step synchronously on the event thread. An Exception is carried back and rethrown
     * as is. An AssertionError is not an Exception, so invokeAndWait wraps it in an
     * InvocationTargetException, which still fails the test.
     */
    private static void onScreen(Step step) throws Exception {
        // A one-element array because the lambda can only capture effectively final locals; the
        // event thread stores the exception here.
        Exception[] failure = new Exception[1];
        SwingUtilities.invokeAndWait(() -> {
            try {
                step.run();
            } catch (Exception e) {
                failure[0] = e;
            }
        });
        if (failure[0] != null) {
            throw failure[0];
        }
    }

    /**
     * Throws NoSuchFieldException if no field has that name, and ClassCastException from type.cast
     * if the value is not of the given type.
     */
    private static <T> T field(String name, Class<T> type) throws Exception {
        Field field = FrmCapture.class.getDeclaredField(name);
        field.setAccessible(true);
        return type.cast(field.get(frame));
    }

    /** Enter in the password field, as the user presses it. */
    private static void enterPassword(String password) throws Exception {
        JTextField field = field("spwPassword", JTextField.class);
        field.setText(password);
        // Calls the key listeners directly instead of posting to the event queue, so the login
        // finishes before the next assertion runs. Only KeyListeners are reached, not
        // ActionListeners.
        KeyEvent enter = new KeyEvent(field, KeyEvent.KEY_PRESSED, System.currentTimeMillis(), 0, KeyEvent.VK_ENTER, '\n');
        for (KeyListener listener : field.getKeyListeners()) {
            listener.keyPressed(enter);
        }
    }

    @Test
    public void enterChecksTheUserAndListsTheBranchesOnlyWithTheRightPassword() throws Exception {
        onScreen(() -> {
            assertFalse("Parametri opens only after the login", field("jTabbedPane", JTabbedPane.class).isEnabledAt(1));
            // A wrong password must leave the branch list empty and Conferma disabled.
            enterPassword("wrong");
            assertFalse(frame.isValidUser());
            assertEquals(0, field("cmbFiliale", JComboBox.class).getItemCount());
            assertFalse(field("btnConferma", JButton.class).isEnabled());

            // CHANGE_ME is accepted. One user record comes back and two branches are listed, with
            // "Sede" first.
            enterPassword("CHANGE_ME");
            assertTrue(frame.sessionexists);
            assertEquals(1, frame.RSuser.RecordCount);
            assertEquals(2, field("cmbFiliale", JComboBox.class).getItemCount());
            assertEquals("Sede", field("cmbFiliale", JComboBox.class).getItemAt(0));
            assertTrue(field("btnConferma", JButton.class).isEnabled());
        });
    }

    @Test
    public void refreshWithNoAnswerFromTheServerThrowsNothing() throws Exception {
        onScreen(() -> {
            // Nothing listens on port 1, so both refreshes get no answer; they must not throw, and
            // the type list stays empty.
            field("stxUrl", JTextField.class).setText("https://localhost:1/capture/");
            try {
                frame.refreshPnlParametri();
                frame.refreshCmbParametri();
                assertEquals(0, field("cmbTipo", JComboBox.class).getItemCount());
            } finally {
                field("stxUrl", JTextField.class).setText("https://localhost/capture/");
            }
        });
    }

    @Test
    public void salvaInsertsARowThenUpdatesIt() throws Exception {
        onScreen(() -> {
            enterPassword("CHANGE_ME");
            field("btnConferma", JButton.class).doClick();
            JTable grid = field("grdParametri", JTable.class);
            assertEquals("CATTURA_DATI", frame.tipoID);
            // Counts are taken relative to this, so the test does not depend on how many rows the
            // server already holds.
            int rows = grid.getRowCount();

            field("btnNuovo", JButton.class).doClick();
            field("stxValore", JTextField.class).setText("/data/new");
            field("stxPattern", JTextField.class).setText("*.csv");
            field("btnSalva", JButton.class).doClick();
            assertEquals(rows + 1, grid.getRowCount());
            int added = -1;
            // Column 3 holds the value and column 4 the pattern. The last match wins; with no
            // match, added stays -1 and getValueAt throws.
            for (int r = 0; r < grid.getRowCount(); r++) {
                if ("/data/new".equals(grid.getValueAt(r, 3))) {
                    added = r;
                }
            }
            assertEquals("*.csv", grid.getValueAt(added, 4));

            // Selecting the row and calling fillData loads it into the edit fields, so the next
            // Salva updates it: the count stays rows + 1 and "/data/new" is gone.
            grid.setRowSelectionInterval(added, added);
            frame.fillData();
            field("stxValore", JTextField.class).setText("/data/changed");
            field("btnSalva", JButton.class).doClick();
            assertEquals(rows + 1, grid.getRowCount());
            boolean changed = false;
            for (int r = 0; r < grid.getRowCount(); r++) {
                changed |= "/data/changed".equals(grid.getValueAt(r, 3));
                assertFalse("/data/new".equals(grid.getValueAt(r, 3)));
            }
            assertTrue(changed);
        });
    }

    @Test
    public void salvaParametriWritesTheSettingsAndCloses() throws Exception {
        onScreen(() -> {
            enterPassword("CHANGE_ME");
            // Choosing the second branch is expected to save fil_ID=2.
            field("cmbFiliale", JComboBox.class).setSelectedItem("Filiale di Milano");
            field("btnSalvaParametri", JButton.class).doClick();
            assertFalse(frame.isShowing());
        });
        // Read after onScreen returns, with the default charset.
        String ini = new String(Files.readAllBytes(new File(WORKING, "captured.java.ini").toPath()));
        assertTrue(ini.contains("URL=https://localhost/capture/"));
        assertTrue(ini.contains("codiceAzienda=test"));
        assertTrue(ini.contains("fil_ID=2"));
    }
}
