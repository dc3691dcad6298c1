/*
 * Scatter chart styles, listed with NONE as the first constant.
 */
package com.syterel.office.charts;

public enum ScatterStyle {
    NONE,
    LINE,
    LINE_MARKER,
    MARKER,
    SMOOTH,
    SMOOTH_MARKER
}
