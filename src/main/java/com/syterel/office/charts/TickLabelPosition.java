/*
 * Four tick label positions of a chart axis, NONE among them.
 */
package com.syterel.office.charts;

public enum TickLabelPosition {
    NONE,
    HIGH,
    LOW,
    NEXT_TO
}
