/*
 * Stand-in for ksoap2's org.ksoap2.SoapEnvelope, which no reachable registry serves. Only the
 * members that util.WebServiceUtil uses: the SOAP version and the bodies going out and coming in.
 */
package org.ksoap2;

public class SoapEnvelope {
    public static final int VER11 = 110;
    public static final String ENV = "http://schemas.xmlsoap.org/soap/envelope/";

    /** The request body: a SoapObject naming the method and holding its parameters. */
    public Object bodyOut;
    /** The response body: a SoapObject holding the method's result. */
    public Object bodyIn;

    /** Only SOAP 1.1 (VER11) is written. */
    public SoapEnvelope(int version) {
    }

    public void setOutputSoapObject(Object soapObject) {
        bodyOut = soapObject;
    }
}
