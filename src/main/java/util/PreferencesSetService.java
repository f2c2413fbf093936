/*
 * Reads and writes app settings as strings in one private SharedPreferences file named
 * PreferencesSet. It holds voice person, volume, speed, a first-install flag, and passwords stored
 * under the account name itself as key. Each save method opens a fresh editor, writes one key and
 * commits. Each getter reads one key and falls back to a fixed default when it is absent.
 */
package util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

public class PreferencesSetService {
    /**
     * Used only to open the PreferencesSet file on every call; nothing read from it is cached
     * between calls.
     */
    private Context context;

    public PreferencesSetService(Context context) {
        this.context = context;
    }

    /**
     * 保存音色参数
     * @param VoicePerson
     */
    public void save(String VoicePerson) {
        SharedPreferences preferences = context.getSharedPreferences("PreferencesSet", Context.MODE_PRIVATE);
        Editor editor = preferences.edit();
        editor.putString("VoicePerson", VoicePerson);
        // commit() writes synchronously, so the value is stored by the time save returns.
        editor.commit();
    }

    /**
     * 保存音量
     * @param VoiceLevel
     */
    public void saveVoiceLevel(String VoiceLevel) {
        SharedPreferences preferences = context.getSharedPreferences("PreferencesSet", Context.MODE_PRIVATE);
        Editor editor = preferences.edit();
        editor.putString("VoiceLevel", VoiceLevel);
        editor.commit();
    }

    /**
     * 保存语速
     * @param VoiceSpeed
     */
    public void saveVoiceSpeed(String VoiceSpeed) {
        SharedPreferences preferences = context.getSharedPreferences("PreferencesSet", Context.MODE_PRIVATE);
        Editor editor = preferences.edit();
        editor.putString("VoiceSpeed", VoiceSpeed);
        editor.commit();
    }
    /**
     * 保存是否首次安装参数
     * @param IsFrist 0:首次   1：非首次
     */
    public void saveIsFrist(String IsFrist) {
        SharedPreferences preferences = context.getSharedPreferences("PreferencesSet", Context.MODE_PRIVATE);
        Editor editor = preferences.edit();
        editor.putString("IsFrist", IsFrist);
        editor.commit();
    }
    /**
     * 读取语音参数设置的信息
     */
    public  String getViocePerson() {
        SharedPreferences sp = context
                .getSharedPreferences("PreferencesSet", context.MODE_PRIVATE);
        // Returns "xiaoyan" until a voice person has been saved.
        String VoiceSet = sp.getString("VoicePerson", "xiaoyan");
        return VoiceSet;
    }
    /**
     * 读取语音参数设置的信息
     */
    public  String getVioceLevel() {
        SharedPreferences sp = context
                .getSharedPreferences("PreferencesSet", context.MODE_PRIVATE);
        // Volume and speed both fall back to "80" when nothing has been saved.
        String VoiceSet = sp.getString("VoiceLevel", "80");
        return VoiceSet;
    }
    /**
     * 读取语音参数设置的信息
     */
    public  String getVioceSpeed() {
        SharedPreferences sp = context
                .getSharedPreferences("PreferencesSet", context.MODE_PRIVATE);
        String VoiceSet = sp.getString("VoiceSpeed", "80");
        return VoiceSet;
    }
    /**
     * 读取是否首次安装
     */
    public  String getIsFrist() {
        SharedPreferences sp = context
                .getSharedPreferences("PreferencesSet", context.MODE_PRIVATE);
        // The "0" default means first install under the documented flag values, so a fresh install
        // reads as first until saveIsFrist stores "1".
        String Value = sp.getString("IsFrist", "0");
        return Value;
    }
    /**
     * 保存密码，用账号关联
     * @param userName:账号
     * @param password：密码
     */
    public void savePsd(String userName,String password) {
        SharedPreferences preferences = context.getSharedPreferences("PreferencesSet", Context.MODE_PRIVATE);
        Editor editor = preferences.edit();
        // The account name is the key, in the same file as the fixed setting keys above, and
        // saving again for the same account overwrites the password.
        editor.putString(userName, password);
        editor.commit();
    }
    /**
     * 读取密码，用账号索引
     */
    public  String getPsd(String Account) {
        SharedPreferences sp = context
                .getSharedPreferences("PreferencesSet", context.MODE_PRIVATE);
        // An account with nothing saved returns "0", which cannot be told apart from a saved
        // password of "0".
        String Value = sp.getString(Account, "0");
        return Value;
    }
}
