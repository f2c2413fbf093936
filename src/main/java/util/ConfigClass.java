/*
 * Holds the SOAP web service endpoint addresses and the XML namespace as public mutable static
 * strings. When the xfapp.server system property is set, a static initializer passes each service
 * address through onServer, which swaps its scheme and host for that value. The namespace is left
 * as written.
 */
package util;

public class ConfigClass {
    public static String AppVersionSOAURL = "https://203.0.113.10:61116/MobileSOA/JsonAppVersionSOA.asmx";
    public static String UserSOAURL = "https://203.0.113.10:61116/MobileSOA/JsonUserInfoSOA.asmx";
    public static String ProjectSOAURL = "https://203.0.113.10:61116/MobileSOA/JsonProjectInfoSOA.asmx";
    public static String PriceSOAURL = "https://203.0.113.10:61116/MobileSOA/JsonPriceInfoSOA.asmx";
    public static String ReportSOAURL = "https://203.0.113.10:61116/MobileSOA/JsonReportInfoSOA.asmx";
    public static String NameSpaceURL="http://tempuri.org/";

    /**
     * 服务器设置：系统属性 xfapp.server（例如 http://127.0.0.1:8731）替换上面地址中的服务器，未设置时地址不变
     */
    public static final String Server = System.getProperty("xfapp.server");

    /**
     * The pattern is anchored at the start and matches http or https plus everything up to the
     * first slash, so only scheme, host and port are replaced and the path is kept; a null Server
     * returns the address untouched.
     */
    public static String onServer(String address) {
        return Server == null ? address : address.replaceFirst("^https?://[^/]+", Server);
    }

    static {
        // Static initializers run in source order, so this block sees Server already read from the
        // system property.
        AppVersionSOAURL = onServer(AppVersionSOAURL);
        UserSOAURL = onServer(UserSOAURL);
        ProjectSOAURL = onServer(ProjectSOAURL);
        PriceSOAURL = onServer(PriceSOAURL);
        ReportSOAURL = onServer(ReportSOAURL);
    }
}
