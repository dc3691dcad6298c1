/*
 * Names the ways bars can be grouped, plus a NONE value.
 */
package com.syterel.office.charts;

public enum BarGrouping {
    NONE,
    CLUSTERED,
    PERCENT_STACKED,
    STACKED,
    STANDARD
}
