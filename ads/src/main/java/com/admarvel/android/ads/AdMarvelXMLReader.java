/*
 * Parses the whole ad XML in the constructor with the platform DOM parser and keeps only the root
 * element's attributes; child elements and text are ignored. A reader whose constructor returns
 * always has its parsed data ready.
 */
package com.admarvel.android.ads;

import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.xml.sax.helpers.DefaultHandler;

import java.io.ByteArrayInputStream;
import java.util.HashMap;
import java.util.Map;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

/**
 * Reads the ad XML that the server sent; malformed XML is refused here.
 */
public class AdMarvelXMLReader {

    private final AdMarvelXMLElement parsedXMLData;

    public AdMarvelXMLReader(String xml) throws Exception {
        DocumentBuilder builder = DocumentBuilderFactory.newInstance().newDocumentBuilder();
        // Throws on malformed XML without printing it first
        builder.setErrorHandler(new DefaultHandler());
        // The string is encoded as UTF-8 bytes for the parser.
        Element root = builder.parse(new ByteArrayInputStream(xml.getBytes("UTF-8"))).getDocumentElement();
        Map<String, String> attributes = new HashMap<String, String>();
        NamedNodeMap nodes = root.getAttributes();
        // Each attribute of the root goes in by name; attributes of nested elements never do.
        for (int i = 0; i < nodes.getLength(); i++) {
            Node node = nodes.item(i);
            attributes.put(node.getNodeName(), node.getNodeValue());
        }
        parsedXMLData = new AdMarvelXMLElement(attributes);
    }

    /**
     * The root element of the ad XML.
     */
    public AdMarvelXMLElement getParsedXMLData() {
        return parsedXMLData;
    }
}
