/*
 * Declares an empty public class with no fields or methods.
 */
package com.belvalix.mobile.libcommon.view;

public class Common {
}
