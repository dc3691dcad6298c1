// Stand-in for ksoap2-android (org.ksoap2): only the members this app calls.
package org.ksoap2;

/** A SOAP envelope: bodyOut is sent, bodyIn is what came back. */
public class SoapEnvelope {
    public static final int VER11 = 110;
    public static final String ENV = "http://schemas.xmlsoap.org/soap/envelope/";
    public static final String XSI = "http://www.w3.org/2001/XMLSchema-instance";
    public static final String XSD = "http://www.w3.org/2001/XMLSchema";

    public Object bodyIn;
    public Object bodyOut;

    /** Only VER11 is used: the transport writes SOAP 1.1. */
    public SoapEnvelope(int version) {
    }
}
