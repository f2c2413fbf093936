/*
 * Pairs an item name with an int icon; the two-argument constructor takes the icon first, under
 * the parameter name IconBackground, and stores it in ItemIcon.
 */
package com.selnenia.model;

public class SelfListModel {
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
    public SelfListModel(){};
    public SelfListModel(int IconBackground, String ItemName) {
        this.ItemIcon = IconBackground;
        this.ItemName = ItemName;
    }

}
