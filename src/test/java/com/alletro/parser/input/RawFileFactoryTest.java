/*
 * Checks how DataFileManager reads the TEST provider's definitions and how RawFileFactory cuts
 * content into RawFiles, parts and elements. The BeforeClass points Variables at
 * src/test/resources/definitions. Each test looks up a DataFile by code, gets the factory for its
 * type and inspects the parts. values flattens a part to its element values, giving the numero
 * attribute for XML elements and the raw value otherwise.
 */
package com.alletro.parser.input;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alletro.parser.common.SplitterRawFile;
import com.alletro.parser.configuration.Variables;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.BeforeClass;
import org.junit.Test;
import org.w3c.dom.Element;

public class RawFileFactoryTest {

    @BeforeClass
    public static void definitions() {
        Variables.setpath(new File(System.getProperty("basedir", "."), "src/test/resources/definitions").getAbsolutePath()
                + File.separator);
    }

    private static DataFile dataFile(int code) {
        return DataFileManager.getInstance().getDataFile(code, "TEST");
    }

    private static List<Object> values(RawFilePart part) {
        List<Object> values = new ArrayList<Object>();
        for (RawFilePartElement element : part.getRawFilePartElements()) {
            // XML elements are compared by their numero attribute alone.
            values.add(element.getValue() instanceof Element
                    ? ((Element) element.getValue()).getAttribute("numero") : element.getValue());
        }
        return values;
    }

    @Test
    public void providerDefinitionIsReadWithItsFieldDefinitions() {
        DataFile dataFile = dataFile(0);
        assertEquals("Delimited", dataFile.getName());
        assertEquals("DELIMITED", dataFile.getType().getValue());
        assertEquals("TEST", dataFile.getProviderCode());
        List<DataFileFieldDef> defs = dataFile.getDataFileFieldDefSet();
        assertEquals(2, defs.size());
        DataFileFieldDef numero = defs.get(0);
        assertEquals("Numero", numero.getTag());
        assertEquals("STRING", numero.getType().getValue());
        assertEquals("BODY", numero.getPartType().getValue());
        assertEquals("2-", numero.getLine());
        assertEquals(";", numero.getDelimiter());
        assertEquals(Integer.valueOf(1), numero.getField());
        assertEquals("HEADER", defs.get(1).getPartType().getValue());
    }

    @Test
    public void textPartsComeHeaderFirstWithTheLinesTheirLineNames() throws Exception {
        DataFile dataFile = dataFile(0);
        RawFile[] rawFiles = RawFileFactory.getInstance(dataFile.getType())
                .createRawFiles(dataFile, "H;AG1\r\nT1;x\n\nT2;y\n");
        assertEquals(1, rawFiles.length);
        assertEquals("TEST", rawFiles[0].getProviderCode());
        RawFilePart[] parts = rawFiles[0].getRawFileParts();
        assertEquals(2, parts.length);
        // The header part comes first even though its definition is listed second.
        assertEquals("1", parts[0].getRawFilePartDef().getPartDef());
        assertEquals(Arrays.asList("H;AG1"), values(parts[0]));
        assertEquals(Arrays.asList("T1;x", "T2;y"), values(parts[1]));
        assertEquals(4, parts[1].getRawFilePartElements()[1].getPosition());
        // The body part holds only the one body field definition, not the header one.
        assertEquals(1, parts[1].getRawFilePartDef().getDataFileFieldDefs().length);
    }

    @Test
    public void eachSplitterPieceBecomesARawFile() throws Exception {
        DataFile dataFile = dataFile(0);
        RawFileFactory factory = RawFileFactory.getInstance(dataFile.getType());
        // The splitter cuts the content at "|", and each piece is read as a whole file with its
        // own header line. The second piece gives the body "T2;y" and "T3;z".
        factory.setSplitter(new SplitterRawFile() {
            private String content;
            public void setContent(DataFile p_dataFileDef, String p_content) {
                content = p_content;
            }
            public List<String> getParts() {
                return Arrays.asList(content.split("\\|"));
            }
        });
        RawFile[] rawFiles = factory.createRawFiles(dataFile, "H;A\nT1;x|H;B\nT2;y\nT3;z");
        assertEquals(2, rawFiles.length);
        assertEquals(Arrays.asList("T2;y", "T3;z"), values(rawFiles[1].getRawFileParts()[1]));
    }

    @Test
    public void xmlPartsHoldTheNodesTheirLineSelects() throws Exception {
        DataFile dataFile = dataFile(1);
        // Only ticket nodes are kept, so <other/> is skipped and the two ticket numbers remain.
        RawFile[] rawFiles = RawFileFactory.getInstance(dataFile.getType()).createRawFiles(dataFile,
                "<tickets><ticket numero=\"1\"/><other/><ticket numero=\"2\"/></tickets>");
        RawFilePart[] parts = rawFiles[0].getRawFileParts();
        assertEquals(1, parts.length);
        assertEquals(Arrays.asList("1", "2"), values(parts[0]));
    }

    @Test
    public void zippedContentIsUnzippedFirst() throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        ZipOutputStream zip = new ZipOutputStream(bytes);
        zip.putNextEntry(new ZipEntry("tickets.txt"));
        // Three lines with a non-ASCII letter, zipped. Only the first two are expected back, with
        // that letter intact, and as Strings.
        zip.write("AB\u00e91xx\nCD\u00e92yy\nEF\u00e93zz\n".getBytes("ISO-8859-1"));
        zip.close();
        // As Parser decodes a file's bytes: with the default charset.
        String content = new String(bytes.toByteArray());

        DataFile dataFile = dataFile(2);
        RawFile[] rawFiles = RawFileFactory.getInstance(dataFile.getType()).createRawFiles(dataFile, content);
        List<Object> lines = values(rawFiles[0].getRawFileParts()[0]);
        assertEquals(Arrays.asList("AB\u00e91xx", "CD\u00e92yy"), lines);
        assertTrue(rawFiles[0].getRawFileParts()[0].getRawFilePartElements()[0].getValue() instanceof String);
    }
}
