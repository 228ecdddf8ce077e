package com.mobile.basesdk.ofs;

/**
 * Appends one field value of a toString text, its closing character, then the label of the next
 * field: appendField(sb, "a", '\'', ", b='") adds a', b='.
 */
public class ToStringFieldAppender {
    public static StringBuilder appendField(StringBuilder builder, Object value, char close, String nextLabel) {
        return builder.append(value).append(close).append(nextLabel);
    }
}
