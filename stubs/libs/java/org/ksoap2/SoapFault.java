// Stand-in for ksoap2-android (org.ksoap2): only the members this app calls.
package org.ksoap2;

import java.io.IOException;

/** A soap:Fault answer. */
public class SoapFault extends IOException {
    public SoapFault(String faultcode, String faultstring) {
        super(faultcode + ": " + faultstring);
    }
}
