package com.mobile.basesdk.ofs;

/**
 * Starts the builder of a toString text with its first piece.
 */
public class StringBuilderFactory {
    public static StringBuilder create(String start) {
        return new StringBuilder(start);
    }
}
