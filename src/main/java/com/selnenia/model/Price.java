/*
 * Bean for one price entry within a project; all six values, the price included, are strings the
 * setters store unchanged. Accessor names join a lowercase set or get to the field name as
 * written, such as getlist_price, rather than the usual getListPrice form.
 */
package com.selnenia.model;

/**
 * 价格数据JavaBean类
 *
 */
public class Price {

    private String project_name;
    private String data_type;
    private String data_title;
    private String list_code;
    /**
     * The price is text, not a number, so any parsing falls to the reader.
     */
    private String list_price;
    private String list_name;

    public void setproject_name(String project_name){
        this.project_name = project_name;
    }
    public void setdata_type(String data_type){
        this.data_type = data_type;
    }
    public void setdata_title(String data_title){
        this.data_title = data_title;
    }
    public void setlist_code(String list_code){
        this.list_code = list_code;
    }
    public void setlist_price(String list_price){
        this.list_price = list_price;
    }
    public void setlist_name(String list_name){
        this.list_name = list_name;
    }
    public String getproject_name(){
        return  project_name;
    }
    public String getdata_type(){
        return data_type;
    }
    public String getdata_title(){
        return data_title;
    }
    public String getlist_code(){
        return list_code;
    }
    public String getlist_price(){
        return list_price;
    }
    public String getlist_name(){
        return  list_name;
    }

}
