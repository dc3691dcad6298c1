/*
 * Choices for how blank cells are drawn, plus a NONE constant.
 */
package com.syterel.office.charts;

public enum DisplayBlanksAs {
    NONE,
    GAP,
    SPAN,
    ZERO
}
