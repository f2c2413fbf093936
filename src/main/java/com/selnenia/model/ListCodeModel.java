/*
 * Bean for one priced line of a list tied to a model and a version. Every value, the prices and
 * quantity included, is kept as a String, so nothing here parses numbers or checks that the total
 * equals unit price times quantity.
 */
package com.selnenia.model;

public class ListCodeModel {
    private String Model_Name;
    private String Version_Id;
    private String Price_Type ;
    /**
     * Unit price, quantity and total are separate strings; setting one does not change the others,
     * and callers doing arithmetic have to parse them and deal with empty or non-numeric text.
     */
    private String  Unit_Price;
    private String  List_Quantit;
    private String  Total_Price;
    private String  Remark;
    /**
     * Only setList_Name writes this field.
     */
    private String List_Name;

    public void setModel_Name(String Model_Name){
        this. Model_Name = Model_Name;
    }
    public void setVersion_Id(String  Version_Id){
        this.Version_Id =  Version_Id;
    }
    public void setPrice_Type(String Price_Type ){
        this.Price_Type  = Price_Type ;
    }
    public void setUnit_Price(String  Unit_Price){
        this. Unit_Price =  Unit_Price;
    }
    public void setList_Quantit(String  List_Quantit){
        this.List_Quantit =  List_Quantit;
    }
    public void setTotal_Price(String   Total_Price){
        this. Total_Price =   Total_Price;
    }
    public void setRemark(String   Remark){
        this. Remark =   Remark;
    }
    public String getModel_Name(){
        return  Model_Name ;
    }
    public String getVersion_Id(){
        return   Version_Id;
    }
    public String getPrice_Type(){
        return  Price_Type ;
    }
    public String getUnit_Price(){
        return  Unit_Price;
    }
    public String getList_Quantit(){
        return   List_Quantit;
    }
    public String getTotal_Price(){
        return    Total_Price;
    }
    public String getRemark(){
        return    Remark;
    }


    public String getList_Name() {
        return List_Name;
    }

    public void setList_Name(String list_Name) {
        List_Name = list_Name;
    }
}
