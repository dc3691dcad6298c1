/*
 * Placement choices for data labels; DataLabels writes no c:dLblPos for NONE.
 */
package com.syterel.office.charts;

public enum DataLabelPosition {
    NONE,
    BOTTOM,
    BEST_FIT,
    CENTER,
    INSIDE_BASE,
    INSIDE_END,
    LEFT,
    OUTSIDE_END,
    RIGHT,
    TOP
}
