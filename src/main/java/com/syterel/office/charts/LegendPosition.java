/*
 * Legend position choices: the four sides, top-right, or NONE.
 */
package com.syterel.office.charts;

public enum LegendPosition {
    NONE,
    BOTTOM,
    LEFT,
    RIGHT,
    TOP,
    TOP_RIGHT
}
