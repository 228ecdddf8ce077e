/*
 * Static helpers that check and request Android runtime permissions from a Context, Activity or
 * Fragment, plus two checks over the arrays passed to a permission-result callback. The
 * single-permission request overloads wrap the permission in a one-element array and forward to
 * the array versions. The caller later receives the same request code with the results. The result
 * checks are plain loops over parallel arrays and keep no state.
 */
package com.belvalix.mobile.libcommon.scanner.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

/**
 * The type Permission utils.
 *
 */
public class PermissionUtils {
    private PermissionUtils() {
        // Throws so the class can't be instantiated, even through reflection; every member is
        // static.
        throw new AssertionError();
    }

    /**
     * 检查权限
     *
     * @param context    the context  上下文
     * @param permission the permission  需要检查的单个权限
     *
     * @return boolean boolean  权限检查结果
     */
    public static boolean checkPermission(Context context, String permission) {
        // True only when the permission is currently granted, so a denied or never-requested
        // permission gives false.
        return ActivityCompat.checkSelfPermission(context, permission)
                == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * 在 Activity 中请求权限
     *
     * @param activity    the activity  调用的 Activity 对象
     * @param permission  the permission  需要检查的单个权限
     * @param requestCode the request code 权限请求码
     */
    public static void requestPermission(Activity activity,
                                         String permission, int requestCode) {
        requestPermissions(activity, new String[]{permission}, requestCode);
    }

    /**
     * 在 Fragment 中请求权限
     *
     * @param fragment    the fragment  调用的 Fragment 对象
     * @param permission  the permission  需要检查的单个权限
     * @param requestCode the request code 权限请求码
     */
    public static void requestPermission(Fragment fragment,
                                         String permission, int requestCode) {
        requestPermissions(fragment, new String[]{permission}, requestCode);
    }

    /**
     * 在 Activity 中请求权限
     *
     * @param activity    the activity  调用的 Activity 对象
     * @param permissions the permissions 权限数组
     * @param requestCode the request code 权限请求码
     */
    public static void requestPermissions(Activity activity,
                                          String[] permissions, int requestCode) {
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }

    /**
     * 在 Fragment 中请求权限
     *
     * @param fragment    the fragment  调用的 Fragment 对象
     * @param permissions the permissions 权限数组
     * @param requestCode the request code 权限请求码
     */
    public static void requestPermissions(Fragment fragment,
                                          String[] permissions, int requestCode) {
        // Uses the Fragment's own request, so the results go to that Fragment's result callback.
        fragment.requestPermissions(permissions, requestCode);
    }

    /**
     * 判断单个权限的申请结果
     *
     * @param permission   权限
     * @param permissions  权限组
     * @param grantResults 结果值
     *
     * @return the boolean 结果
     */
    public static boolean requestPermissionsResult(String permission,
                                                   String[] permissions, int[] grantResults) {
        // Index i pairs permissions with grantResults, so grantResults must be at least as long.
        // Returns true at the first matching granted entry, which means an empty array or an
        // absent permission gives false.
        for (int i = 0, len = permissions.length; i < len; i++) {
            if (permission.equals(permissions[i])
                    && PackageManager.PERMISSION_GRANTED == grantResults[i]) {
                return true;
            }
        }
        return false;
    }

    /**
     * 判断多个权限的申请结果 如果存在一个拒绝，则返回false
     *
     * @param permissions  需要检查的权限
     * @param grantResults 申请的权限组
     * @param res          结果值
     *
     * @return boolean 结果
     */
    public static boolean requestPermissionsResult(String[] permissions,
                                                   String[] grantResults, int[] res) {
        // grantResults here holds permission names, and res is indexed in parallel with it. Any
        // name also listed in permissions whose res entry is not granted gives false, and other
        // names are ignored. Example: permissions {CAMERA}, grantResults {CAMERA, AUDIO}, res
        // {GRANTED, DENIED} gives true.
        int len = grantResults.length;
        for (int i = 0; i < len; i++) {
            for (int k = 0; k < permissions.length; k++) {
                if (permissions[k].equals(grantResults[i])
                        && PackageManager.PERMISSION_GRANTED != res[i]) {
                    return false;
                }
            }

        }
        return true;
    }
}
