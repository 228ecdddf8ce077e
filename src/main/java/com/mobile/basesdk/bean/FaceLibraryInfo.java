/*
 * Holds a face library's id, name and text as a Serializable bean, with a one-line toString.
 */
package com.mobile.basesdk.bean;

import java.io.Serializable;

public class FaceLibraryInfo implements Serializable {
    private int libId;
    private String libName;
    private String libText;

    public int getLibId() {
        return this.libId;
    }

    public String getLibName() {
        return this.libName;
    }

    public String getLibText() {
        return this.libText;
    }

    public void setLibId(int libId) {
        this.libId = libId;
    }

    public void setLibName(String libName) {
        this.libName = libName;
    }

    public void setLibText(String libText) {
        this.libText = libText;
    }

    @Override
    public String toString() {
        StringBuilder sBuilder = new StringBuilder("FaceLibraryInfo{libId=");
        sBuilder.append(this.libId).append(", libName='");
        // libText is last, so it is closed with its quote here, and a null prints as 'null'.
        sBuilder.append(this.libName).append('\'').append(", libText='");
        sBuilder.append(this.libText).append('\'');
        sBuilder.append('}');
        return sBuilder.toString();
    }
}
