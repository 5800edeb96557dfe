package com.alletro.parser.input;

import com.alletro.parser.common.SplitterRawFile;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.zip.ZipInputStream;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathFactory;

import org.w3c.dom.Document;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/**
 * Cuts a data file's content into raw files, parts and elements for one data file type.
 * <p>
 * The splitter's pieces, or the whole content when there is no splitter, each become a raw file.
 * The field definitions are grouped into part definitions by part type and Line. Text types give a
 * part the lines its Line names ("1", "2-", "1-3", 1-based; "1-" when missing), one element a
 * non-blank line; XML gives a part the nodes its Line selects as an XPath, one element a node.
 * ZIPPED_ types read the first entry of the zip archive first, then go on as the plain type.
 */
public class RawFileFactory {

    private static final String DEFAULT_LINE = "1-";
    private static final String ZIPPED = "ZIPPED_";

    private final DataFileType m_type;
    private SplitterRawFile m_splitter = null;

    private RawFileFactory(DataFileType p_type) {
        m_type = p_type;
    }

    public static RawFileFactory getInstance(DataFileType p_type) {
        return new RawFileFactory(p_type);
    }

    public void setSplitter(SplitterRawFile p_splitter) {
        m_splitter = p_splitter;
    }

    public RawFile[] createRawFiles(DataFile p_dataFile, String p_content) throws Exception {
        String type = m_type.getValue();
        String content = p_content;
        if (type.startsWith(ZIPPED)) {
            type = type.substring(ZIPPED.length());
            content = unzip(p_content);
        }
        List<String> pieces = new ArrayList<String>();
        if (m_splitter == null) {
            pieces.add(content);
        } else {
            m_splitter.setContent(p_dataFile, content);
            pieces.addAll(m_splitter.getParts());
        }

        Map<DefaultRawFilePartDef, DefaultRawFilePartDef> partDefs = new TreeMap<DefaultRawFilePartDef, DefaultRawFilePartDef>();
        for (Iterator<DataFileFieldDef> it = p_dataFile.getDataFileFieldDefSet().iterator(); it.hasNext();) {
            DataFileFieldDef fieldDef = it.next();
            boolean header = DataFileDefPartTypeEnum.HEADER.equals(fieldDef.getPartType());
            String line = fieldDef.getLine() == null ? DEFAULT_LINE : fieldDef.getLine().trim();
            DefaultRawFilePartDef key = new DefaultRawFilePartDef(header, line);
            if (!partDefs.containsKey(key)) {
                partDefs.put(key, key);
            }
            partDefs.get(key).addDataFileFieldDef(fieldDef);
        }

        RawFile[] rawFiles = new RawFile[pieces.size()];
        for (int i = 0; i < rawFiles.length; i++) {
            DefaultRawFile rawFile = new DefaultRawFile();
            rawFile.setProviderCode(p_dataFile.getProviderCode());
            rawFile.setDataFileCode(p_dataFile.getCode());
            rawFile.setName(p_dataFile.getName());
            for (Iterator<DefaultRawFilePartDef> it = partDefs.keySet().iterator(); it.hasNext();) {
                DefaultRawFilePartDef partDef = it.next();
                Part part = new Part(rawFile, partDef);
                if ("XML".equals(type)) {
                    part.addNodes(pieces.get(i));
                } else {
                    part.addLines(pieces.get(i));
                }
                rawFile.addRawFilePart(part);
            }
            rawFiles[i] = rawFile;
        }
        return rawFiles;
    }

    /**
     * The content's chars are turned back into bytes with the default charset, as the parser
     * decoded them.
     */
    private static String unzip(String p_content) throws IOException {
        ZipInputStream zip = new ZipInputStream(new ByteArrayInputStream(p_content.getBytes()));
        try {
            if (zip.getNextEntry() == null) {
                throw new IOException("Empty zip archive");
            }
            return new String(zip.readAllBytes());
        } finally {
            zip.close();
        }
    }

    private static class Part extends DefaultRawFilePart {

        Part(RawFile p_rawFile, RawFilePartDef p_rawFilePartDef) {
            super(p_rawFile, p_rawFilePartDef);
        }

        void addLines(String p_content) {
            String[] lines = p_content.split("\r?\n");
            String[] range = getRawFilePartDef().getPartDef().split("-", -1);
            int first = Integer.parseInt(range[0].trim());
            int last = range.length == 1 ? first
                    : range[1].trim().equals("") ? lines.length : Integer.parseInt(range[1].trim());
            for (int n = first; n <= last && n <= lines.length; n++) {
                if (!lines[n - 1].trim().equals("")) {
                    rawFilePartElementList.add(new DefaultRawFilePartElement(this, lines[n - 1], n));
                }
            }
        }

        void addNodes(String p_content) throws Exception {
            Document document = DocumentBuilderFactory.newInstance().newDocumentBuilder()
                    .parse(new InputSource(new StringReader(p_content)));
            NodeList nodes = (NodeList) XPathFactory.newInstance().newXPath()
                    .evaluate(getRawFilePartDef().getPartDef(), document, XPathConstants.NODESET);
            for (int n = 0; n < nodes.getLength(); n++) {
                rawFilePartElementList.add(new DefaultRawFilePartElement(this, nodes.item(n), n + 1));
            }
        }
    }
}
