/*
 * Connection types as the opensdk layer names them; the same integers as TDEnumeration.
 */
package com.mobile.basesdk.config;

public class Enum {

    public enum ConnType {
        ALI(1, "ALI"), P2P(2, "P2P"), P2PPRO(3, "P2PPRO");
        private final int value;
        private final String name;
        ConnType(int value, String name) { this.value = value; this.name = name; }
        public int getValue() { return value; }
        public String getName() { return name; }
    }

    public enum SubConnType {
        IPDOMAIN(0), MYVIDEO(1), ACTIVE(2);
        private final int value;
        SubConnType(int value) { this.value = value; }
        public int getValue() { return value; }
    }
}
