/*
 * Bean for one child row under Rdata, holding a data id, a list id and content text, all strings.
 */
package com.selnenia.model;

/**
 * 数据JavaBean类
 */
public class RdataSon {

    private String List_dataId;
    private String ListId;
    private String ListContent;

    /**
     * The getter is spelled getlistId with a lowercase l while the setter is setListId; both use
     * the ListId field.
     */
    public String getlistId() {
        return this.ListId;
    }
    public String getList_dataId() {
        return this.List_dataId;
    }
    public String getListContent() {
        return this.ListContent;
    }

    public void setListId(String ListId) {
        this.ListId = ListId;
    }
    public void setList_dataId(String List_dataId) {
        this.List_dataId = List_dataId;
    }
    public void setListContent(String ListContent) {
        this.ListContent = ListContent;
    }

    public RdataSon(){}
    /**
     * Sets only the list id and content; List_dataId stays null until setList_dataId is called.
     */
    public RdataSon(String ListId,String ListContent){
        this.ListId =  ListId;
        this.ListContent = ListContent;
    }

}
