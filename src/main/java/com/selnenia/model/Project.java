/*
 * Bean describing a project by name, internal id, description and image address, all strings with
 * no checks in the setters.
 */
package com.selnenia.model;

/*
    项目接口
*/
public class Project {
    private String Project_Name;
    private String Project_Internal_Id;
    private String Descriptions;
    private String Image_Address;

    /**
     * The id accessors are named setProject_Id and getProject_Id but read and write the
     * Project_Internal_Id field, so the id is reached only under those names.
     */
    public void setProject_Id(String Project_Internal_Id) {
        this.Project_Internal_Id = Project_Internal_Id;
    }

    public void setDescriptions(String Descriptions) {
        this.Descriptions = Descriptions;
    }
    public void setProject_Name(String Project_Name){
        this.Project_Name = Project_Name;
    }
    public void setImage_Address(String Image_Address){
        this.Image_Address = Image_Address;
    }
    public String getProject_Id(){
        return Project_Internal_Id;
    }
    public String getDescriptions(){
        return Descriptions;
    }
    public String getProject_Name(){
        return  Project_Name;
    }
    public String getImage_Address(){
        return Image_Address;
    }
}
