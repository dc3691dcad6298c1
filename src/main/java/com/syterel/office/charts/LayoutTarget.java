/*
 * Layout target choices, inner or outer, alongside a NONE value.
 */
package com.syterel.office.charts;

public enum LayoutTarget {
    NONE,
    INNER,
    OUTER
}
