/*
 * Builds a SOAP 1.1 request for a .NET-style service, sends it from a pool of three threads and
 * posts the parsed response to the main thread. Both public entry points pass their map to call;
 * they differ only in the map's value type. Each call gets exactly one callback, whether it
 * succeeds or fails.
 */
package wl.app.util;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Calls a method of the SOAP 1.1 web service off the main thread and hands the response element
 * (or null on any failure) to the callback on the main thread.
 */
public class WebServiceUtils {
    public static final String NAMESPACE = "http://tempuri.org/";
    private static final int TIMEOUT = 15000;
    /**
     * At most three calls run at once; further calls wait in the pool's queue.
     */
    private static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(3);
    /**
     * The handler is bound to the main looper, so callbacks run on the UI thread whichever thread
     * started the call.
     */
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    public interface WebServiceCallBack {
        void callBack(SoapObject result);
    }

    public static void callWebService(String url, String methodName, HashMap<String, String> properties,
                                      WebServiceCallBack callBack) {
        call(url, methodName, properties, callBack);
    }

    /** As callWebService, for parameters that are not strings (Boolean, Integer). */
    public static void callWebService2(String url, String methodName, HashMap<String, Object> properties,
                                       WebServiceCallBack callBack) {
        call(url, methodName, properties, callBack);
    }

    private static void call(String url, final String methodName, Map<String, ?> properties,
                             final WebServiceCallBack callBack) {
        SoapObject request = new SoapObject(NAMESPACE, methodName);
        if (properties != null) {
            for (Map.Entry<String, ?> e : properties.entrySet()) {
                // HashMap iteration order decides the order of the parameters in the request.
                request.addProperty(e.getKey(), e.getValue());
            }
        }
        final SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        // The dotNet flag makes ksoap2 encode the request in the form .NET services expect.
        envelope.dotNet = true;
        envelope.setOutputSoapObject(request);
        // The envelope and transport are built on the caller's thread and afterwards used only by
        // the pool thread. TIMEOUT is in milliseconds.
        final HttpTransportSE transport = new HttpTransportSE(url, TIMEOUT);
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                SoapObject result = null;
                try {
                    transport.call(NAMESPACE + methodName, envelope);
                    // An exception from the network, from parsing or from this cast leaves result
                    // null.
                    result = (SoapObject) envelope.bodyIn;
                } catch (Exception e) {
                    Log.e("WebServiceUtils", methodName, e);
                }
                // The final copy lets the inner Runnable capture the result. The post happens on
                // failure as well, so the caller always hears back.
                final SoapObject answer = result;
                HANDLER.post(new Runnable() {
                    @Override
                    public void run() {
                        callBack.callBack(answer);
                    }
                });
            }
        });
    }
}
