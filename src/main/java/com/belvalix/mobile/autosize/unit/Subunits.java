/*
 * Lists the sub-unit choices: none, points, inches or millimeters.
 */
package com.belvalix.mobile.autosize.unit;

public enum Subunits {
    /** Not enabled */
    NONE,
    /** Typographic points, 1/72 of an inch (pt) */
    PT,
    /** The inch (in) */
    IN,
    /** The millimeter (mm) */
    MM
}
