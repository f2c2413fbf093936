/*
 * Mutable pair of an account string and an icon resource id, which LoginAdapter shows in each row.
 */
package com.selnenia.model;

public class LoginUserList {
    private String User;
    private int Icon;

    public String getUser() {
        return User;
    }

    public void setUser(String user) {
        User = user;
    }

    public int getIcon() {
        return Icon;
    }

    public void setIcon(int icon) {
        Icon = icon;
    }
}
