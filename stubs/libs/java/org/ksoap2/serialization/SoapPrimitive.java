// Stand-in for ksoap2-android (org.ksoap2): only the members this app calls.
package org.ksoap2.serialization;

/** A leaf value of a SOAP answer; toString() is its text. */
public class SoapPrimitive {
    private final String value;

    public SoapPrimitive(String value) {
        this.value = value;
    }

    @Override
    public String toString() { return value; }
}
