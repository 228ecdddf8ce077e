/*
 * Stand-in for TinyPinyin (com.github.promeg.pinyinhelper), which no registry serves. Each Chinese
 * character becomes its pinyin in capitals, through the platform's ICU transliterator; any other
 * character stays as it is.
 */
package com.github.promeg.pinyinhelper;

import android.icu.text.Transliterator;

public final class Pinyin {
    private static Transliterator sHanToLatin;

    private Pinyin() {
    }

    /** The pinyin of each character of str, with separator between two characters. */
    public static String toPinyin(String str, String separator) {
        StringBuilder pinyin = new StringBuilder();
        for (int i = 0; i < str.length(); i++) {
            String c = str.substring(i, i + 1);
            if (Character.UnicodeScript.of(str.charAt(i)) == Character.UnicodeScript.HAN) {
                if (sHanToLatin == null) {
                    sHanToLatin = Transliterator.getInstance("Han-Latin; Latin-ASCII; Any-Upper");
                }
                c = sHanToLatin.transliterate(c);
            }
            pinyin.append(i == 0 ? "" : separator).append(c);
        }
        return pinyin.toString();
    }
}
