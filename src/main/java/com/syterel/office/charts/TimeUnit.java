/*
 * Four time units for chart data, NONE among them, as bare constants.
 */
package com.syterel.office.charts;

public enum TimeUnit {
    NONE,
    DAYS,
    MONTHS,
    YEARS
}
