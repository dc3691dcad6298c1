/*
 * Chart grouping values; Chart3DGroup defaults to NONE and then writes no c:grouping.
 */
package com.syterel.office.charts;

public enum Grouping {
    NONE,
    PERCENT_STACKED,
    STACKED,
    STANDARD
}
