/*
 * Layout mode choices, edge or factor, alongside a NONE value.
 */
package com.syterel.office.charts;

public enum LayoutMode {
    NONE,
    EDGE,
    FACTOR
}
