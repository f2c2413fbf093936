/*
 * Holds one list item compared across two sides, A and B: a shared code and name, then a unit
 * price, quantity and total for each side, all as strings. Fields are public and also wrapped by
 * getters and setters, so both access paths read and write the same values.
 */
package com.selnenia.model;

public class ListCompareModel {
    public String List_Code;
    public String List_Name;
    /**
     * Fields ending in A belong to the first side and those ending in B to the second; no
     * difference between the sides is computed here.
     */
    public String Unit_PriceA;
    public String Unit_PriceB;
    public String List_QuantitA;
    public String List_QuantitB;
    public String Total_PriceA;
    public String Total_PriceB;

    public String getList_Code() {
        return List_Code;
    }

    public void setList_Code(String list_Code) {
        List_Code = list_Code;
    }

    public String getList_Name() {
        return List_Name;
    }

    public void setList_Name(String list_Name) {
        List_Name = list_Name;
    }

    public String getUnit_PriceA() {
        return Unit_PriceA;
    }

    public void setUnit_PriceA(String unit_PriceA) {
        Unit_PriceA = unit_PriceA;
    }

    public String getUnit_PriceB() {
        return Unit_PriceB;
    }

    public void setUnit_PriceB(String unit_PriceB) {
        Unit_PriceB = unit_PriceB;
    }

    public String getList_QuantitA() {
        return List_QuantitA;
    }

    public void setList_QuantitA(String list_QuantitA) {
        List_QuantitA = list_QuantitA;
    }

    public String getList_QuantitB() {
        return List_QuantitB;
    }

    public void setList_QuantitB(String list_QuantitB) {
        List_QuantitB = list_QuantitB;
    }

    public String getTotal_PriceA() {
        return Total_PriceA;
    }

    public void setTotal_PriceA(String total_PriceA) {
        Total_PriceA = total_PriceA;
    }

    public String getTotal_PriceB() {
        return Total_PriceB;
    }

    public void setTotal_PriceB(String total_PriceB) {
        Total_PriceB = total_PriceB;
    }
}
