/*
 * Names the bar directions, BAR or COLUMN, plus a NONE value.
 */
package com.syterel.office.charts;

public enum BarDirection {
    NONE,
    BAR,
    COLUMN
}
