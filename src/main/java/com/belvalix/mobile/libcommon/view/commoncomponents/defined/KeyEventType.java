/*
 * Integer codes that tell a normal click apart from a long click.
 */
package com.belvalix.mobile.libcommon.view.commoncomponents.defined;

public class KeyEventType {
    public static final int TYPE_NORMAL_CLICK = 0;
    public static final int TYPE_LONG_CLICK = 1;
}
