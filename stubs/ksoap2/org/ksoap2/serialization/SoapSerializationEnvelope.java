// Stand-in (stubs/) for the ksoap2 SOAP client: writes the SOAP 1.1 request and reads its answer.
package org.ksoap2.serialization;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import org.ksoap2.SoapEnvelope;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class SoapSerializationEnvelope extends SoapEnvelope {
    public boolean dotNet;
    SoapObject request;
    Object response;

    // only SOAP 1.1 (VER11) is written
    public SoapSerializationEnvelope(int version) {
    }

    public void setOutputSoapObject(SoapObject request) {
        this.request = request;
    }

    // the first child of the response element, as a SoapPrimitive
    public Object getResponse() {
        // A structured result arrives here as its flattened text in a SoapPrimitive, where ksoap2
        // would return a SoapObject.
        return response;
    }

    // with dotNet the properties take the request's namespace, as an ASMX service expects
    public String toXml() {
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?><soap:Envelope xmlns:soap=\"")
                .append(ENV).append("\"><soap:Body><").append(request.name)
                .append(" xmlns=\"").append(escape(request.namespace)).append("\">");
        for (Map.Entry<String, Object> p : request.properties.entrySet()) {
            // No xsi:type attributes or type namespaces are written, which ksoap2 adds unless
            // implicitTypes is set.
            xml.append('<').append(p.getKey()).append(dotNet ? ">" : " xmlns=\"\">")
                    .append(escape(String.valueOf(p.getValue()))).append("</").append(p.getKey()).append('>');
        }
        return xml.append("</").append(request.name).append("></soap:Body></soap:Envelope>").toString();
    }

    // a SOAP fault throws its faultstring
    public void parse(InputStream in) throws IOException {
        Element answer;
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            factory.setNamespaceAware(true);
            Node body = factory.newDocumentBuilder().parse(in).getElementsByTagNameNS(ENV, "Body").item(0);
            answer = firstElement(body);
        } catch (Exception e) {
            throw new IOException("Unreadable SOAP answer: " + e.getMessage(), e);
        }
        if (answer == null)
            throw new IOException("SOAP answer without a body element");
        if ("Fault".equals(answer.getLocalName()))
            throw new IOException("SOAP fault: " + answer.getElementsByTagName("faultstring").item(0).getTextContent());
        Element result = firstElement(answer);
        response = result == null ? null : new SoapPrimitive(result.getTextContent());
    }

    static Element firstElement(Node parent) {
        for (Node n = parent == null ? null : parent.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element)
                return (Element) n;
        }
        return null;
    }

    static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
