/*
 * Groups SpeechQuery_ListCode_RdataSon rows under an int icon, with the same layout as Rdata but a
 * richer child type. The list passed to the constructor or setMylist is kept itself, not copied,
 * and the no-argument constructor leaves it null and the icon 0.
 */
package com.selnenia.model;

import java.util.ArrayList;

/**
 * 数据JavaBean类
 *
 */
public class SpeechQuery_ListCode_Rdata {

    private int aIcon;
    private ArrayList<SpeechQuery_ListCode_RdataSon> mylist;

    public int getaIcon() {
        return this.aIcon;
    }

    public void setaIcon(int aIcon) {
        this.aIcon = aIcon;
    }

    public void setaName(String aName) {

    }

    public ArrayList<SpeechQuery_ListCode_RdataSon> getMylist() {
        return this.mylist;
    }

    public void setMylist(ArrayList<SpeechQuery_ListCode_RdataSon> mylist) {
        this.mylist = mylist;
    }

    public SpeechQuery_ListCode_Rdata(){}
    public SpeechQuery_ListCode_Rdata(int aIcon, ArrayList<SpeechQuery_ListCode_RdataSon> mylist){
        this.aIcon=aIcon;
        this.mylist=mylist;
    }

}
