/*
 * Stand-in for ksoap2's org.ksoap2.serialization.SoapSerializationEnvelope, which no reachable
 * registry serves. It writes the request as a SOAP 1.1 envelope and reads the response body back
 * into a SoapObject.
 */
package org.ksoap2.serialization;

import org.ksoap2.SoapEnvelope;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

import java.io.IOException;
import java.io.InputStream;

import javax.xml.parsers.DocumentBuilderFactory;

public class SoapSerializationEnvelope extends SoapEnvelope {
    /** Parameters go out in the method's namespace, as .NET services bind them. */
    public boolean dotNet;

    public SoapSerializationEnvelope(int version) {
        super(version);
    }

    public String toXml() {
        SoapObject request = (SoapObject) bodyOut;
        String ns = dotNet ? " xmlns=\"" + escape(request.getNamespace()) + "\"" : "";
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>")
                .append("<soap:Envelope xmlns:soap=\"").append(ENV).append("\"><soap:Body>")
                .append('<').append(request.getName()).append(ns).append('>');
        for (int i = 0; i < request.getPropertyCount(); i++) {
            String name = request.getPropertyName(i);
            Object value = request.getProperty(i);
            xml.append('<').append(name).append('>')
                    .append(value == null ? "" : escape(value.toString()))
                    .append("</").append(name).append('>');
        }
        return xml.append("</").append(request.getName()).append("></soap:Body></soap:Envelope>").toString();
    }

    /**
     * Reads a response envelope: the first element of the body becomes bodyIn, its child elements
     * its properties. A SOAP fault is thrown as an IOException.
     */
    public void parseBody(InputStream in) throws IOException {
        Document doc;
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            factory.setNamespaceAware(true);
            doc = factory.newDocumentBuilder().parse(in);
        } catch (Exception e) {
            throw new IOException("unreadable SOAP response", e);
        }
        Element body = (Element) doc.getElementsByTagNameNS(ENV, "Body").item(0);
        Element response = firstElement(body);
        if (response == null) {
            throw new IOException("empty SOAP body");
        }
        if ("Fault".equals(response.getLocalName())) {
            throw new IOException("SOAP fault: " + response.getTextContent());
        }
        SoapObject result = new SoapObject(response.getNamespaceURI(), response.getLocalName());
        for (Node n = response.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element) {
                result.addProperty(n.getLocalName(), n.getTextContent());
            }
        }
        bodyIn = result;
    }

    private static Element firstElement(Node parent) {
        for (Node n = parent == null ? null : parent.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element) {
                return (Element) n;
            }
        }
        return null;
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
