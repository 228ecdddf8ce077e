/*
 * Remembers whether each class name resolves, so that ReflectUtils.hasClass runs once per name for
 * the one shared instance. getInstance returns an instance built lazily when the holder class is
 * first initialized.
 */
package com.syterio.tools.utils;

import java.util.concurrent.ConcurrentHashMap;

/**
 * ClassUtils优化，进程中的类并不会发生变化，所以多次查找没有意义，直接从内存中读取。
 */
public class ClassExistHelper {
    private ConcurrentHashMap<String, Boolean> classExistHashMap = null;

    public synchronized boolean hasClass(String className) {
        if (classExistHashMap == null) {
            return false;
        }
        // Both true and false results are stored, so a missing class is also probed only once; a
        // null name throws from the ConcurrentHashMap.
        if (!classExistHashMap.containsKey(className)) {
            boolean rst = ReflectUtils.hasClass(className);
            if (rst) {
                classExistHashMap.put(className, true);
            } else {
                classExistHashMap.put(className, false);
            }
            return rst;
        } else {
            return classExistHashMap.get(className);
        }
    }

    private ClassExistHelper() {
        classExistHashMap = new ConcurrentHashMap<>();
    }

    public static ClassExistHelper getInstance() {
        return SingletonHolder.INSTANCE;
    }

    static class SingletonHolder {
        private static final ClassExistHelper INSTANCE = new ClassExistHelper();

        private SingletonHolder() {}
    }
}
