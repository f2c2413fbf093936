/*
 * Immutable pair of an icon resource id and a name, both fixed by the constructor.
 */
package com.selnenia.model;

public class Robot {
    private String aName;
    private int aIcon;

    public Robot(int aIcon, String aName) {
        this.aIcon = aIcon;
        this.aName = aName;
    }

    public int getaIcon() {
        return aIcon;
    }

    public String getaName() {
        return aName;
    }
}
