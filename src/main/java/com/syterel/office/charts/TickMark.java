/*
 * Four tick mark styles of a chart axis, NONE among them.
 */
package com.syterel.office.charts;

public enum TickMark {
    NONE,
    CROSS,
    INSIDE,
    OUTSIDE
}
