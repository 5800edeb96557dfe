/*
 * Runs whole data files through Parser and checks the beans it generates. pluginsFolder must run
 * before any parse. It copies the shipped run/plugins files and the test's test.xml into
 * target/parser-test/plugins. It rewrites dataflow.provider so it names all three definition
 * files. It then points Variables at the folder above plugins. Each test passes a provider, a data
 * file code and raw bytes, and casts the generated objects to the bean type it expects.
 */
package com.alletro.parser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.alletro.parser.configuration.Variables;
import com.lorneza.parser.tickets.RailTicketsBean;
import com.lorneza.parser.tickets.TicketsBean;
import com.lorneza.parser.tickets.TrattaBean;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.math.BigDecimal;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.text.SimpleDateFormat;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Data files into beans through Parser, with the shipped plug-ins and definitions, and the test's
 * own definitions (provider TEST) for the types no shipped provider uses.
 */
public class ParserTest {

    @BeforeClass
    public static void pluginsFolder() throws Exception {
        File basedir = new File(System.getProperty("basedir", "."));
        File plugins = new File(basedir, "target/parser-test/plugins");
        plugins.mkdirs();
        // listFiles gives null when run/plugins does not exist, and the loop then throws a
        // NullPointerException before any test runs.
        for (File file : new File(basedir, "run/plugins").listFiles()) {
            Files.copy(file.toPath(), new File(plugins, file.getName()).toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        Files.copy(new File(basedir, "src/test/resources/definitions/plugins/test.xml").toPath(),
                new File(plugins, "test.xml").toPath(), StandardCopyOption.REPLACE_EXISTING);
        Files.write(new File(plugins, "dataflow.provider").toPath(),
                "travelport=travelport.xml\nferrovie=ferrovie.xml\ntest=test.xml\n".getBytes());
        // Variables gets target/parser-test/ with a trailing separator; the plugins folder sits
        // one level below it.
        Variables.setpath(plugins.getParent() + File.separator);
    }

    private static Object[] parse(String provider, int dataFile, byte[] content) {
        // Boxes the code, as the constructor takes an Integer, and returns the generated array,
        // one bean per ticket.
        return new Parser(provider, Integer.valueOf(dataFile), content).generated;
    }

    @Test
    public void multipartAirFileGivesOneTicketEachWithItsLegsAndTaxes() throws Exception {
        // The HDR line before the first TKT is skipped. Each TKT line starts a ticket, and the SEG
        // and TAX lines after it attach to that ticket. The second TKT stops after its tenth
        // field. Its RFD line gives a refund of 80.00.
        Object[] tickets = parse("TRAVELPORT", 0, ("HDR;ignored before the first ticket\n"
                + "TKT;0571;1;01122026;ROSSI/MARIO;F001;;AZ;EUR;120.00;EUR;0;110.00;5.00;OP1\n"
                + "SEG;2;MXP;JFK;10122026;AZ;I\n"
                + "SEG;1;FCO;MXP;09122026;AZ;D\n"
                + "TAX;-;IT;15.00\n"
                + "TKT;0572;1;02122026;BIANCHI/ANNA;F002;Fornitore;AZ;EUR;80.00\n"
                + "RFD;EUR;80.00;0\n").getBytes());
        assertEquals(2, tickets.length);
        TicketsBean first = (TicketsBean) tickets[0];
        assertEquals("0571", first.getNumeroBiglietto());
        assertEquals("01/12/2026", new SimpleDateFormat("dd/MM/yyyy").format(first.getDataEmissione()));
        assertEquals(new BigDecimal("120.00"), first.getImportoTotale());
        // The empty seventh field of the first TKT gives null; "Fornitore" fills it on the second
        // ticket.
        assertNull(first.getDescrizioneFornitore());
        assertEquals(2, first.getScaliAerei().size());
        // Legs keep file order: index 1 is the SEG numbered 1, from FCO, written second.
        TrattaBean leg = first.getScaliAerei().get(1);
        assertEquals(Integer.valueOf(1), leg.getSegnbr());
        assertEquals("FCO", leg.getOrigAirCode());
        assertEquals("09/12/2026", new SimpleDateFormat("dd/MM/yyyy").format(leg.getDataPartenza()));
        assertEquals(1, first.getTasse().size());
        // The tax array's first two entries are the TAX line's first and third fields, "-" and
        // "15.00"; "IT" sits in neither.
        assertEquals("-", first.getTasse().get(0)[0]);
        assertEquals("15.00", first.getTasse().get(0)[1]);

        TicketsBean second = (TicketsBean) tickets[1];
        assertEquals("Fornitore", second.getDescrizioneFornitore());
        assertEquals(new BigDecimal("80.00"), second.getImportoRimborso());
        assertEquals(0, second.getScaliAerei().size());
    }

    @Test
    public void positionalRailFileGivesOneTicketALine() {
        // Fixed-width line of 138 characters. The number is at 42 to 51, the PNR at 52 to 57, the
        // amount at 58 to 66, and the departure at 118 to 137. The amount comes back as the string
        // "000004550", leading zeros kept. The padding after S0001 does not appear in the value.
        String line = String.format("%-42s%-10s%-6s%9s%-51s%-20s", "S0001", "0000123456", "PNR001", "000004550", "",
                "ROMA TERMINI");
        // The empty line between the two records gives no ticket. The blank columns leave the
        // issue date null.
        Object[] tickets = parse("FERROVIE", 0, (line + "\n\n" + line.replace("123456", "123457") + "\n").getBytes());
        assertEquals(2, tickets.length);
        RailTicketsBean first = (RailTicketsBean) tickets[0];
        assertEquals("S0001", first.getCodice_impianto_madre());
        assertEquals("0000123456", first.getNumero_biglietto());
        assertEquals("000004550", first.getImporto());
        assertEquals("ROMA TERMINI", first.getPartenza_da());
        assertNull(first.getData_emissione());
        assertEquals("0000123457", ((RailTicketsBean) tickets[1]).getNumero_biglietto());
    }

    @Test
    public void delimitedFileJoinsFieldsOfOneTagInConcatOrder() {
        // The value's second and third fields are joined: "TERMINI" and "ROMA " give "ROMA
        // TERMINI". The trailing space of the third field becomes the separator.
        Object[] tickets = parse("TEST", 3, "1001;TERMINI;ROMA \n1002;CENTRALE;MILANO \n".getBytes());
        assertEquals(2, tickets.length);
        assertEquals("1001", ((RailTicketsBean) tickets[0]).getNumero_biglietto());
        assertEquals("ROMA TERMINI", ((RailTicketsBean) tickets[0]).getPartenza_da());
        assertEquals("MILANO CENTRALE", ((RailTicketsBean) tickets[1]).getPartenza_da());
    }

    @Test
    public void xmlFileReadsEachFieldByItsPath() {
        // The number comes from the numero attribute and the arrival from the arrivo child
        // element.
        Object[] tickets = parse("TEST", 4, ("<ticket numero=\"2001\"><arrivo>BARI</arrivo></ticket>\n"
                + "<ticket numero=\"2002\"><arrivo>LECCE</arrivo></ticket>\n").getBytes());
        assertEquals(2, tickets.length);
        RailTicketsBean second = (RailTicketsBean) tickets[1];
        assertEquals("2002", second.getNumero_biglietto());
        assertEquals("LECCE", second.getArrivo_a());
    }

    @Test
    public void zippedFileIsParsedAsThePlainFileItHolds() throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // One CSV entry in a zip. Code 5 gets the archive bytes and still yields two tickets, one
        // per line.
        ZipOutputStream zip = new ZipOutputStream(bytes);
        zip.putNextEntry(new ZipEntry("tickets.csv"));
        zip.write("3001;x\n3002;y\n".getBytes());
        zip.close();
        Object[] tickets = parse("TEST", 5, bytes.toByteArray());
        assertEquals(2, tickets.length);
        assertEquals("3002", ((RailTicketsBean) tickets[1]).getNumero_biglietto());
    }
}
