/*
 * Holds one list code in a public field that its getter and setter also use.
 */
package com.selnenia.model;

public class LikeCodeModel {
    public String List_Code;

    public String getList_Code() {
        return List_Code;
    }

    public void setList_Code(String list_Code) {
        List_Code = list_Code;
    }
}
