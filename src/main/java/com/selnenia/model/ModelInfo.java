/*
 * Bean pairing a model's display name with its internal id; both are strings, and the setters
 * store whatever they receive, null included.
 */
package com.selnenia.model;

/*
模型信息接口
*/
public class ModelInfo {
    private String Model_Name;
    private String Model_Internal_Id;

    public void setModel_Internal_Id(String Model_Internal_Id) {
        this.Model_Internal_Id = Model_Internal_Id;
    }
    public void setModel_Name(String Model_Name){
        this.Model_Name = Model_Name;
    }
    public String getModel_Internal_Id(){
        return  Model_Internal_Id;
    }
    public String getModel_Name(){
        return Model_Name;
    }
}
