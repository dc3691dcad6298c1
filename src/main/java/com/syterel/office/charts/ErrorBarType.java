/*
 * Which sides of a point error bars cover, plus a NONE constant.
 */
package com.syterel.office.charts;

public enum ErrorBarType {
    NONE,
    BOTH,
    MINUS,
    PLUS
}
