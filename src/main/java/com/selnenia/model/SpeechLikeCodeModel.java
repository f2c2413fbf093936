/*
 * Holds a list code, its name and its project characteristic text as public string fields; the
 * getters and setters act on those same fields, so either access path gives the same values.
 */
package com.selnenia.model;

public class SpeechLikeCodeModel {
    public String List_Code;
    public String List_Name;
    public String Project_Chara;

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
}
