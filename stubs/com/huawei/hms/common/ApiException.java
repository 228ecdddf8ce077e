/*
 * Stand-in for Huawei HMS Core's ApiException (com.huawei.hms.common): a failed HMS call.
 */
package com.huawei.hms.common;

public class ApiException extends Exception {
}
