/*
 * Stores and reads single values in the private "share_data" preferences file, picking the typed
 * put or get from the runtime class of the value or default. A value must be read back with a
 * default of the type it was stored with, or SharedPreferences throws ClassCastException.
 */
package ouc.run_exercise.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences 存取，按值的类型存，按默认值的类型取。
 */
public class SharedPreferencesUtils {
    /**
     * 保存的文件名
     */
    private static final String FILE_NAME = "share_data";

    /**
     * 保存数据，支持 String、Integer、Boolean、Float、Long
     */
    public static void setParam(Context context, String key, Object object) {
        SharedPreferences.Editor editor = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).edit();
        if (object instanceof String) {
            editor.putString(key, (String) object);
        } else if (object instanceof Integer) {
            editor.putInt(key, (Integer) object);
        } else if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);
        } else if (object instanceof Float) {
            editor.putFloat(key, (Float) object);
        } else if (object instanceof Long) {
            editor.putLong(key, (Long) object);
        }
        // apply writes asynchronously; a value of any other type, or null, puts nothing, yet apply
        // still runs.
        editor.apply();
    }

    /**
     * 读取数据，类型由默认值决定，未保存时返回默认值
     */
    public static Object getParam(Context context, String key, Object defaultObject) {
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        if (defaultObject instanceof String) {
            return sp.getString(key, (String) defaultObject);
        } else if (defaultObject instanceof Integer) {
            return sp.getInt(key, (Integer) defaultObject);
        } else if (defaultObject instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultObject);
        } else if (defaultObject instanceof Float) {
            return sp.getFloat(key, (Float) defaultObject);
        } else if (defaultObject instanceof Long) {
            return sp.getLong(key, (Long) defaultObject);
        }
        // Reached when the default is null or of an unsupported type, so the caller gets null
        // without any read.
        return null;
    }
}
