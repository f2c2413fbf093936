/*
 * Bean for one row returned by a speech query on list codes: beside a list id, a data id and
 * content text it carries the list code, list name and project characteristic, all strings.
 */
package com.selnenia.model;

/**
 * 数据JavaBean类
 *
 */
public class SpeechQuery_ListCode_RdataSon {

    private String List_dataId;
    /**
     * ListId and ListCode are separate fields with separate accessors; setting one leaves the
     * other unchanged.
     */
    private String ListId;
    private String ListContent;
    private String ListCode;
    private String List_Name;
    private String Project_Chara;

    public String getListCode() {
        return ListCode;
    }

    public void setListCode(String listCode) {
        ListCode = listCode;
    }

    public String getListId() {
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

    /**
     * The only constructor needs five values in the order list id, content, code, name,
     * characteristic, so every instance is built with all of them; List_dataId is not among them
     * and stays null until setList_dataId is called.
     */
    public SpeechQuery_ListCode_RdataSon(String ListId,String ListContent,String ListCode,String List_Name,String Project_Chara){
       this.ListId =  ListId;
      this.ListContent = ListContent;
        this.ListCode = ListCode;
        this.List_Name = List_Name;
        this.Project_Chara = Project_Chara;
    }

    public String getList_Name() {
        return List_Name;
    }

    public void setList_Name(String list_Name) {
        List_Name = list_Name;
    }

    public String getProject_Chara() {
        return Project_Chara;
    }

    public void setProject_Chara(String project_Chara) {
        Project_Chara = project_Chara;
    }
}
