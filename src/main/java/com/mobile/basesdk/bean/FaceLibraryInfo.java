/*
 * Holds a face library's id, name and text as a Serializable bean, with a one-line toString.
 */
package com.mobile.basesdk.bean;

import com.mobile.basesdk.ofs.StringBuilderFactory;
import com.mobile.basesdk.ofs.ToStringFieldAppender;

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
        StringBuilder sBuilder = StringBuilderFactory.create("FaceLibraryInfo{libId=");
        sBuilder.append(this.libId).append(", libName='");
        // appendField handles libName and is given the libText label. libText is last, so it is
        // appended directly with its quote, and a null prints as 'null'.
        sBuilder = ToStringFieldAppender.appendField(sBuilder, this.libName, '\'', ", libText='");
        sBuilder.append(this.libText).append('\'');
        sBuilder.append('}');
        return sBuilder.toString();
    }
}
