/*
 * Keeps the txt key as a raw Gson JsonArray, left unparsed for callers to walk; toString prints
 * the array as JSON text.
 */
package com.belvalix.mobile.libcommon.data.bean;

import com.google.gson.JsonArray;

public class WebTxtBean implements Cloneable{
    private JsonArray txt;

    @Override
    public String toString() {
        return "WebTxtBean{" +
                "txt=" + txt +
                '}';
    }

    public JsonArray getTxt() {
        return txt;
    }

    public void setTxt(JsonArray txt) {
        this.txt = txt;
    }
}
