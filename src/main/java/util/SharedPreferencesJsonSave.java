/*
 * Persists lists of login users, code history or name history into a named private
 * SharedPreferences file. Each item becomes one entry, keyed by the item's user, code or name
 * field, with the item's Gson JSON as value. The get methods rebuild models from entry keys alone,
 * so only that key field comes back, and they return every key in the file whichever setter wrote
 * it. All writes go through one editor created in the constructor and are flushed by commit at the
 * end of each setter or delete.
 */
package util;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.selnenia.model.LikeCodeModel;
import com.selnenia.model.LikeNameModel;
import com.selnenia.model.LoginUserList;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SharedPreferencesJsonSave {
    private SharedPreferences preferences;
    private SharedPreferences.Editor editor;
    public SharedPreferencesJsonSave(Context mContext,String preferenceName) {
        preferences =mContext.getSharedPreferences(preferenceName, Context.MODE_PRIVATE);
        // The editor is kept for the object's lifetime, so puts and removes from every method
        // accumulate in it until the next commit.
        editor = preferences.edit();
    }
    public <T> void setDataList( List<LoginUserList>  datalist) {
        // A null or empty list returns without touching the file.
        if (null == datalist || datalist.size() <= 0)
            return;

        LoginUserList usermodel;

        for (int i=0;i<datalist.size();i++){
            usermodel=datalist.get(i);
            Gson gson = new Gson();
            String strJson = gson.toJson(datalist.get(i));
            // Items sharing a user name map to one key, so the last one in the list wins.
            editor.putString(usermodel.getUser(), strJson);
        }
        editor.commit();
    }
    public <T> void setListCodeHistory( List<LikeCodeModel>  datalist) {
        if (null == datalist || datalist.size() <= 0)
            return;

        LikeCodeModel likeCodeModel;

        for (int i=0;i<datalist.size();i++){
            likeCodeModel=datalist.get(i);
            Gson gson = new Gson();
            String strJson = gson.toJson(datalist.get(i));
            editor.putString(likeCodeModel.getList_Code(), strJson);
        }
        editor.commit();
    }
    public <T> List<LikeCodeModel> getListCodeHistory() {
         List<LikeCodeModel> datalist=new ArrayList<LikeCodeModel>();
        // Stored JSON values are not parsed, so each entry yields a model with only List_Code set.
        Map<String, ?> allContent = preferences.getAll();
        for (Map.Entry<String, ?> entry : allContent.entrySet()) {
            LikeCodeModel usermodel = new LikeCodeModel();
            usermodel.setList_Code(entry.getKey());
            datalist.add(usermodel);
        }

        return datalist;
    }
    public <T> void setListNameHistory( List<LikeNameModel>  datalist) {
        if (null == datalist || datalist.size() <= 0)
            return;

        LikeNameModel likeNameModel;

        for (int i=0;i<datalist.size();i++){
            likeNameModel=datalist.get(i);
            Gson gson = new Gson();
            String strJson = gson.toJson(datalist.get(i));
            editor.putString(likeNameModel.getList_Name(), strJson);
        }
        editor.commit();
    }
    public <T> List<LikeNameModel> getListNameHistory() {
         List<LikeNameModel> datalist=new ArrayList<LikeNameModel>();
        Map<String, ?> allContent = preferences.getAll();
        for (Map.Entry<String, ?> entry : allContent.entrySet()) {
            LikeNameModel usermodel = new LikeNameModel();
            // Mirrors getListCodeHistory, filling only List_Name from each key.
            usermodel.setList_Name(entry.getKey());
            datalist.add(usermodel);
        }

        return datalist;
    }

    public void deleteData(String tag){
        // Removes one entry by its key and commits; a key that is not present leaves the file as
        // it was.
        editor.remove(tag);
        editor.commit();
    }
    public <T> List<LoginUserList> getDataList(int iconwrong) {
        List<LoginUserList> datalist=new ArrayList<LoginUserList>();
        Map<String, ?> allContent = preferences.getAll();
        for (Map.Entry<String, ?> entry : allContent.entrySet()) {
            LoginUserList usermodel = new LoginUserList();
            usermodel.setUser(entry.getKey());
            //默认图标为错误
            usermodel.setIcon(iconwrong);
            datalist.add(usermodel);
        }

        return datalist;
    }
}
