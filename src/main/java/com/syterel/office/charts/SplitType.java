/*
 * Split type constants, with NONE alongside five named kinds.
 */
package com.syterel.office.charts;

public enum SplitType {
    NONE,
    AUTO,
    CUSTOM,
    PERCENT,
    POSITION,
    VALUE
}
