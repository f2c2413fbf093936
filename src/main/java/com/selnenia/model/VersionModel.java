/*
 * Pairs a version code with a user-defined version label, both strings kept exactly as set.
 */
package com.selnenia.model;

public class VersionModel {
    /**
     * The two values are independent; setting one does not change the other.
     */
    private  String Version_Code;
    private  String User_Defined_Version;
    public void setVersion_Code(String Version_Code){
        this.Version_Code=Version_Code;
    }
    public void setUser_Defined_Version(String User_Defined_Version){
        this.User_Defined_Version=User_Defined_Version;
    }
    public String getVersion_Code(){
        return Version_Code;
    }
    public String getUser_Defined_Version(){
        return User_Defined_Version;
    }
}
