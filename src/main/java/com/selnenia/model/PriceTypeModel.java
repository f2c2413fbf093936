/*
 * Holds a single data type string with a plain getter and setter.
 */
package com.selnenia.model;

public class PriceTypeModel {
    private String data_type;

    public String getData_type() {
        return data_type;
    }

    public void setData_type(String data_type) {
        this.data_type = data_type;
    }
}
