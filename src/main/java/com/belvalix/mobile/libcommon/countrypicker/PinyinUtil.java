/*
 * Converts text to pinyin through the Pinyin library with no separator between syllables; any
 * exception is logged and an empty string is returned.
 */
package com.belvalix.mobile.libcommon.countrypicker;

import com.belvalix.mobile.libcommon.utils.Log;
import com.github.promeg.pinyinhelper.Pinyin;

public class PinyinUtil {
    /**
     * 获取汉字字符串的拼音
     * @param input 汉字
     * @return 汉字拼音
     */
    public static String getPingYin(String input) {
        try {
            return Pinyin.toPinyin(input, "");
        } catch (Exception e) {
            Log.e("Catch an exception:"+e.toString());
        }
         return "";
    }

}
