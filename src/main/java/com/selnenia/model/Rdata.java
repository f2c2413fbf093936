/*
 * Groups a list of RdataSon child rows under an int icon. The two-argument constructor and
 * setMylist keep the given list itself, and the no-argument constructor leaves the list null and
 * the icon 0.
 */
package com.selnenia.model;

import java.util.ArrayList;

/**
 * 数据JavaBean类
 *
 */
public class Rdata {

    private int aIcon;
    private ArrayList<RdataSon> mylist;

    public int getaIcon() {
        return this.aIcon;
    }

    public void setaIcon(int aIcon) {
        this.aIcon = aIcon;
    }

    public void setaName(String aName) {

    }

    public ArrayList<RdataSon> getMylist() {
        return this.mylist;
    }

    public void setMylist(ArrayList<RdataSon> mylist) {
        this.mylist = mylist;
    }

    public Rdata(){}
    public Rdata(int aIcon, ArrayList<RdataSon> mylist){
        this.aIcon=aIcon;
        this.mylist=mylist;
    }

}
