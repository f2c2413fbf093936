/*
 * Row model read by UpmvAdapter, which passes each getter's result to TextView.setText, so a null
 * value shows as empty text. All four values are strings stored as given.
 */
package com.selnenia.model;

public class UpmvModel {
    private String Model_Name;
    private String Report_Version;
    private String data_type ;
    /**
     * The price sum is text, shown by the adapter exactly as stored with no number formatting.
     */
    private String price_sum;
    public void setModel_Name(String Model_Name){
        this. Model_Name = Model_Name;
    }
    public void setReport_Version(String Report_Version){
        this.Report_Version =  Report_Version;
    }
    public void setdata_type(String data_type ){
        this.data_type  = data_type ;
    }
    public void setprice_sum(String price_sum){
        this. price_sum =  price_sum;
    }
    public String getModel_Name(){
        return  Model_Name ;
    }
    public String getReport_Version(){
        return   Report_Version;
    }
    public String getdata_type(){
        return  data_type ;
    }
    public String getprice_sum(){
        return   price_sum;
    }
}
