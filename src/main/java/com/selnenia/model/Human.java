/*
 * Pairs a name with an int icon; the no-argument constructor leaves them null and 0, and the other
 * constructor takes the icon first, then the name.
 */
package com.selnenia.model;

public class Human {
    private  String bName;
    private  int  bIcon;
    public Human(){}
    public Human(int bIcon,String bName){
        this.bIcon=bIcon;
        this.bName=bName;
    }

    public int getbIcon() {
        return bIcon;
    }

    public String getbName() {
        return bName;
    }

    public void setbIcon(int bIcon) {
        this.bIcon = bIcon;
    }

    public void setbName(String bName) {
        this.bName = bName;
    }
}
