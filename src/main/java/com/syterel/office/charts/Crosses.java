/*
 * Four constants for the crossing point: NONE, ZERO, MAXIMUM and MINIMUM.
 */
package com.syterel.office.charts;

public enum Crosses {
    NONE,
    ZERO,
    MAXIMUM,
    MINIMUM
}
