/*
 * Directions along which error bars extend, plus a NONE constant.
 */
package com.syterel.office.charts;

public enum ErrorBarDirection {
    NONE,
    X,
    Y
}
