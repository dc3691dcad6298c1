// Stand-in for ksoap2-android (org.ksoap2): only the members this app calls.
package org.ksoap2.serialization;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.SoapFault;

/** Envelope holding SoapObjects; dotNet = children of the method element take its namespace. */
public class SoapSerializationEnvelope extends SoapEnvelope {
    public boolean dotNet;
    public boolean implicitTypes;

    public SoapSerializationEnvelope(int version) {
        super(version);
    }

    public void setOutputSoapObject(Object soapObject) {
        bodyOut = soapObject;
    }

    /** The first property of the answer (the method's result), or null when it has none. */
    public Object getResponse() throws SoapFault {
        if (bodyIn instanceof SoapFault) throw (SoapFault) bodyIn;
        if (!(bodyIn instanceof SoapObject)) return bodyIn;
        SoapObject in = (SoapObject) bodyIn;
        return in.getPropertyCount() == 0 ? null : in.getProperty(0);
    }
}
