/*
 * Carries a login result: an existence flag, read by isExist and written by setExist, plus an int
 * user id.
 */
package com.selnenia.model;

public class LoginModel {
    public boolean isExist;
    public int intUserId;

    public boolean isExist() {
        return isExist;
    }

    public void setExist(boolean exist) {
        isExist = exist;
    }

    public int getIntUserId() {
        return intUserId;
    }

    public void setIntUserId(int intUserId) {
        this.intUserId = intUserId;
    }
}
