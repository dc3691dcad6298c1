/*
 * Label alignment choices: center, left or right, plus a NONE value.
 */
package com.syterel.office.charts;

public enum LabelAlignment {
    NONE,
    CENTER,
    LEFT,
    RIGHT
}
