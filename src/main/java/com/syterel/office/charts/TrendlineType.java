/*
 * Trend line kinds; NONE marks an unset type that Trendline.toString leaves out.
 */
package com.syterel.office.charts;

public enum TrendlineType {
    NONE,
    EXPONENTIAL,
    LINEAR,
    LOGARITHMIC,
    MOVING_AVERAGE,
    POLYNOMIAL,
    POWER
}
