/*
 * Wraps a list of Project objects in a public field that setlist and getlist also reach.
 */
package com.selnenia.model;

import java.util.ArrayList;

public class JsonProject {
    public ArrayList<Project> list;
    public void setlist(ArrayList<Project> data){
        this.list =data;
    }
    public ArrayList<Project> getlist(){
        return list;
    }

}
