/*
 * Holds a list code and name with a project characteristic text and a separate short form of it;
 * public fields and the getters and setters reach the same values.
 */
package com.selnenia.model;

public class Project_CharacterModel {
    public String List_Code;
    public String List_Name;
    public String Project_Chara;
    /**
     * Stored apart from Project_Chara; nothing here derives the short form from the full text, so
     * callers set both.
     */
    public  String short_Project_Chara;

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

    public String getProject_Chara() {
        return Project_Chara;
    }

    public void setProject_Chara(String project_Chara) {
        Project_Chara = project_Chara;
    }

    public String getShort_Project_Chara() {
        return short_Project_Chara;
    }

    public void setShort_Project_Chara(String short_Project_Chara) {
        this.short_Project_Chara = short_Project_Chara;
    }
}
