/*
 * Marker style choices, ten in all, alongside a NONE value.
 */
package com.syterel.office.charts;

public enum MarkerStyle {
    NONE,
    CIRCLE,
    DASH,
    DIAMOND,
    DOT,
    PICTURE,
    PLUS,
    SQUARE,
    STAR,
    TRIANGLE,
    X
}
