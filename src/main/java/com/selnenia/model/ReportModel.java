/*
 * Bean for one report row that links a list entry to an element and carries its descriptive text,
 * unit, quantity and pricing. All fourteen values are strings, stored and returned unchanged, so
 * numeric ones such as quantity and prices arrive as text and are never parsed, rounded or
 * cross-checked here. With only the default constructor, every field starts null and is filled
 * through its own setter.
 */
package com.selnenia.model;

public class ReportModel {
    /**
     * The level is text too, so sorting levels as strings puts "10" before "9".
     */
    private String List_Level;
    private String List_Code;
    private String List_Name;
    private String Family_Type;
    /**
     * Element id and element name are set separately, and nothing keeps them consistent with each
     * other.
     */
    private String Element_Id;
    private String Element_Name;
    private String Project_Chara;
    private String Job_Content;
    private String List_Unit;
    /**
     * Quantity, unit price and total are independent strings; setting a unit price or quantity
     * does not update Total_Price.
     */
    private String List_Quantit;
    /**
     * Free text; no fixed set of price types is enforced here.
     */
    private String Price_Type;
    private String Unit_Price;
    private String Total_Price;
    private String Remark;




    public void setList_Level(String List_Level){
        this.List_Level = List_Level;
    }
    public void setList_Code(String List_Code){
        this.List_Code = List_Code;
    }
    public void setList_Name(String List_Name){
        this.List_Name = List_Name;
    }
    public void setFamily_Type(String Family_Type){
        this.Family_Type = Family_Type;
    }
    public void setElement_Id(String Element_Id){
        this.Element_Id = Element_Id;
    }
    public void setElement_Name(String Element_Name){
        this.Element_Name = Element_Name;
    }
    public void setProject_Chara(String Project_Chara){
        this.Project_Chara = Project_Chara;
    }
    public void setJob_Content(String Job_Content){
        this.Job_Content = Job_Content;
    }
    public void setList_Unit(String List_Unit){
        this.List_Unit = List_Unit;
    }
    public void setList_Quantit(String List_Quantit){
        this.List_Quantit = List_Quantit;
    }
    public void setPrice_Type(String Price_Type){
        this.Price_Type = Price_Type;
    }
    public void setUnit_Price(String Unit_Price){
        this.Unit_Price = Unit_Price;
    }
    public void setTotal_Price(String Total_Price){
        this.Total_Price = Total_Price;
    }
    public void setRemark(String Remark){
        this.Remark = Remark;
    }
    public String getList_Level(){

        return List_Level;
    }
    public String getList_Code(){
        return List_Code;
    }
    public String getList_Name(){
        return    List_Name;
    }
    public String getFamily_Type(){
        return    Family_Type;
    }
    public String getElement_Id(){
        return  Element_Id;
    }
    public String getElement_Name(){
        return   Element_Name;
    }
    public String getProject_Chara(){
        return    Project_Chara;
    }
    public String getJob_Content(){
        return   Job_Content;
    }
    public String getList_Unit(){
        return  List_Unit;
    }
    public String getList_Quantit(){
        return    List_Quantit;
    }
    public String getPrice_Type(){
        return  Price_Type;
    }
    public String getUnit_Price(){
        return  Unit_Price;
    }
    public String getTotal_Price(){
        return Total_Price;
    }
    public String getRemark(){
        return  Remark;
    }
}
