/*
 * Reads an asset into memory in 1024-byte chunks and decodes it with the named charset; a missing
 * asset, unknown charset or other failure prints a stack trace and returns an empty string.
 */
package util;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

public class FucUtil {
    /**
     * 读取assets目录下的文件
     */
    public static String readFile(Context mContext, String file, String code) {
        try {
            InputStream in = mContext.getAssets().open(file);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int len;
            while ((len = in.read(buffer)) > 0) {
                out.write(buffer, 0, len);
            }
            in.close();
            return new String(out.toByteArray(), code);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
