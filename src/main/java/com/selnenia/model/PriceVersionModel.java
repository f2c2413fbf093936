/*
 * Holds a single price version string, stored and returned unchanged by its setter and getter.
 */
package com.selnenia.model;

public class PriceVersionModel {
    private String price_Version;

    public String getPrice_Version() {
        return price_Version;
    }

    public void setPrice_Version(String price_Version) {
        this.price_Version = price_Version;
    }
}
