/*
 * Describes one query option by an int icon, a display name and a query type string; the
 * three-argument constructor takes them in icon, name, type order, and the no-argument one leaves
 * them 0 and null.
 */
package com.selnenia.model;

public class RobotQueryModel {
    private int jIcon;
    private String jName;
    private String qType;

    public RobotQueryModel(){};
    public RobotQueryModel(int jIcon, String jName, String qType) {
        this.jIcon = jIcon;
        this.jName = jName;
        this.qType = qType;
    }

    public String getqType() {
        return qType;
    }

    public void setqType(String qType) {
        this.qType = qType;
    }

    public int getjIcon() {
        return jIcon;
    }

    public void setjIcon(int jIcon) {
        this.jIcon = jIcon;
    }

    public String getjName() {
        return jName;
    }

    public void setjName(String jName) {
        this.jName = jName;
    }

}
