/*
 * Holds an NVR's online flag, id and name; NVRChannel is an inner class that lists channel
 * strings.
 */
package com.belvalix.mobile.libcommon.bean;

import java.util.List;

public class NVRBean {
    public boolean online;
    public int id;
    public String name;


    public class NVRChannel{
        public List<String> channel;
    }
}
