/*
 * Contract for objects that can supply their own pinyin string.
 */
package com.belvalix.mobile.libcommon.countrypicker;

public interface PyEntity {
    String getPinyin();
}
