/*
 * Checks a permission type by its value string against the list from LocalUtils.getPermissions; a
 * null type or a null or empty list always means no permission.
 */
package com.mobile.opensdk.util;

import com.mobile.opensdk.config.ErrorMessage;
import com.mobile.opensdk.po.EEnum;

import java.util.List;

public class PermissionUtils {
    /**
     * 判断是否有权限
     * return true 有 false 没有
     */
    public static boolean checkPermission(EEnum.PermissionType type) {
        if (type == null) {
            return false;
        }
        List<String> permissions = LocalUtils.getPermissions();
        if (permissions == null || permissions.isEmpty()) {
            return false;
        }
        return permissions.contains(type.getValue());
    }

    public static ErrorMessage checkPermission2Mes(EEnum.PermissionType type) {
        // Returns null when permitted and ErrorMessage_HaveNoAuth otherwise, so callers treat a
        // non-null value as the error.
        return checkPermission(type) ? null : ErrorMessage.ErrorMessage_HaveNoAuth;
    }
}
