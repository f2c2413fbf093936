package util;

public class ConfigClass {
    public static String AppVersionSOAURL = "http://203.0.113.10:61116/MobileSOA/JsonAppVersionSOA.asmx";
    public static String UserSOAURL = "http://203.0.113.10:61116/MobileSOA/JsonUserInfoSOA.asmx";
    public static String ProjectSOAURL = "http://203.0.113.10:61116/MobileSOA/JsonProjectInfoSOA.asmx";
    public static String PriceSOAURL = "http://203.0.113.10:61116/MobileSOA/JsonPriceInfoSOA.asmx";
    public static String ReportSOAURL = "http://203.0.113.10:61116/MobileSOA/JsonReportInfoSOA.asmx";
    public static String NameSpaceURL="http://tempuri.org/";
}
