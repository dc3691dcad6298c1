/*
 * Two choices of what a size represents, plus NONE.
 */
package com.syterel.office.charts;

public enum SizeRepresents {
    NONE,
    AREA,
    WIDTH
}
