/*
 * Plain bean carrying a report version and a data type as strings, each with a getter and setter
 * that store values unchanged.
 */
package com.selnenia.model;

public class FullListModel {
    private String Report_Version;
    private String data_type;

    public String getReport_Version() {
        return Report_Version;
    }

    public void setReport_Version(String report_Version) {
        Report_Version = report_Version;
    }

    public String getData_type() {
        return data_type;
    }

    public void setData_type(String data_type) {
        this.data_type = data_type;
    }
}
