/*
 * Holds a Text and a Value string behind read-only getters.
 */
package com.selnenia.model;

public class SinnerOptionModel {
    private String Text;
    private String Value;

    public String getText() {
        return Text;
    }

    public String getValue() {
        return Value;
    }
}
