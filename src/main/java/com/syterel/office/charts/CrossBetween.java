/*
 * Three constants, NONE, BETWEEN and MIDPOINT_OF_CATEGOTY, for the cross-between setting.
 */
package com.syterel.office.charts;

public enum CrossBetween {
    NONE,
    BETWEEN,
    MIDPOINT_OF_CATEGOTY
}
