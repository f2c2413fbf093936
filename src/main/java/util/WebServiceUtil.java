/*
 * Builds a SOAP 1.1 request for methodName from every entry of every map in params, posts it to
 * url and returns the reply body; the work runs on a new thread, yet the caller blocks on it with
 * no timeout.
 */
package util;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

public class WebServiceUtil {

    /**
     * 调用web service方法：每个参数按名称传入，返回结果的第一个属性是方法返回的文本；调用失败返回null。
     * 网络请求在子线程中进行，调用方等待其结果。
     */
    public static SoapObject getData(final String url, final String nameSpace, final String methodName,
                                     final List<Map<String, String>> params) {
        FutureTask<SoapObject> task = new FutureTask<SoapObject>(new Callable<SoapObject>() {
            @Override
            public SoapObject call() throws Exception {
                SoapObject request = new SoapObject(nameSpace, methodName);
                for (Map<String, String> map : params) {
                    for (Map.Entry<String, String> entry : map.entrySet()) {
                        request.addProperty(entry.getKey(), entry.getValue());
                    }
                }
                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                envelope.dotNet = true;
                envelope.setOutputSoapObject(request);
                // The action is plain concatenation, so nameSpace needs its trailing separator:
                // ns/ and GetData give ns/GetData.
                new HttpTransportSE(url).call(nameSpace + methodName, envelope);
                return (SoapObject) envelope.bodyIn;
            }
        });
        new Thread(task).start();
        try {
            return task.get();
        } catch (Exception e) {
            // A network error, or a fault reply that is not a SoapObject, reaches here wrapped by
            // get and ends as null.
            e.printStackTrace();
            return null;
        }
    }
}
