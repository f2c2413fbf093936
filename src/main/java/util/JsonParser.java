/*
 * Appends each ws entry's first cw word in order: {ws:[{cw:[{w:A}]},{cw:[{w:B}]}]} gives AB, and a
 * parse error keeps what was appended before it, e.g. A if the second entry lacks cw.
 */
package util;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 解析听写结果 {"ws":[{"cw":[{"w":"..."}]},...]}
 */
public class JsonParser {

    /**
     * 依次取每个词的第一个候选词，拼成一句话
     */
    public static String parseIatResult(String json) {
        StringBuilder ret = new StringBuilder();
        try {
            JSONArray words = new JSONObject(json).getJSONArray("ws");
            for (int i = 0; i < words.length(); i++) {
                JSONArray items = words.getJSONObject(i).getJSONArray("cw");
                ret.append(items.getJSONObject(0).getString("w"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret.toString();
    }
}
