// Stand-in for ksoap2-android (org.ksoap2): only the members this app calls.
// A real SOAP 1.1 client over java.net.HttpURLConnection (so the JVM's proxy settings apply).
package org.ksoap2.transport;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.SoapFault;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

/** Sends envelope.bodyOut (a SoapObject) and puts the answer into envelope.bodyIn. */
public class HttpTransportSE {
    private final String url;
    private final int timeout;

    public HttpTransportSE(String url, int timeout) {
        this.url = url;
        this.timeout = timeout;
    }

    public void call(String soapAction, SoapEnvelope envelope) throws IOException {
        boolean dotNet = envelope instanceof SoapSerializationEnvelope && ((SoapSerializationEnvelope) envelope).dotNet;
        String request = createRequest(envelope.bodyOut, dotNet);
        byte[] body = request.getBytes(StandardCharsets.UTF_8);

        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        try {
            conn.setConnectTimeout(timeout);
            conn.setReadTimeout(timeout);
            conn.setDoOutput(true);
            conn.setRequestMethod("POST");
            conn.setRequestProperty("User-Agent", "ksoap2-android/2.6.0+");
            conn.setRequestProperty("Content-Type", "text/xml; charset=utf-8");
            // This stub always wraps the action in double quotes; ksoap2 sends the soapAction
            // string as given for SOAP 1.1, and puts an empty quoted pair in its place only when
            // it is null.
            conn.setRequestProperty("SOAPAction", "\"" + (soapAction == null ? "" : soapAction) + "\"");
            // ksoap2 also sends Accept-Encoding: gzip and unzips a gzip answer; this stub sends no
            // such header and reads the body as it comes.
            conn.setRequestProperty("Connection", "close");
            conn.setFixedLengthStreamingMode(body.length);
            OutputStream os = conn.getOutputStream();
            os.write(body);
            os.close();

            int status = conn.getResponseCode();
            InputStream in = status >= 400 ? conn.getErrorStream() : conn.getInputStream();
            byte[] answer = in == null ? new byte[0] : readAll(in);
            if (status >= 400) {
                // a SOAP fault comes back with status 500: report it as one, else the HTTP error
                try {
                    parseResponse(envelope, answer);
                } catch (SoapFault f) {
                    throw f;
                } catch (IOException ignored) {
                    // not a SOAP answer
                }
                throw new IOException("HTTP request failed, HTTP status: " + status);
            }
            parseResponse(envelope, answer);
        } finally {
            conn.disconnect();
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) bos.write(buf, 0, n);
            return bos.toByteArray();
        } finally {
            in.close();
        }
    }

    // ---- writing ----

    static String createRequest(Object bodyOut, boolean dotNet) {
        StringBuilder sb = new StringBuilder();
        sb.append("<?xml version=\"1.0\" encoding=\"utf-8\"?>");
        // ksoap2 writes a v:Envelope that declares the i, d, c and v prefixes and holds an empty
        // v:Header. When dotNet is false it gives the top element id="o0" c:root="1", and it adds
        // i:type attributes to properties. This stub writes soap:Envelope, with no Header and none
        // of those attributes.
        sb.append("<soap:Envelope xmlns:xsi=\"").append(SoapEnvelope.XSI)
                .append("\" xmlns:xsd=\"").append(SoapEnvelope.XSD)
                .append("\" xmlns:soap=\"").append(SoapEnvelope.ENV).append("\">");
        sb.append("<soap:Body>");
        if (bodyOut instanceof SoapObject) {
            writeObject(sb, (SoapObject) bodyOut, dotNet, true);
        } else if (bodyOut != null) {
            sb.append(escape(bodyOut.toString()));
        }
        sb.append("</soap:Body></soap:Envelope>");
        return sb.toString();
    }

    private static void writeObject(StringBuilder sb, SoapObject so, boolean dotNet, boolean top) {
        String ns = so.getNamespace();
        String tag;
        if (top && ns != null && !ns.isEmpty()) {
            if (dotNet) {
                tag = so.getName();
                sb.append('<').append(tag).append(" xmlns=\"").append(escape(ns)).append("\">");
            } else {
                tag = "n0:" + so.getName();
                sb.append('<').append(tag).append(" xmlns:n0=\"").append(escape(ns)).append("\">");
            }
        } else {
            tag = so.getName();
            sb.append('<').append(tag).append('>');
        }
        for (int i = 0; i < so.getPropertyCount(); i++) {
            String name = so.getPropertyName(i);
            writeProperty(sb, name, so.getProperty(i), dotNet);
        }
        sb.append("</").append(tag).append('>');
    }

    private static void writeProperty(StringBuilder sb, String name, Object v, boolean dotNet) {
        if (v == null) {
            sb.append('<').append(name).append(" xsi:nil=\"true\" />");
        } else if (v instanceof SoapObject) {
            SoapObject o = (SoapObject) v;
            sb.append('<').append(name).append('>');
            for (int j = 0; j < o.getPropertyCount(); j++) writeProperty(sb, o.getPropertyName(j), o.getProperty(j), dotNet);
            sb.append("</").append(name).append('>');
        } else {
            sb.append('<').append(name).append('>').append(escape(v.toString())).append("</").append(name).append('>');
        }
    }

    static String escape(String s) {
        StringBuilder sb = new StringBuilder(s.length());
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            switch (c) {
                case '&': sb.append("&amp;"); break;
                case '<': sb.append("&lt;"); break;
                case '>': sb.append("&gt;"); break;
                case '"': sb.append("&quot;"); break;
                case '\'': sb.append("&apos;"); break;
                default: sb.append(c);
            }
        }
        return sb.toString();
    }

    // ---- reading ----

    static void parseResponse(SoapEnvelope envelope, byte[] xml) throws IOException {
        Document doc;
        try {
            DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
            f.setNamespaceAware(true);
            DocumentBuilder b = f.newDocumentBuilder();
            doc = b.parse(new InputSource(new ByteArrayInputStream(xml)));
        } catch (Exception e) {
            throw new IOException("bad SOAP answer: " + e.getMessage(), e);
        }
        Element body = firstChild(doc.getDocumentElement(), "Body");
        if (body == null) throw new IOException("SOAP answer has no Body");
        Element first = firstChild(body, null);
        if (first == null) {
            envelope.bodyIn = null;
            return;
        }
        if ("Fault".equals(local(first))) {
            Element code = firstChild(first, "faultcode");
            Element str = firstChild(first, "faultstring");
            SoapFault fault = new SoapFault(code == null ? "" : code.getTextContent(),
                    str == null ? "" : str.getTextContent());
            envelope.bodyIn = fault;
            // Throwing here differs from ksoap2. There, parsing a Fault only stores it in bodyIn,
            // and the SoapSerializationEnvelope's getResponse() throws it later. In this stub the
            // fault is both stored and thrown out of call().
            throw fault;
        }
        envelope.bodyIn = toSoapObject(first);
    }

    private static SoapObject toSoapObject(Element e) {
        SoapObject so = new SoapObject(e.getNamespaceURI(), local(e));
        for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n.getNodeType() != Node.ELEMENT_NODE) continue;
            Element c = (Element) n;
            if (firstChild(c, null) != null) {
                so.addProperty(local(c), toSoapObject(c));
            } else {
                boolean nil = "true".equals(c.getAttributeNS(SoapEnvelope.XSI, "nil"));
                so.addProperty(local(c), nil ? null : new SoapPrimitive(c.getTextContent()));
            }
        }
        return so;
    }

    private static String local(Node n) {
        String l = n.getLocalName();
        if (l != null) return l;
        String name = n.getNodeName();
        int i = name.indexOf(':');
        return i < 0 ? name : name.substring(i + 1);
    }

    /** First element child, with that local name when name != null. */
    private static Element firstChild(Node parent, String name) {
        for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n.getNodeType() == Node.ELEMENT_NODE && (name == null || name.equals(local(n)))) return (Element) n;
        }
        return null;
    }
}
