/*
 * Holds one item name in a public field that its getter and setter also use.
 */
package com.selnenia.model;

public class Pub_One_Item_Model {
    public String ItemName;

    public String getItemName() {
        return ItemName;
    }

    public void setItemName(String itemName) {
        ItemName = itemName;
    }
}
