/*
 * Holds one list name in a public field that its getter and setter also use.
 */
package com.selnenia.model;

public class LikeNameModel {
    public String List_Name;

    public String getList_Name() {
        return List_Name;
    }

    public void setList_Name(String list_Name) {
        List_Name = list_Name;
    }
}
