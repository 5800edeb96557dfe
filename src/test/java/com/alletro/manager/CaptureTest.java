/*
 * Starts a CaptureServer on port 0, builds a run folder that points at its port, and seeds air and
 * rail inboxes with ticket files. It then launches wrapper.ServiceWrapper in a child JVM and polls
 * until the inboxes drain. It writes a newline to the child's input to end the run. Every test
 * method checks the outcome of that single class-level run: where the files ended up, and which
 * rows the server returns to SQL sent through ProtocolNew over HTTPS. The last test runs Capture
 * inside this JVM with an empty company code and inspects the log.
 */
package com.alletro.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.gps.utility.Command;
import com.gps.utility.RecordSet;

import communication.ProtocolNew;

import java.io.File;
import java.io.StringWriter;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Hashtable;
import java.util.Vector;
import java.util.concurrent.TimeUnit;

import org.apache.log4j.Logger;
import org.apache.log4j.SimpleLayout;
import org.apache.log4j.WriterAppender;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import server.CaptureServer;

/**
 * The capture service run as a user runs it: the service wrapper example in its own JVM, in a run
 * folder whose settings point at a stand-in server; files dropped in the seeded folders.
 */
public class CaptureTest {

    private static CaptureServer server;
    private static File dir;
    private static int exitCode;

    @BeforeClass
    public static void captureDroppedFiles() throws Exception {
        // Port 0 is passed, and getPort is read back for the run folder's settings and every query
        // URL, so both point at the same server.
        server = new CaptureServer(0);
        dir = RunFolder.make("capture-test", server.getPort());
        File basedir = new File(System.getProperty("basedir", "."));
        copyPlugins(dir);
        Files.copy(new File(basedir, "run/log4j.properties").toPath(), new File(dir, "log4j.properties").toPath(),
                StandardCopyOption.REPLACE_EXISTING);
        // The air splitter cuts at each TKT line, so the SEG, TAX and RFD lines that follow belong
        // to the ticket above them. The first ticket lists its legs out of segment order, and the
        // test later expects the itinerary in segment order.
        RunFolder.write(dir, "inbox/air/tickets.MIR", "TKT;0571;1;01122026;ROSSI/MARIO;F001;;AZ;EUR;120.00;EUR;0;110.00\n"
                + "SEG;2;MXP;JFK;10122026;AZ;I\nSEG;1;FCO;MXP;10122026;AZ;D\nTAX;+;IT;15.00\nTAX;+;YQ;5.00\n"
                + "TKT;0572;1;02122026;BIANCHI/ANNA;F002;Altro;AZ;EUR;80.00;EUR;60.00;80.00\n"
                + "SEG;1;FCO;CTA;15122026;AZ;D\nTAX;+;IT;20.00\nRFD;EUR;0;70.00\n");
        // The date field is empty, and the test expects this file in err with no row stored for
        // its ticket.
        RunFolder.write(dir, "inbox/air/nodate.mir", "TKT;0573;1;;VERDI/LUCA;F001;;AZ;EUR;50.00\nTAX;+;IT;10.00\n");
        // The .doc name does not match the inbox pattern, so the file is expected to stay where it
        // is; waiting ignores it for the same reason.
        RunFolder.write(dir, "inbox/air/notes.doc", "not a ticket file");
        // Each %-Ns pads its field to N columns, so every field sits at a fixed offset. The record
        // is 14+8+20+10+6+9+19+8 = 94 columns wide, and the ticket number starts at offset 14+8+20
        // = 42. The amount is right-aligned in 9 columns.
        String rail = String.format("%-14s%-8s%-20s%-10s%-6s%9s%-19s%-8s", "S0001", "20261201", "", "0000123456", "",
                "000004550", "", "20261210");
        RunFolder.write(dir, "inbox/rail/tickets.txt", rail + "\n" + rail.replace("123456", "123457") + "\n");
        // The first line's amount holds blanks and a comma where the other records have digits.
        // The file is expected to stay in the inbox, while the wait loop polls for a stored row
        // from its other line.
        RunFolder.write(dir, "inbox/rail/partial.txt", rail.replace("000004550", "    45,50").replace("123456", "123458") + "\n"
                + rail.replace("123456", "123459") + "\n");

        // The trust store is passed on so the child JVM uses the same one as this JVM for its
        // HTTPS calls.
        String keystore = System.getProperty("javax.net.ssl.trustStore");
        // With ISO-8859-1 as the default charset, every byte decodes to one char and back again,
        // which is what RawFileFactory.unzip's getBytes needs to rebuild zip bytes. The child runs
        // inside the run folder and sends its output to wrapper.out.
        Process wrapper = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(),
                "--add-exports", "java.xml/com.sun.org.apache.xpath.internal=ALL-UNNAMED", "-Dfile.encoding=ISO-8859-1",
                "-Djavax.net.ssl.trustStore=" + keystore, "-Djavax.net.ssl.trustStorePassword=changeit",
                "-cp", new File(basedir, "target/classes") + File.pathSeparator + new File(basedir, "target/lib/*"),
                "wrapper.ServiceWrapper").directory(dir).redirectErrorStream(true)
                .redirectOutput(new File(dir, "wrapper.out")).start();
        // Checks once a second for at most 60 seconds. The loop ends either way, so a timeout
        // shows up as failing assertions in the tests rather than here.
        for (int i = 0; i < 60 && (waiting("inbox/air") || waiting("inbox/rail")
                || query("SELECT * FROM ttktferroviariesterni WHERE trenfile = 'partial.txt'").RecordCount == 0); i++) {
            Thread.sleep(1000);
        }
        // Sending a newline and then end of input is expected to stop the service. exitValue is
        // read only after waitFor returns true, because the assertion throws first otherwise.
        wrapper.getOutputStream().write('\n');
        wrapper.getOutputStream().close();
        assertTrue("the wrapper's stop ends the service", wrapper.waitFor(60, TimeUnit.SECONDS));
        exitCode = wrapper.exitValue();
    }

    private static void copyPlugins(File to) throws Exception {
        new File(to, "plugins").mkdirs();
        // run/plugins must exist under basedir, because listFiles returns null for a missing
        // folder.
        for (File file : new File(System.getProperty("basedir", "."), "run/plugins").listFiles()) {
            Files.copy(file.toPath(), new File(to, "plugins/" + file.getName()).toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
    }

    private static boolean waiting(String folder) {
        // Counts only regular files other than .doc files and partial.txt, the two expected to
        // stay. The acquired and err subfolders fail isFile and are not counted.
        return new File(dir, folder).list((d, name) -> !name.endsWith(".doc") && !name.equals("partial.txt") && new File(d, name).isFile()).length > 0;
    }

    @AfterClass
    public static void stopServer() throws Exception {
        server.stop();
    }

    /**
     * Sends the SQL as a recordsetex command to CaptureServlet and takes element 1 of the reply
     * Vector as the RecordSet. The cursor is reset before returning, and callers then step through
     * the rows with next().
     */
    private static RecordSet query(String sql) {
        Hashtable<String, String> params = new Hashtable<String, String>();
        params.put("Azione", "recordSet");
        params.put("Query", sql);
        ProtocolNew protocol = new ProtocolNew("https://localhost:" + server.getPort() + "/capture/CaptureServlet");
        RecordSet rs = (RecordSet) ((Vector<?>) protocol.sendCommand(new Command("s", "Utility", "recordsetex", params))).get(1);
        rs.resetCursor();
        return rs;
    }

    @Test
    public void capturedFilesMoveToAcquiredAndUnimportableOnesToErr() throws Exception {
        assertTrue(new File(dir, "inbox/air/acquired/tickets.MIR").isFile());
        assertTrue(new File(dir, "inbox/air/err/nodate.mir").isFile());
        assertTrue(new File(dir, "inbox/rail/acquired/tickets.txt").isFile());
        assertTrue("files not matching the pattern stay", new File(dir, "inbox/air/notes.doc").isFile());
        assertTrue("a file with a ticket not sent stays", new File(dir, "inbox/rail/partial.txt").isFile());
        // The ticket from nodate.mir must not have been stored at all.
        assertEquals(0, query("SELECT * FROM ttktesterni WHERE tkenumerobiglietto = '0573'").RecordCount);
    }

    @Test
    public void theWrapperStartsAndStopsTheService() throws Exception {
        assertEquals(0, exitCode);
        String log = new String(Files.readAllBytes(new File(dir, "capture.log").toPath()));
        assertTrue(log.contains("[0] start"));
        assertTrue(log.contains("Thread ended"));
    }

    @Test
    public void airTicketsAreStoredAsSetAirBeanComputesThem() {
        // Ordering by ticket number makes the first row the first TKT ticket and the second row
        // the one followed by the RFD line.
        RecordSet rs = query("SELECT * FROM ttktesterni ORDER BY tkenumerobiglietto");
        assertEquals(2, rs.RecordCount);
        rs.next();
        assertEquals("FCO-MXP-JFK", rs.getString("tkeitinerario"));
        assertEquals("Fornitore Aereo Uno", rs.getString("tkedescrizionefornitore"));
        assertEquals("2026-12-10 00:00:00.0", rs.getString("tkedatapartenza"));
        assertEquals("false", rs.getString("tkeinternazionale"));
        // The first ticket's TAX lines are 15.00 and 5.00, which sum to 20.00, and the expected
        // base is the total minus taxes: 120.00 - 20.00 = 100.00.
        assertEquals("20.00000", rs.getString("tkeimportotasse"));
        assertEquals("100.00000", rs.getString("tkeimportobase"));
        assertEquals("110.00000", rs.getString("tkeimportonetto"));
        assertEquals("120.00000", rs.getString("tkeimportototale"));
        assertEquals("tickets.MIR", rs.getString("tkefile"));
        rs.next();
        assertEquals("Altro", rs.getString("tkedescrizionefornitore"));
        assertEquals("true", rs.getString("storno"));
        // For the ticket with the RFD line, the expected base is zero, and the total and net both
        // equal its single 20.00 tax.
        assertEquals("0.00000", rs.getString("tkeimportobase"));
        assertEquals("20.00000", rs.getString("tkeimportototale"));
        assertEquals("20.00000", rs.getString("tkeimportonetto"));
    }

    @Test
    public void railTicketsAreStoredAsSetRailBeanComputesThem() {
        RecordSet rs = query("SELECT * FROM ttktferroviariesterni WHERE trenfile = 'tickets.txt' ORDER BY numero_biglietto");
        assertEquals(2, rs.RecordCount);
        rs.next();
        assertEquals("0000123456", rs.getString("numero_biglietto"));
        assertEquals("2026-12-01 00:00:00.0", rs.getString("data_emissione"));
        assertEquals("2026-12-10 00:00:00.0", rs.getString("data_partenza"));
        assertEquals("45.50000", rs.getString("importo"));
        assertEquals("tickets.txt", rs.getString("trenfile"));
    }

    @Test
    public void badSettingsAreLoggedAndNothingIsCaptured() throws Exception {
        // The seeded folders are relative to the working folder, here the tests' one.
        File file = new File(System.getProperty("user.dir"), "inbox/air/later.mir");
        // A well-formed air ticket is placed where this run would read it, so its presence
        // afterwards shows that nothing was captured.
        RunFolder.write(file.getParentFile(), file.getName(), "TKT;0574;1;01122026;ROSSI;F001;;AZ;EUR;1.00\nSEG;1;FCO;MXP;10122026;AZ;D\n");
        File bad = new File(dir, "bad");
        copyPlugins(bad);
        // The settings file is given an empty codiceAzienda, which Capture is expected to reject
        // with a log message.
        RunFolder.write(bad, "captured.java.ini", "[Server]\nURL=https://localhost:" + server.getPort() + "/capture/\ncodiceAzienda=\n");
        Capture.service(new String[0]);
        StringWriter log = new StringWriter();
        // The appender is added after service runs and before the loop starts, so the log text
        // holds what the loop writes.
        Logger.getLogger(Capture.class).addAppender(new WriterAppender(new SimpleLayout(), log));
        // stop is a static flag shared by every Capture instance; it is cleared before the loop
        // starts and set after three seconds. The thread is a daemon, so a loop that never reads
        // the flag cannot keep the test JVM alive.
        Capture.stop = false;
        Thread loop = new Thread(new Capture(bad.getAbsolutePath()));
        loop.setDaemon(true);
        loop.start();
        Thread.sleep(3000);
        Capture.stop = true;
        assertTrue(log.toString().contains("Codice azienda non valido"));
        assertTrue(file.isFile());
    }
}
