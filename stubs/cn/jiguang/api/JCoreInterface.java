/*
 * Stand-in for the JPush core SDK (not served): the test region setting has nothing to change.
 */
package cn.jiguang.api;

import android.content.Context;

public class JCoreInterface {
    public static void testCountryCode(Context context, String countryCode) {
    }
}
