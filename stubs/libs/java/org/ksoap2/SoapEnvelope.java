// Stand-in for ksoap2-android (org.ksoap2): only the members this app calls.
package org.ksoap2;

/** A SOAP envelope: bodyOut is sent, bodyIn is what came back. */
public class SoapEnvelope {
    public static final int VER10 = 100;
    public static final int VER11 = 110;
    public static final int VER12 = 120;
    public static final String ENV = "http://schemas.xmlsoap.org/soap/envelope/";
    public static final String ENC = "http://schemas.xmlsoap.org/soap/encoding/";
    public static final String XSI = "http://www.w3.org/2001/XMLSchema-instance";
    public static final String XSD = "http://www.w3.org/2001/XMLSchema";

    public Object bodyIn;
    public Object bodyOut;
    public String encodingStyle;
    public int version;

    public SoapEnvelope(int version) {
        this.version = version;
    }
}
