/*
 * Pairs an item name with an int icon; with only the default constructor, they start as null and 0
 * until set.
 */
package com.selnenia.model;

public class QueryModel {
    private  String ItemName;
    private  int  ItemIcon;

    public int getItemIcon() {
        return ItemIcon;
    }

    public void setItemIcon(int itemIcon) {
        ItemIcon = itemIcon;
    }

    public String getItemName() {
        return ItemName;
    }

    public void setItemName(String itemName) {
        ItemName = itemName;
    }
}
