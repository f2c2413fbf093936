/*
 * Wraps a list of Price entries; the list given to the constructor or setter is kept itself, and
 * the no-argument constructor leaves it null.
 */
package com.selnenia.model;

import java.util.ArrayList;

public class PriceList {
    private ArrayList<Price> mylist;
    public PriceList(){}

    public PriceList(ArrayList<Price> mylist) {
        this.mylist = mylist;
    }

    public ArrayList<Price> getMylist() {
        return mylist;
    }

    public void setMylist(ArrayList<Price> mylist) {
        this.mylist = mylist;
    }
}
