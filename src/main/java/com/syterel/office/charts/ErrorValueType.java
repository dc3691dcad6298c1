/*
 * Constants naming the ways a chart's error values can be given.
 */
package com.syterel.office.charts;

public enum ErrorValueType {
    NONE,
    CUSTOM,
    FIXED,
    PERCENTAGE,
    STANDARD_DEVIATION,
    STANDARD_ERROR
}
