package com.syterio.tools.utils;

/**
 * Class lookups by name.
 */
public class ReflectUtils {

    /**
     * True when a class of this name can be loaded, without initializing it.
     */
    public static boolean hasClass(String className) {
        try {
            Class.forName(className, false, ReflectUtils.class.getClassLoader());
            return true;
        } catch (ClassNotFoundException | LinkageError e) {
            return false;
        }
    }
}
