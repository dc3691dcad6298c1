/*
 * Positions of a chart axis: NONE or one of four sides.
 */
package com.syterel.office.charts;

public enum AxisPosition {
    NONE,
    BOTTOM,
    LEFT,
    RIGHT,
    TOP
}
