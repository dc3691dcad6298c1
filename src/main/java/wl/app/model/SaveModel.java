/*
 * Sends a phone-and-password login to the SOAP service along with the app version. A code of 0
 * from MyGson sends the server message to onField, and any other code calls onSuccess with 0 and
 * the message. A null result calls neither.
 */
package wl.app.model;

import java.util.HashMap;

import org.ksoap2.serialization.SoapObject;

import wl.app.data.Data;
import wl.app.util.MyGson;
import wl.app.util.WebServiceUtils;

public class SaveModel {
    public void Login(final String phone, final String password, final LoginListener listener) {
        HashMap<String, String> props = new HashMap<>();
        props.put("phone", phone);
        props.put("password", password);
        // Data.appVersion fills both appVersion and registerSource.
        props.put("appVersion", Data.appVersion + "");
        props.put("registerSource", Data.appVersion + "");
        WebServiceUtils.callWebService("http://ws.example/CarNoticeService.asmx", "Login", props, new WebServiceUtils.WebServiceCallBack() {
            @Override
            public void callBack(SoapObject result) {
                if (result != null) {
                    org.ksoap2.serialization.SoapPrimitive info = (org.ksoap2.serialization.SoapPrimitive) result.getProperty("LoginResult");
                    if (MyGson.getCode(info.toString()) == 0) {
                        listener.onField(MyGson.getMsg(info.toString()));
                    } else {
                        listener.onSuccess(0, MyGson.getMsg(info.toString()));
                    }
                }
            }
        });
    }
}
