/*
 * Bean for a user account record holding contact, credential, name, permission and time values,
 * all as strings stored and returned unchanged.
 */
package com.selnenia.model;

public class UserInfoModel {
    private String User_Mail_Address;
    /**
     * The password is held as a plain String exactly as set, and getUser_Password returns it
     * unchanged.
     */
    private String User_Password;
    private String User_Name;
    /**
     * Permission is text, so any check on it compares strings rather than a boolean flag.
     */
    private String Admin_Permission;
    /**
     * Creation and expiration times are not parsed here; comparing them as text only matches time
     * order if both use one fixed-width format.
     */
    private String Create_Time;
    private String Expiration_Time;

    public String getUser_Mail_Address() {
        return User_Mail_Address;
    }

    public void setUser_Mail_Address(String user_Mail_Address) {
        User_Mail_Address = user_Mail_Address;
    }

    public String getUser_Password() {
        return User_Password;
    }

    public void setUser_Password(String user_Password) {
        User_Password = user_Password;
    }

    public String getUser_Name() {
        return User_Name;
    }

    public void setUser_Name(String user_Name) {
        User_Name = user_Name;
    }

    public String getAdmin_Permission() {
        return Admin_Permission;
    }

    public void setAdmin_Permission(String admin_Permission) {
        Admin_Permission = admin_Permission;
    }

    public String getCreate_Time() {
        return Create_Time;
    }

    public void setCreate_Time(String create_Time) {
        Create_Time = create_Time;
    }

    public String getExpiration_Time() {
        return Expiration_Time;
    }

    public void setExpiration_Time(String expiration_Time) {
        Expiration_Time = expiration_Time;
    }
}
