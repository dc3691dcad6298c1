// Stand-in for ksoap2-android (org.ksoap2): only the members this app calls.
package org.ksoap2.serialization;

import org.ksoap2.SoapEnvelope;

/** Envelope holding SoapObjects; dotNet = children of the method element take its namespace. */
public class SoapSerializationEnvelope extends SoapEnvelope {
    public boolean dotNet;

    public SoapSerializationEnvelope(int version) {
        super(version);
    }

    public void setOutputSoapObject(Object soapObject) {
        bodyOut = soapObject;
    }
}
