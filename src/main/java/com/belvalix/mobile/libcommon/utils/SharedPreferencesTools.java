/*
 * Thin static wrappers around Android SharedPreferences that read, write, list, remove and clear
 * values in a named preferences file opened in private mode. Each method runs the same guards
 * before touching storage: a null context, a null or empty file name (and key where one is used),
 * and a null SharedPreferences instance each log and return a fixed fallback instead of throwing.
 * Writes go through an Editor and end with commit(), so they block until stored and report success
 * as a boolean. Reads return a method-specific fallback on a failed guard, which can differ from
 * the caller's defaultValue.
 */
package com.belvalix.mobile.libcommon.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;

public final class SharedPreferencesTools {

    /**
     * put the string to shared preferences.
     */
    public static boolean putString(Context context,
                                    String fileName, String key, String value) {
        SharedPreferences sharedPreferences;
        SharedPreferences.Editor editor;

        if (context == null) {
            Log.e("context is null");
            return false;
        }

        // Empty strings are rejected as well as null, so "" can never serve as a file name or key;
        // the log text names only the key even when the file name is the problem.
        if (fileName == null || fileName.isEmpty()
                || key == null || key.isEmpty()) {
            Log.e("key string is null");
            return false;
        }

        // MODE_PRIVATE limits the file to this app, and the same file name passed to any method
        // here opens the same store.
        sharedPreferences = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        if (sharedPreferences == null) {
            Log.e("sharedPreferences is null");
            return false;
        }

        editor = sharedPreferences.edit();

        if (editor == null) {
            Log.e("editor is null");
            return false;
        } else {
            // The value is handed to the editor as given, without a null check.
            editor.putString(key, value);

            // commit() writes synchronously on the calling thread and returns false if the write
            // fails, which goes straight back to the caller.
            return editor.commit();
        }
    }

    /**
     * put the integer to shared preferences.
     */
    public static boolean putInt(Context context, String fileName, String key, int value) {
        SharedPreferences sharedPreferences;
        SharedPreferences.Editor editor;

        if (context == null) {
            Log.e("context is null");
            return false;
        }

        if (fileName == null || fileName.isEmpty()
                || key == null || key.isEmpty()) {
            Log.e("key string is null");
            return false;
        }

        sharedPreferences = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);

        if (sharedPreferences == null) {
            Log.e("sharedPreferences is null");
            return false;
        }

        editor = sharedPreferences.edit();

        if (editor == null) {
            Log.e("editor is null");
            return false;
        } else {
            editor.putInt(key, value);
            return editor.commit();
        }
    }

    /**
     * put the boolean to shared preferences.
     */
    public static boolean putBoolean(Context context, String fileName, String key, boolean value) {
        SharedPreferences sharedPreferences;
        SharedPreferences.Editor editor;

        if (context == null) {
            Log.e("context is null");
            return false;
        }

        if (fileName == null || fileName.isEmpty()
                || key == null || key.isEmpty()) {
            Log.e("key string is null");
            return false;
        }

        sharedPreferences = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);

        if (sharedPreferences == null) {
            Log.e("sharedPreferences is null");
            return false;
        }

        editor = sharedPreferences.edit();

        if (editor == null) {
            Log.e("editor is null");
            return false;
        } else {
            editor.putBoolean(key, value);
            return editor.commit();
        }
    }

    /**
     * get string From shared preferences
     */
    public static String getString(Context context, String fileName,
                                   String key, String defaultValue) {
        SharedPreferences sharedPreferences;

        if (context == null) {
            Log.e("context is null");
            // Null here means a guard failed, even when defaultValue is non-null, so callers
            // cannot tell a failed guard from a stored null.
            return null;
        }

        if (fileName == null || fileName.isEmpty()
                || key == null || key.isEmpty()) {
            Log.e("key string is null");
            return null;
        }

        sharedPreferences = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);

        if (sharedPreferences == null) {
            Log.e("sharedPreferences is null");
            return null;
        }

        // defaultValue is returned only when the key is absent from an otherwise valid file.
        return sharedPreferences.getString(key, defaultValue);
    }

    /**
     * get integer from shared preferences.
     */
    public static int getInt(Context context, String fileName, String key, int defaultValue) {
        SharedPreferences sharedPreferences;

        if (context == null) {
            Log.e("context is null");
            // -1 is returned on any failed guard regardless of defaultValue, so getInt(null, "f",
            // "k", 5) gives -1, not 5, and looks the same as a stored -1.
            return -1;
        }

        if (fileName == null || fileName.isEmpty()
                || key == null || key.isEmpty()) {
            Log.e("key string is null");
            return -1;
        }

        sharedPreferences = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);

        if (sharedPreferences == null) {
            Log.e("context is null");
            return -1;
        }

        return sharedPreferences.getInt(key, defaultValue);
    }

    /**
     * get boolean from shared preferences.
     */
    public static boolean getBoolean(
            Context context, String fileName, String key, boolean defaultValue) {
        SharedPreferences sharedPreferences;

        if (context == null) {
            Log.e("context is null");
            // A failed guard returns false and ignores defaultValue, so a call with defaultValue
            // true and a null context still returns false; ServerTools.isFirstInit avoids this by
            // checking its own context first.
            return false;
        }

        if (fileName == null || fileName.isEmpty()
                || key == null || key.isEmpty()) {
            Log.e("key string is null");
            return false;
        }

        sharedPreferences = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);

        if (sharedPreferences == null) {
            Log.e("context is null");
            return false;
        }

        return sharedPreferences.getBoolean(key, defaultValue);
    }

    /**
     * get All value from shared preferences.
     */
    public static Map<String, ?> getAll(Context context, String fileName) {
        SharedPreferences sharedPreferences;

        if (context == null) {
            Log.e("context is null");
            return null;
        }

        // Only the file name is checked because no key is involved; a file with no entries still
        // yields a map, just an empty one.
        if (fileName == null || fileName.isEmpty()) {
            Log.e("key string is null");
            return null;
        }

        sharedPreferences = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);

        if (sharedPreferences == null) {
            Log.e("sharedPreferences is null");
            return null;
        }

        // Returns the map that SharedPreferences supplies, holding every key with its stored type,
        // for example a Boolean under "country_is_first" in "account_data".
        return sharedPreferences.getAll();
    }

    /**
     * remove value from shared preferences.
     */
    public static boolean remove(Context context, String fileName, String key) {
        SharedPreferences sharedPreferences;
        SharedPreferences.Editor editor;

        if (context == null) {
            Log.e("context is null");
            return false;
        }

        if (fileName == null || fileName.isEmpty()
                || key == null || key.isEmpty()) {
            Log.e("key string is null");
            return false;
        }

        sharedPreferences = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);

        if (sharedPreferences == null) {
            Log.e("context is null");
            return false;
        }

        editor = sharedPreferences.edit();

        if (editor == null) {
            Log.e("editor is null");
            return false;
        } else {
            // Removing a key that is not present still commits and reports the commit result.
            editor.remove(key);
            return editor.commit();
        }
    }

    /**
     * remove all from shared preferences.
     */
    public static boolean clear(Context context, String fileName) {
        SharedPreferences sharedPreferences;
        SharedPreferences.Editor editor;

        if (context == null) {
            Log.e("context is null");
            return false;
        }

        // Clearing needs only the file name.
        if (fileName == null || fileName.isEmpty()) {
            Log.e("key string is null");
            return false;
        }

        sharedPreferences = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);

        if (sharedPreferences == null) {
            Log.e("context is null");
            return false;
        }

        editor = sharedPreferences.edit();

        if (editor == null) {
            Log.e("editor is null");
            return false;
        } else {
            // Drops every key in the file at once, including entries written under the same file
            // name by other callers, such as all four REST server entries in "server_data".
            editor.clear();
            return editor.commit();
        }
    }
}
